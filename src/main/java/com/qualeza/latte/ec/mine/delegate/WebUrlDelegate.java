/*
 * Shows a page in a WebView from the smtt SDK under a toolbar title, opened by the
 * "/activity/webview" route or by an intent from newInstance. onBindView settles title and url,
 * adds the first stored user profile's access token to the url as a query parameter, and loads it.
 * It then installs a client that keeps http and https links in the view and hands other schemes to
 * the system. onDestroy clears and destroys the view before the superclass teardown.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

@Route(path = "/activity/webview")
public class WebUrlDelegate extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.webView)
    WebView mWebView;

    /**
     * Access token of the first stored user profile, read in onBindView; stays null when no
     * profile is stored.
     */
    private String token;
    public String title;
    public String url;

    /**
     * Nests title and url in a Bundle under the "bundle" extra, which onBindView reads; they are
     * not top-level extras.
     */
    public static Intent newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, WebUrlDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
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
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // A "bundle" extra overrides any title and url already set; without it the fields keep
        // their current values, which may be null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }

        mTvTitle.setText(title);
        // Replaces the field with the view createWebView returns, so the settings, loading and
        // destroy below all use that instance.
        mWebView = new WebViewInitializer().createWebView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        List<UserProfile> profiles = DatabaseManager.getInstance().getDao().loadAll();
        if (profiles.size() > 0) {
            UserProfile profile = profiles.get(0);
            token = profile.getAccessToken();
        }
        // the page expects the user's access token as a query parameter
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(token)) {
            if (url.contains("?")) {
                url = url + "&accessToken=" + token;
            } else {
                url = url + "?accessToken=" + token;
            }
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null url itself.
                if (url == null) {
                    return false;
                }
                try {
                    // non-http(s) schemes are handed to the system
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // Http and https links load in the same view, and returning true stops the
                    // default handling.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The cache is cleared and the view destroyed before super.onDestroy runs.
        mWebView.clearCache(true);
        mWebView.destroy();
        super.onDestroy();
    }
}
