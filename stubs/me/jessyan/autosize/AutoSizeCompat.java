// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat). Not the library: written from
// the project's calls. Scales the resources' display metrics so that the screen width is the
// design width in dp (AutoSizeConfig).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final int screenSize = isBaseOnWidth
                ? Math.min(metrics.widthPixels, metrics.heightPixels)
                : Math.max(metrics.widthPixels, metrics.heightPixels);
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        final float density = screenSize / sizeInDp;
        final float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
        metrics.xdpi = density * 72f;
    }
}
