/*
 * ViewPager subclass whose two constructors only forward to the base class, so it behaves exactly
 * as ViewPager does.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 直播间浮层的翻页容器
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
