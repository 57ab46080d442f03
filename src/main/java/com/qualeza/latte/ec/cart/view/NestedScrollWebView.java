/*
 * Web view subclass that turns on nested scrolling in both of its constructors.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;

/**
 * 放在滚动容器里的 WebView：打开嵌套滚动，让外层一起滚动
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context) {
        // Delegates to the two-argument constructor so that nested scrolling is enabled on both
        // paths.
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
