/*
 * Thin wrappers over android.util.Log. The one-argument d logs under the fixed tag "Latte"; the
 * other methods use the caller's tag.
 */
package com.qualeza.latte.util.log;

import android.util.Log;

/**
 * 日志
 */
public final class LatteLogger {

    private static final String TAG = "Latte";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
