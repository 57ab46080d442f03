/*
 * Singleton helper around Glide's caches: it clears the memory and disk caches, measures the photo
 * cache folder by walking it recursively, and formats byte counts for display.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 缓存的大小与清除
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存（主线程）与磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        // The background thread holds the application context, not the caller's.
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so called from any other thread the
        // memory cache is left alone; clearDiskCache must not run on the main thread, so it always
        // gets a new thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
    }

    /**
     * Glide 磁盘缓存的字节数
     */
    public long getCacheSizeLong(Context context) {
        return getFolderSize(Glide.getPhotoCacheDir(context));
    }

    public long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A plain file counts its own length, while a directory sums its children; a listing
            // that comes back null adds 0.
            return file.length();
        }
        long size = 0;
        final File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 例如 0Byte、12.5KB、3.2MB
     */
    public String getFormatSize(long size) {
        final String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) {
            return size + "Byte";
        }
        double value = size / 1024d;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB; 1536 gives 1.5 and so 1.50KB, and 3,355,443
        // gives 3.20MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // BigDecimal takes the exact binary value of the double, which is then rounded half-up to
        // two places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
