// Stand-in for SiliCompressor's FileUtils (com.iceteck.silicompressorr): the file path behind a Uri.
package com.iceteck.silicompressorr;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * A file: Uri gives its path; a content: Uri the file the media store names, or, when the
     * provider names none, a copy of its content in the cache folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // A provider without a data column: fall back to copying.
        }
        File copy = new File(context.getCacheDir(), "uri_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            copy(in, copy);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return copy.getPath();
    }

    static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
