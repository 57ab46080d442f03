package com.qualeza.latte.ec;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts a length in pt (1/72 inch) to pixels of this screen, rounded.
 */
public final class Pt2px {

    private Pt2px() {
    }

    public static int pt2px(Context context, int value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
