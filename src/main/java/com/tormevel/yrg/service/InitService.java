/*
 * An IntentService that works on its own worker thread. It fetches the start page record with a
 * blocking Retrofit call, downloads the record's image into the app's files folder, and hands the
 * record, now carrying the local path, to ADManager. A record without an image clears the saved
 * ad. Any failure in the request, the parsing or the download is logged, and no new entry is
 * saved.
 */
package com.tormevel.yrg.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.net.RestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动后在后台取下一次启动页要显示的广告（v1/index/start-page），图片下载到本地交给 ADManager
 */
public class InitService extends IntentService {

    public InitService() {
        super("InitService");
    }

    public static void startInitService(Context context) {
        context.startService(new Intent(context, InitService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute runs synchronously, which is allowed here because onHandleIntent runs off
            // the main thread.
            final String response = RestCreator.getRestService()
                    .get("v1/index/start-page", new HashMap<>(), new HashMap<>())
                    .execute()
                    .body();
            final ADPage page = new Gson().fromJson(response, ADPage.class);
            final ADPage.DataBean.StartPageBean ad = page == null || page.getData() == null
                    ? null : page.getData().getStartPage();
            // No page, no data, no start page or no image URL all mean there is no ad, so the
            // stored entry is cleared.
            if (ad == null || ad.getImgs() == null) {
                ADManager.saveAD(null);
                return;
            }
            // The image always goes to the same file, so each download replaces the previous one.
            final File file = new File(getFilesDir(), "start_page_ad");
            // try-with-resources closes the output, the body stream and the response, in that
            // order, even when the copy throws.
            try (Response image = new OkHttpClient().newCall(new Request.Builder().url(ad.getImgs()).build()).execute();
                 InputStream in = successfulBody(image);
                 OutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The path is set only after the copy finished without an exception, so ADManager sees
            // the record only once its file is written.
            ad.setPath(file.getAbsolutePath());
            ADManager.saveAD(ad);
        } catch (Exception e) {
            Log.e("InitService", "start page ad", e);
        }
    }

    /**
     * Throws for a non-2xx status so that an error page is not saved as the image. The exception
     * reaches the outer catch, and the response, already opened, is still closed.
     */
    private static InputStream successfulBody(Response image) throws IOException {
        if (!image.isSuccessful()) {
            throw new IOException("HTTP " + image.code());
        }
        return image.body().byteStream();
    }
}
