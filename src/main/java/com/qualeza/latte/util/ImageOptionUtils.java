/*
 * Builds Glide RequestOptions for the app's image loads. Each builder starts from
 * getNormalOptions, so every result shares the light grey placeholder and error drawable and
 * caches both the source and the transformed image on disk. Each builder then adds one
 * transformation set: a circle crop, a center crop with rounded corners, a center crop with only
 * the top corners rounded, or a center crop alone.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide 的加载选项：加载中与出错时显示浅灰底色
 */
public final class ImageOptionUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static RequestOptions getNormalOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions getCircleAvatarOptions() {
        return getNormalOptions().transform(new CircleCrop());
    }

    /**
     * @param radius 圆角（px）
     */
    public static RequestOptions getRoundOptions(int radius) {
        // CenterCrop runs first so the corners are rounded on the cropped image that fills the
        // view. The radius is used as given, in pixels.
        return getNormalOptions().transform(new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * Returns exactly what getRoundOptions returns; the size in the name changes nothing, and
     * neither does getRoundOptionsSmall's.
     */
    public static RequestOptions getRoundOptionsBig(int radius) {
        return getRoundOptions(radius);
    }

    public static RequestOptions getRoundOptionsSmall(int radius) {
        return getRoundOptions(radius);
    }

    /**
     * 只有上边两角是圆角
     *
     * @param radius 圆角（dp）
     */
    public static RequestOptions getRoundOptionsTop(Context context, int radius) {
        // Converts dp to px and rounds to the nearest pixel: a radius of 5 at density 1.5 gives
        // 7.5 + 0.5 = 8 px.
        final int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        return getNormalOptions().transform(new CenterCrop(),
                new RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.TOP));
    }

    public static RequestOptions bannderOptions() {
        return getNormalOptions().transform(new CenterCrop());
    }
}
