/*
 * TextView that switches between marquee scrolling and end ellipsis at run time, and always
 * reports itself focused so the marquee can run without real focus.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字滚动
 */
public class MarqueTextView extends AppCompatTextView {
    private boolean isMarqueeEnable = false;

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    public void setMarqueeEnable(boolean marqueeEnable) {
        // Does nothing when the requested mode is already set.
        if(isMarqueeEnable != marqueeEnable){
            isMarqueeEnable = marqueeEnable;
            if(isMarqueeEnable){
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }else{
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Passing the new flag as window focus lets TextView start the marquee right away when
            // it is enabled.
            onWindowFocusChanged(marqueeEnable);
        }
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while focused, so always returning true keeps the text
        // scrolling.
        return true;
    }
}
