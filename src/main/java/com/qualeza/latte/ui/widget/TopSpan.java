/*
 * A text span that replaces its range with the same characters drawn in its own text size and
 * colour. The span's width and its drawing both use one derived paint, so the reserved space
 * matches what is drawn.
 */
package com.qualeza.latte.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TopSpan extends ReplacementSpan {

    private int color;
    private float fontSizePx;

    public TopSpan(float fontSizePx, int color) {
        this.fontSizePx = fontSizePx;
        this.color = color;
    }

    /**
     * Reports only the width measured with the custom size; fm is left untouched, so the line
     * height still comes from the surrounding text.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end,
                       Paint.FontMetricsInt fm) {

        CharSequence tempStr = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        return (int) textPaint.measureText(tempStr.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {

        CharSequence tempStr = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        textPaint.getFontMetricsInt();
        // Drawn at the line's baseline y, so the span shares a baseline with its neighbours even
        // when its size differs.
        canvas.drawText(tempStr.toString(), x, y, textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Works on a copy so the caller's paint keeps its own size and colour for the rest of the
        // line.
        TextPaint tp = new TextPaint(srcPaint);
        tp.setTextSize(fontSizePx);
        tp.setColor(color);
        return tp;
    }
}
