// Stand-in for videocache's HttpProxyCacheServer (com.danikula.videocache). No local proxy server is
// run: getProxyUrl answers the cached file once a video has been fetched whole, and until then the
// url itself while the video is fetched into the cache folder in the background.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    /**
     * Finished downloads stay in this folder with no limit on its size. By default the library
     * trims its cache folder to a total-size limit, dropping the least recently used files.
     */
    private final File mCacheDir;
    private final ExecutorService mFetcher = Executors.newSingleThreadExecutor();
    private final Set<String> mFetching = Collections.synchronizedSet(new HashSet<String>());

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(mCacheDir, key(url));
        if (cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        if (url != null && url.startsWith("http") && mFetching.add(url)) {
            mFetcher.execute(() -> fetch(url, cached));
        }
        return url;
    }

    private void fetch(String url, File cached) {
        File part = new File(mCacheDir, cached.getName() + ".download");
        try {
            if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            part.renameTo(cached);
        } catch (IOException e) {
            part.delete();
        } finally {
            mFetching.remove(url);
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
