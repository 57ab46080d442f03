// Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer.utils): finds the Activity behind a Context.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class CommonUtil {
    /** The Activity the context is or wraps, or null when there is none. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
