/*
 * Builds the app-wide Latte configuration once at launch. It sets up an HTTP logging interceptor
 * whose level depends on the app's debuggable flag, then passes hosts, socket addresses, ids and
 * interceptors through one chained builder that ends in configure(). Most hosts are read from JVM
 * system properties named shop.*, and each falls back to the default written beside it when its
 * property is unset.
 */
package com.tormevel.yrg.task;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.qualeza.latte.app.Latte;
import com.qualeza.latte.launch.task.MainTask;
import com.tormevel.yrg.ResponesInterceptor;
import com.tormevel.yrg.TokenInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class LatteTask extends MainTask {
    @Override
    public void run() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and response; only debuggable builds use it.
        boolean debuggable = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // With FLAG_DEBUGGABLE clear, as in a release build, the level is NONE and the interceptor
        // still sits in the chain but writes nothing.
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // configure() closes the chain, so every with* setting has to be chained before it. The
        // Application cast holds because getApplicationContext() returns the app's Application
        // object.
        Latte.init(mContext)
                // -Dshop.*.host/-Dshop.*.ws etc. point each host at another server (a stand-in on this machine)
                .withApiHost(System.getProperty("shop.api.host", "https://m.shop.example/"))
                .withH5IM(System.getProperty("shop.h5im.host", "https://wap.shop.example/h5/index.html#/im"))
                .withUseId(0)
                .withLoaderDelayed(500)
                .withInterceptor(new TokenInterceptor())
                .withInterceptor(new ResponesInterceptor())
                .withInterceptor(loggingInterceptor)
                .withImWs(System.getProperty("shop.im.ws", "wss://im.cloud.example/ws/member?token="))
                .withStatistic(System.getProperty("shop.statistic.host", "https://stat.cloud.example/"))
                .withImHost(System.getProperty("shop.im.host", "https://im.cloud.example/im/"))
                .withLiveHost(System.getProperty("shop.live.host", "https://liveapi.cloud.example/"))
                .withWwxPay(System.getProperty("shop.pay.host", "http://pay.cloud.example/"))
                .withLiveIm(System.getProperty("shop.live.im", "wss://livews.cloud.example"))
                .withWeChatAppId("YOUR_WECHAT_APP_ID")
                .withCImWs(System.getProperty("shop.cim.ws", "wss://chat.cloud.example/ws/{userid}/{salt}/websocket"))
                .withCImApp(System.getProperty("shop.cim.app", "https://wap.shop.example"))
                .withDeBug(false)
                .withWWXTYPE("0")
                .withJavascriptInterface("latte")
                .withToastUtils((Application) mContext.getApplicationContext())
                .configure();
    }
}
