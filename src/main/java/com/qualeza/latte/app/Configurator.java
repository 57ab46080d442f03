/*
 * Holds app-wide settings in one static map keyed mostly by ConfigKeys, filled through chained
 * with... calls that each store a value and return the same Configurator. The single instance
 * comes from a lazy holder, and its constructor seeds CONFIG_READY as false and a main-thread
 * Handler. configure() sets CONFIG_READY to true, and only after that does getConfiguration return
 * values; before it, every read throws IllegalStateException. Writes are not checked, so settings
 * can still change after configure().
 */
package com.qualeza.latte.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * 保存 Latte 的全部配置；configure() 之后才可读取
 */
public final class Configurator {

    private static final HashMap<Object, Object> LATTE_CONFIGS = new HashMap<>();
    private static final ArrayList<Interceptor> INTERCEPTORS = new ArrayList<>();
    /**
     * Built on the main Looper, so anything posted through it runs on the UI thread whatever
     * thread first loads the class.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Configurator() {
        // Runs once, on the first getInstance, so CONFIG_READY stays false until configure() is
        // called.
        LATTE_CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        LATTE_CONFIGS.put(ConfigKeys.HANDLER, HANDLER);
    }

    static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    final HashMap<Object, Object> getLatteConfigs() {
        return LATTE_CONFIGS;
    }

    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public final void configure() {
        LATTE_CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    public final Configurator withApiHost(String host) {
        LATTE_CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public final Configurator withH5IM(String host) {
        LATTE_CONFIGS.put(ConfigKeys.H5_IM, host);
        return this;
    }

    public final Configurator withUseId(int userId) {
        LATTE_CONFIGS.put(ConfigKeys.USERID, userId);
        return this;
    }

    /**
     * 请求结束后延迟关闭加载框的毫秒数（按 long 保存）
     */
    public final Configurator withLoaderDelayed(int delayed) {
        // Widened to Long before storing, so a reader must ask for Long; for example 1000 is kept
        // as 1000L.
        LATTE_CONFIGS.put(ConfigKeys.LOADER_DELAYED, (long) delayed);
        return this;
    }

    /**
     * 按添加顺序加入 OkHttp 的拦截器
     */
    public final Configurator withInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        // The same list object is put again on each call, so the INTERCEPTOR entry always reflects
        // every interceptor added so far, duplicates included.
        LATTE_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
        return this;
    }

    public final Configurator withImWs(String host) {
        LATTE_CONFIGS.put(ConfigKeys.APP_IM_WS, host);
        return this;
    }

    public final Configurator withStatistic(String host) {
        LATTE_CONFIGS.put(ConfigKeys.STATISTIC, host);
        return this;
    }

    public final Configurator withImHost(String host) {
        LATTE_CONFIGS.put(ConfigKeys.C_API_IM, host);
        return this;
    }

    public final Configurator withLiveHost(String host) {
        LATTE_CONFIGS.put(ConfigKeys.LIVE_HOST, host);
        return this;
    }

    public final Configurator withWwxPay(String host) {
        LATTE_CONFIGS.put(ConfigKeys.WWX_PAY, host);
        return this;
    }

    public final Configurator withLiveIm(String host) {
        LATTE_CONFIGS.put(ConfigKeys.APP_LIVE_IM, host);
        return this;
    }

    public final Configurator withWeChatAppId(String appId) {
        LATTE_CONFIGS.put(ConfigKeys.WE_CHAT_APP_ID, appId);
        return this;
    }

    public final Configurator withCImWs(String host) {
        LATTE_CONFIGS.put(ConfigKeys.C_APP_IM_WS, host);
        return this;
    }

    public final Configurator withCImApp(String host) {
        LATTE_CONFIGS.put(ConfigKeys.C_APP_IM, host);
        return this;
    }

    public final Configurator withDeBug(boolean debug) {
        LATTE_CONFIGS.put(ConfigKeys.DEBUG, debug);
        return this;
    }

    public final Configurator withWWXTYPE(String type) {
        LATTE_CONFIGS.put(ConfigKeys.APP_WWX_PAY_TYPE, type);
        return this;
    }

    public final Configurator withJavascriptInterface(String name) {
        LATTE_CONFIGS.put(ConfigKeys.JAVASCRIPT_INTERFACE, name);
        return this;
    }

    public final Configurator withToastUtils(Application application) {
        // Only initialises the toast library; nothing is stored in the map.
        ToastUtils.init(application);
        return this;
    }

    /**
     * 视频预加载的代理（HttpProxyCacheServer），由 VideoCacheTask 设置
     */
    public final Configurator withVideoCache(Object proxy) {
        LATTE_CONFIGS.put(ConfigKeys.VIDEO_CACHE, proxy);
        return this;
    }

    /**
     * Returns void, so it cannot sit in the middle of a with... chain.
     */
    public final void withActivity(Activity activity) {
        LATTE_CONFIGS.put(ConfigKeys.ACTIVITY, activity);
    }

    private void checkConfiguration() {
        final boolean isReady = (boolean) LATTE_CONFIGS.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new IllegalStateException("Configuration is not ready, call configure()");
        }
    }

    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        checkConfiguration();
        // The cast is unchecked: a missing key yields null, and reading a value as the wrong type,
        // such as LOADER_DELAYED as Integer, throws ClassCastException at the caller's assignment.
        return (T) LATTE_CONFIGS.get(key);
    }
}
