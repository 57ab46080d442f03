/*
 * Applies one fixed set of view and WebSettings options to the given WebView and returns the same
 * object, so it can wrap a constructor call.
 */
package com.qualeza.latte.delegates.web;

import android.content.pm.ApplicationInfo;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView 的通用设置
 */
public class WebViewInitializer {

    public WebView createWebView(WebView webView) {
        // This switch is static, so it covers every WebView in the process, and it is on only when
        // the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //不能横向滚动
        webView.setHorizontalScrollBarEnabled(false);
        //不能纵向滚动
        webView.setVerticalScrollBarEnabled(false);
        //允许截图
        webView.setDrawingCacheEnabled(true);
        //屏蔽长按事件
        webView.setOnLongClickListener(v -> true);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content as far as the HTTP cache headers allow.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        return webView;
    }
}
