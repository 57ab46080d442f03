/*
 * Resizes an activity's content view to the area left above the soft keyboard. assistActivity
 * attaches an instance to the first child of android.R.id.content. On every global layout, the
 * instance measures the visible window frame. When the frame's bottom has changed, it sets the
 * child's height to that bottom if more than a quarter of the root height is covered, or back to
 * MATCH_PARENT otherwise.
 */
package com.qualeza.latte.ec.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面里软键盘弹起时 adjustResize 不生效（Android bug 5497）：
 * 按可见区域的高度调整内容布局的高度，输入框不被键盘挡住
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The instance stays alive through the layout listener it registers, so the return value
        // is not needed.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        // Call this after setContentView. Before that the content frame has no child, and
        // getChildAt(0) returns null.
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        final Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        final int usableHeightNow = r.bottom;
        // The resize runs only when the visible bottom changes, so the requestLayout below does
        // not repeat on every layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            final int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            final int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 2000 px root and a visible bottom of 1200, the difference of 800 exceeds 500,
            // so the height becomes 1200. A difference of 100, such as a navigation bar, keeps
            // MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹起
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
