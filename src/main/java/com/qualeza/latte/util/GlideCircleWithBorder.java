/*
 * Glide bitmap transformation that crops the image to a centred square, draws it as a circle and
 * strokes a border ring over its edge. The border width, converted from dp to px, and the colour
 * define the transformation: equals, hashCode and the disk cache key are all built from them, so
 * Glide caches each width and colour pairing separately.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆形图片加一圈描边
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.qualeza.latte.util.GlideCircleWithBorder";

    private final Paint mBorderPaint;
    private final float mBorderWidth;
    private final int mBorderColor;

    /**
     * @param borderWidth 描边宽度（dp）
     */
    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // dp to px through the screen density; 2 dp at density 3 gives 6 px.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The result's size comes from the source's shorter side, not from outWidth or outHeight.
        final int size = Math.min(source.getWidth(), source.getHeight());
        // Centres the crop; a 400x300 source gives size 300, x 50 and y 0.
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Taken from Glide's pool instead of being allocated; ARGB_8888 gives the alpha channel
        // that the round shape needs.
        final Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP is enough because the circle never reaches past the square's edges.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        final float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // A stroke is centred on its path, so insetting the radius by half the width keeps the
        // whole ring inside the bitmap.
        canvas.drawCircle(radius, radius, radius - mBorderWidth / 2f, mBorderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder
                && ((GlideCircleWithBorder) o).mBorderWidth == mBorderWidth
                && ((GlideCircleWithBorder) o).mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal transformations hash alike; the float
        // goes in as its string form, such as 6.0.
        return (ID + mBorderWidth + mBorderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same string as hashCode, so a different width or colour gives a different disk
        // cache key.
        messageDigest.update((ID + mBorderWidth + mBorderColor).getBytes(StandardCharsets.UTF_8));
    }
}
