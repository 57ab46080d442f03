/*
 * Shows a titled page in the smtt WebView: the title goes into the toolbar and the content string
 * is loaded as a URL. newInstance packs both strings into a nested Bundle, which onBindView
 * unpacks. A WebViewClient shows a loading indicator from page start until page finish. onDestroy
 * tears the WebView down before the activity itself is destroyed.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class AuthDetailDelegate extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.webView)
    WebView mWebView;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    String title = "";
    String content = "";
    private String time = "";


    /**
     * Both values go into an inner Bundle stored under the bundle extra rather than as top-level
     * extras, and that is the only shape onBindView reads.
     */
    public static Intent newInstance(Context context, String title, String content) {
        Intent intent = new Intent(context, AuthDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {

        return R.layout.delegate_message_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarCompat.changeToLightStatusBar(this);
        setStatusBarHeight(mLayoutToolbar);
        // Requires the intent built by newInstance, since title and content are read only from
        // this inner Bundle.
        Bundle  bundle=getIntent().getBundleExtra("bundle");
        title=bundle.getString("title");
        content=bundle.getString("content");
        mTvTitle.setText(title);
            // The field is reassigned to whatever createWebView returns, and later calls,
            // including those in onDestroy, go to that instance.
            mWebView = new WebViewInitializer().createWebView(mWebView);
            String data = getHtmlData(title, time, content);
            mWebView.loadUrl(content);
            // Each page start shows the shared loader over mContext and each page finish stops it.
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LatteLoader.newInstace().showLoading(mContext);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LatteLoader.newInstace().stopLoading();
                }


            });
    }

    private String getHtmlData(String title, String time, String bodyHTML) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
        return html;
    }

    @Override
    public void onDestroy() {

        // The cache is cleared and the view is removed from its parent before destroy, so the
        // destroyed WebView is no longer in the layout. super.onDestroy runs last.
        mWebView.clearCache(true);
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
        super.onDestroy();
    }
}
