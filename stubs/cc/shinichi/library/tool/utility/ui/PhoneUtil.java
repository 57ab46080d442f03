// Stand-in for BigImageViewPager's PhoneUtil (cc.shinichi.library.tool.utility.ui): screen size.
package cc.shinichi.library.tool.utility.ui;

import android.content.Context;

public class PhoneUtil {
    /** Screen width in px. */
    public static int getPhoneWid(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getPhoneHei(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
