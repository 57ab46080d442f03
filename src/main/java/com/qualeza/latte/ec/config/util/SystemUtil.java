/*
 * Finds the current process name by matching this pid among the running app processes. If no match
 * is found, it falls back to Application.getProcessName on API 28 and later.
 */
package com.qualeza.latte.ec.config.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * The name of the process this code runs in (the package name for the main process).
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getProcessName(Context context) {
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list skips the scan.
        final List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            final int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Reached when no entry matches. Below API 28 the result is null, so callers must handle
        // null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }
}
