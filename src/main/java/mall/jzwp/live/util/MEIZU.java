package mall.jzwp.live.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Whether the device runs Meizu's Flyme OS (its build display id names it).
 */
public final class MEIZU {

    private MEIZU() {
    }

    public static boolean isMeizuFlymeOS() {
        return !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
