/*
 * Gives the picture library a local cache file path for an image URL, through one lazily created
 * shared instance.
 */
package com.qualeza.latte;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static final int GLIDE_VERSION = 4;
    private static GlideCacheEngine instance;

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        // An empty string, not null, is returned when no cache file is found.
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    private GlideCacheEngine() {
    }

    /**
     * A double-checked lock creates the instance once, on the first call.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
