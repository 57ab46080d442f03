/*
 * Writes a Bitmap as a full-quality JPEG into the app's pictures folder, falling back to internal
 * files storage, then broadcasts a media-scan request for it. It returns the file's absolute path,
 * or null when the folder cannot be made or the write fails.
 */
package com.qualeza.latte;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把分享图（海报、二维码）保存成图片文件，返回文件路径，并通知相册刷新。
 */
public class ShareBitmapLayout {

    private final Context mContext;

    public ShareBitmapLayout(Context context) {
        this.mContext = context;
    }

    public String createShareFileByUtil(Bitmap bitmap) {
        // Names the file after the current time in milliseconds, so a call in the same millisecond
        // overwrites the earlier file.
        return createShareFileByUtil(bitmap, String.valueOf(System.currentTimeMillis()));
    }

    public String createShareFileByUtil(Bitmap bitmap, String fileName) {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        final File file = new File(dir, fileName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
