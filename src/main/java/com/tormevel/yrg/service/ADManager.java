/*
 * Stores the next start page ad as JSON under one preference key and turns it back into a bean
 * only when its image file is on disk.
 */
package com.tormevel.yrg.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualeza.latte.ec.config.ADPage;
import com.qualeza.latte.util.storage.LattePreference;

import java.io.File;

/**
 * 启动页广告的本地缓存：InitService 下载好图片后保存，启动页优先显示已下载的广告
 */
public class ADManager {

    private static final String KEY_AD = "start_page_ad";
    private static final Gson GSON = new Gson();

    /**
     * 图片已下载到本地的广告，没有则为 null
     */
    public static ADPage.DataBean.StartPageBean getNeedShowAD() {
        final String json = LattePreference.getCustomAppProfile(KEY_AD);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        final ADPage.DataBean.StartPageBean ad = GSON.fromJson(json, ADPage.DataBean.StartPageBean.class);
        // An entry whose path is missing, or whose file is gone, counts as no ad. The start page
        // is then never handed an image it cannot load from disk.
        if (ad == null || TextUtils.isEmpty(ad.getPath()) || !new File(ad.getPath()).exists()) {
            return null;
        }
        return ad;
    }

    /**
     * Package-private, so only code in this package, such as InitService, can write the entry.
     */
    static void saveAD(ADPage.DataBean.StartPageBean ad) {
        // Saving null stores "", which getNeedShowAD reads as no ad, so a null call also clears
        // the entry.
        LattePreference.addCustomAppProfile(KEY_AD, ad == null ? "" : GSON.toJson(ad));
    }
}
