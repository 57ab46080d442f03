/*
 * Horizontal row of five text stars coloured by a rating. The constructor builds the stars and
 * puts a click listener on each, setSelectCount recolours them, and mClick decides whether taps
 * change the rating.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;

/**
 * 五颗星的评分：前 selectCount 颗点亮。setClick(true) 时点第 n 颗星把评分设为 n
 */
public class StarLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private int mSelectCount = 0;
    private boolean mClick = true;

    public StarLayout(Context context) {
        this(context, null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star so that each listener keeps its own 1-based count; tapping the
            // third star sets the rating to 3.
            final int count = i + 1;
            AppCompatTextView star = new AppCompatTextView(context);
            star.setText("★");
            star.setGravity(Gravity.CENTER);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            star.setOnClickListener(v -> {
                if (mClick) {
                    setSelectCount(count);
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts with every star off.
        setSelectCount(0);
    }

    /**
     * There is no bounds check: 0 or less lights no star and 5 or more lights them all; a count of
     * 2 lights the stars at index 0 and 1.
     */
    public void setSelectCount(int count) {
        mSelectCount = count;
        final int on = ContextCompat.getColor(getContext(), R.color.beans_star_selected);
        final int off = ContextCompat.getColor(getContext(), R.color.beans_star_normal);
        for (int i = 0; i < getChildCount(); i++) {
            ((AppCompatTextView) getChildAt(i)).setTextColor(i < mSelectCount ? on : off);
        }
    }

    /**
     * false makes the row display-only, while setSelectCount still works when called from code.
     */
    public void setClick(boolean click) {
        mClick = click;
    }
}
