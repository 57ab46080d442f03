/*
 * Shows one message. The caller packs title, time and HTML body into the Intent through
 * newInstance. onBindView sets the toolbar title, prepares the WebView and renders a small HTML
 * page built from those three strings. Nothing is fetched over the network, and the WebView is
 * destroyed with the page.
 */
package com.qualeza.latte.ec.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.tencent.smtt.sdk.WebView;

import qiu.niorgai.StatusBarCompat;

/**
 * 消息详情：标题加 HTML 正文，只展示，不请求接口。
 */
public class MessageDetailDelegate extends BaseActivity {

    private AppCompatTextView mTvTitle;
    private WebView mWebView;
    private RelativeLayout mLayoutToolbar;

    /**
     * Build the launch Intent with this method so the extra keys match the ones onBindView reads.
     */
    public static Intent newInstance(Context context, int id, String title, String time, String content) {
        Intent intent = new Intent(context, MessageDetailDelegate.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        return intent;
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_message_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle = findViewById(R.id.tvTitle);
        mWebView = findViewById(R.id.webView);
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        StatusBarCompat.changeToLightStatusBar(this);
        setStatusBarHeight(mLayoutToolbar);
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        String content = getIntent().getStringExtra("content");
        mTvTitle.setText(title);
        // createWebView returns the configured view, which replaces the field so that later calls,
        // including destroy, use it.
        mWebView = new WebViewInitializer().createWebView(mWebView);
        // With a null base URL, relative links in the body have no page base to resolve against.
        // The page is passed as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, getHtmlData(title, time, content), "text/html", "utf-8", null);
    }

    /**
     * 正文适配屏幕宽度，图片等比缩小
     */
    private String getHtmlData(String title, String time, String bodyHTML) {
        // The viewport meta fits the page to the screen width and turns off user zooming. The img
        // rule caps images at the page width while auto height keeps their aspect ratio. Title and
        // time are inserted as given, ahead of the body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + "<h3>" + title + "</h3><p>" + time + "</p>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
