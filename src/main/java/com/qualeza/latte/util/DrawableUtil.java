package com.qualeza.latte.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Solid-colour shapes made in code.
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * A rectangle of the colour with corners of the radius (px).
     */
    public static GradientDrawable generateDrable(int color, int radius) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A dot of the colour, size px across.
     */
    public static GradientDrawable generateCirleDrable(int color, int size) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }
}
