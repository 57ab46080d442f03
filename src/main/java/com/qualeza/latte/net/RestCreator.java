/*
 * Owns the shared Retrofit RestService and the static header and param maps. getRestService builds
 * the service lazily from the API_HOST configuration. It rebuilds the service, with a fresh
 * OkHttpClient, whenever that value differs from the host used last time.
 */
package com.qualeza.latte.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.net.interceptors.NoNetworkCacheAndMockInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建 Retrofit 的 RestService：地址相对于 API_HOST，拦截器来自 Latte 的配置
 */
public final class RestCreator {

    private static final int TIME_OUT = 60;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of HTTP response cache, kept in the http folder under
     * the app cache directory.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private static final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();
    /**
     * Shared by all requests. RestClient copies it for each call, and
     * RestClientBuilder.clearHeaders empties it.
     */
    private static final WeakHashMap<String, String> HEADERS = new WeakHashMap<>();

    private static RestService sRestService = null;
    private static String sApiHost = null;

    public static WeakHashMap<String, Object> getParams() {
        return PARAMS;
    }

    public static WeakHashMap<String, String> getHeaders() {
        return HEADERS;
    }

    /**
     * API_HOST 改变后重新创建
     */
    public static synchronized RestService getRestService() {
        // Retrofit requires this base URL to end with a slash, and relative @Url paths resolve
        // against it.
        final String apiHost = Latte.getConfiguration(ConfigKeys.API_HOST);
        // Builds on the first call or after API_HOST has changed. Synchronization keeps two
        // threads from building at the same time.
        if (sRestService == null || !apiHost.equals(sApiHost)) {
            sRestService = new Retrofit.Builder()
                    .baseUrl(apiHost)
                    .client(createOkHttpClient())
                    // 回调回到主线程（Retrofit 只在 Dalvik 上默认如此）
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RestService.class);
            // Recorded only after the build succeeds, so a build that throws leaves the previous
            // service and host in place.
            sApiHost = apiHost;
        }
        return sRestService;
    }

    /**
     * Returns the same instance. The Rx methods are declared on RestService itself and work
     * through the RxJava2 call adapter.
     */
    public static RestService getRestServiceForRx2() {
        return getRestService();
    }

    private static OkHttpClient createOkHttpClient() {
        final Context context = Latte.getApplicationContext();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE))
                .addInterceptor(new NoNetworkCacheAndMockInterceptor());
        // Configured interceptors are added after the built-in one, so OkHttp runs them after it
        // on each outgoing request. A missing INTERCEPTOR entry adds none.
        final ArrayList<Interceptor> interceptors = Latte.getConfiguration(ConfigKeys.INTERCEPTOR);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }
}
