/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可以关闭竖向滚动的 LinearLayoutManager
 */
public class MyShopLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyShopLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnable(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is allowed only when both the flag and the base orientation allow it. With a
        // horizontal orientation it returns false even when the flag is true.
        return isScrollEnabled && super.canScrollVertically();
    }
}
