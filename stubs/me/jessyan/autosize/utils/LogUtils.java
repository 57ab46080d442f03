// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.LogUtils). Not the library: written from
// the project's calls. Writes a debug line to logcat under the tag "AndroidAutoSize".
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
