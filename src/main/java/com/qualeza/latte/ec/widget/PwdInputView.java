/*
 * An EditText that keeps up to six digits and draws its own face: six bordered cells and one dot
 * per entered character. The real text is never drawn, so onDraw alone decides what the user sees.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 六位支付密码输入框：六个格子，每输入一位画一个圆点，文字本身不显示
 */
public class PwdInputView extends AppCompatEditText {
    private static final int PWD_LENGTH = 6;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // With no cursor and transparent text and background, only the cells and dots from onDraw
        // show.
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * super.onDraw is not called, so the EditText's own text layout is never painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A view 600 px wide gives cells 100 px wide.
        final float cell = getWidth() / (float) PWD_LENGTH;
        final float height = getHeight();
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Each box is inset 1 px on every side so the 2 px stroke stays inside the view.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, mBorderPaint);
        }
        final int length = getText() == null ? 0 : getText().length();
        // Dots scale with the smaller of cell width and height: a 100 by 120 cell gives a radius
        // of 12.5.
        final float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2, radius, mDotPaint);
        }
    }
}
