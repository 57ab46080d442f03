/*
 * Builds single statistic records as JSON strings and posts a batch of them to the configured
 * STATISTIC host. A shared loading flag makes upload return early while an earlier upload is still
 * pending. The success or error callback clears that flag again.
 */
package com.qualeza.latte.mannger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;

import java.util.List;

/**
 * 统计数据的上传状态：上传进行中时不再发起新的上传
 */
public final class StatisticManager {

    private boolean mLoading = false;

    /**
     * The holder class defers creating the single instance until getInstance first runs.
     */
    private static final class Holder {
        private static final StatisticManager INSTANCE = new StatisticManager();
    }

    public static StatisticManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    public synchronized boolean isLoading() {
        return mLoading;
    }

    /**
     * 一条统计数据：页面、行为、数据（DataCoverUtil生成的Json）、时间、用户
     */
    public String collection(String page, StatisticAction action, String data, long time, Integer userId) {
        final JSONObject item = new JSONObject();
        item.put("page", page);
        item.put("action", action.name());
        item.put("data", data);
        item.put("time", time);
        // With fastjson's defaults, a null userId or data leaves that key out of the returned
        // string entirely.
        item.put("user_id", userId);
        return item.toJSONString();
    }

    /**
     * 把页面收集的统计数据发往统计服务器（withStatistic）；上传进行中或没有数据时不发
     */
    public void upload(List<String> collections) {
        final String host = Latte.getConfiguration(ConfigKeys.STATISTIC);
        if (collections.isEmpty() || host == null || isLoading()) {
            return;
        }
        setLoading(true);
        // The body is a JSON array of the record strings, so two records become ["{...}","{...}"].
        // An absolute host URL is used as given instead of being resolved against API_HOST.
        RestClient.builder()
                .url(host)
                .raw(JSON.toJSONString(collections))
                .success(response -> setLoading(false))
                .error((code, msg) -> setLoading(false))
                .build()
                .postRaw();
    }
}
