package com.qualeza.latte.ec;

import android.util.Log;

/**
 * Measures the app's start: startRecord when the application starts, endRecord when the first
 * screen draws; the time in between is logged.
 */
public final class LaunchTimer {

    private static long sTime;

    private LaunchTimer() {
    }

    public static void startRecord() {
        sTime = System.currentTimeMillis();
    }

    public static void endRecord() {
        final long cost = System.currentTimeMillis() - sTime;
        Log.i("LaunchTimer", "启动耗时 cost " + cost + " ms");
    }
}
