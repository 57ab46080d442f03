package com.qualeza.latte.ec.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and the colour of its icons and text.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Dark icons and text on the status bar, for screens with a light top.
     */
    public static void StatusBarLightMode(Activity activity) {
        setTextViewColor(activity, true);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * dark: dark status bar icons and text (light background); else light ones.
     */
    public static void setTextViewColor(Activity activity, boolean dark) {
        final Window window = activity.getWindow();
        final View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
