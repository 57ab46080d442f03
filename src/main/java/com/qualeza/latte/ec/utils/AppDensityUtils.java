package com.qualeza.latte.ec.utils;

import android.content.Context;

/**
 * dp and px conversions for this screen, rounded to the nearest pixel or dp.
 */
public final class AppDensityUtils {

    private AppDensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
