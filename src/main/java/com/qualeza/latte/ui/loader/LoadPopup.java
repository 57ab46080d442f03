/*
 * A wrap-content PopupWindow holding a ProgressBar. It is shown centred over the Activity found by
 * unwrapping the Context passed to the constructor.
 */
package com.qualeza.latte.ui.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * 加载框：页面中央的一个 ProgressBar
 */
public class LoadPopup extends PopupWindow {

    private final Activity mActivity;

    public LoadPopup(Context context) {
        super(new ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = findActivity(context);
    }

    /**
     * Walks the chain of base contexts: a ContextThemeWrapper around an Activity yields that
     * Activity. An Application context ends the loop and gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 背景色，0 为透明
     */
    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        setOutsideTouchable(allow);
        // Being focusable also lets the popup take the back key. Outside touches dismiss it only
        // when allow is true.
        setFocusable(allow);
    }

    /**
     * 只能显示在页面上：没有所在的 Activity 或页面已关闭时不显示
     */
    public void showPopupWindow() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The decor view serves only as the anchor for the window token. Offsets 0, 0 keep the
        // popup exactly centred.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
