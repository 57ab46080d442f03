/*
 * Pill-shaped progress bar drawn by hand: a pale full-width track, a red fill whose width follows
 * the percentage, and one line of text centred on top. setProgress and setText only store their
 * values and invalidate; onDraw reads them.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角矩形进度条，进度为百分比（0-100），中间显示文字
 */
public class RoundedRectangleProgress extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress = 0;
    private String mText = "";

    public RoundedRectangleProgress(Context context) {
        this(context, null);
    }

    public RoundedRectangleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        mBackPaint.setColor(Color.parseColor("#FFE3E3"));
        mProgressPaint.setColor(Color.parseColor("#FF4D4D"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (14 * density));
    }

    public void setProgress(float progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();
        // Using half the height as the corner radius rounds each end into a semicircle.
        final float radius = height / 2;
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mBackPaint);
        // Fill width scales with progress: 30 on a view 200 px wide gives 60 px.
        mRect.set(0, 0, width * mProgress / 100f, height);
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        final Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline until
        // the glyphs are centred. An ascent of -10 and a descent of 3 put the baseline 3.5 px
        // below the middle.
        canvas.drawText(mText, width / 2, height / 2 - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
