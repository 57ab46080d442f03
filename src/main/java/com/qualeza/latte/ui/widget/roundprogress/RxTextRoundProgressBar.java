/*
 * Pill-shaped progress view with the rounded percentage written in its centre. setProgress clamps
 * the value to 0-100 and asks for a redraw. onDraw paints the full track, then a filled pill for
 * the progress, then the text, all with one shared Paint. The height defaults to 14 dp unless the
 * parent's measure spec says otherwise.
 */
package com.qualeza.latte.ui.widget.roundprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ui.R;

/**
 * 圆角进度条，中间写百分比。progress 取 0 到 100
 */
public class RxTextRoundProgressBar extends View {

    private static final float MAX = 100f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress = 0f;

    public RxTextRoundProgressBar(Context context) {
        this(context, null);
    }

    public RxTextRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 10 sp, scaled by the display metrics so it follows the user's font size setting.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        // Width takes what the parent offers; resolveSize keeps 14 dp unless the spec is EXACTLY,
        // or AT_MOST a smaller size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();
        // Half the height as the corner radius gives fully round ends.
        final float radius = height / 2f;
        mRect.set(0, 0, width, height);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.beans_round_progress_bg));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            // The fill is at least as wide as it is tall, so a small value still draws a full
            // round cap; width 200, height 14 and progress 5 give max(14, 10) = 14.
            mRect.set(0, 0, Math.max(height, width * mProgress / MAX), height);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.beans_round_progress));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.beans_round_progress_text));
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically instead
        // of sitting them on the middle line.
        final float baseline = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        // Math.round shows 49.5 as 50%.
        canvas.drawText(Math.round(mProgress) + "%", width / 2f, baseline, mPaint);
    }
}
