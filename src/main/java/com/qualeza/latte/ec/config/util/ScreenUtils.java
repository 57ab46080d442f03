/*
 * Reads the current width in pixels from the display metrics of the given context's resources.
 */
package com.qualeza.latte.ec.config.util;

import android.content.Context;

/**
 * The screen's width in pixels.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
