// Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.AutoSizeUtils). Not the library: written
// from the project's calls. Converts pt and dp to pixels with the current display metrics
// (which AutoSizeCompat may have scaled to the design width).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int pt2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
