// Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api). No push service is reached:
// init only marks the SDK as started.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sDebugMode;
    private static boolean sInited;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInited = true;
    }
}
