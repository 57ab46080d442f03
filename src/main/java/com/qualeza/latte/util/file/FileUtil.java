package com.qualeza.latte.util.file;

import android.os.Environment;

import java.io.File;

/**
 * Files in folders of the shared storage.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The File dirName/fileName on the shared storage; the folder is made if missing, the file
     * is not.
     */
    public static File createFile(String dirName, String fileName) {
        final File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
