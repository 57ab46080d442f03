/*
 * A CoordinatorLayout that adds no behaviour of its own. Its two constructors let it be created in
 * code or inflated from XML.
 */
package com.qualeza.latte.ec.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 首页的 CoordinatorLayout
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
