// Stand-in for SiliCompressor (com.iceteck.silicompressorr). Video compression (a codec pipeline) is
// not rebuilt: compressVideo copies the video into the destination folder and returns the copy's path.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class SiliCompressor {
    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * "Compresses" the video at videoFilePath (a path or a file: URI) into destinationDir, which is
     * created when missing. A width or height of 0 keeps the video's own; the bit rate is the
     * wanted one. Returns the path of the new file.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        File source = videoFilePath.startsWith("file:") ? new File(new URI(videoFilePath)) : new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("cannot create " + dir);
        }
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source)) {
            FileUtils.copy(in, target);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return target.getPath();
    }
}
