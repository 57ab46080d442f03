/*
 * Blocking helpers that fetch an image URL through Glide's download-only path and return the
 * cached file, or null if anything throws.
 */
package com.qualeza.latte;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheUtils {

    /**
     * glide 4.x 必须在子线程中调用
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * glide 3.x 必须在子线程中调用
     */
    public static File getCacheFileTo3x(Context context,String url){
        try {
            // Integer.MIN_VALUE for both sizes asks Glide to keep the original image size.
            return Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
