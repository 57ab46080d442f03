/*
 * Fragment that builds a new WebView, configured by WebViewInitializer, on each onCreateView and
 * loads either the url or the html stored in its arguments by create(). The view is destroyed in
 * onDestroyView, so getWebView returns null outside the span between those two callbacks.
 */
package com.qualeza.latte.delegates.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;

/**
 * 显示一个网址（url）或一段HTML（html）的WebView页面，getWebView()在页面创建之后才有值。
 */
public class WebDelegateImpl extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_HTML = "html";

    private WebView mWebView = null;

    public static WebDelegateImpl create(String url) {
        return create(url, null);
    }

    public static WebDelegateImpl create(String url, String html) {
        final WebDelegateImpl delegate = new WebDelegateImpl();
        final Bundle args = new Bundle();
        // Stored as arguments so they survive the system recreating the fragment.
        args.putString(ARG_URL, url);
        args.putString(ARG_HTML, html);
        delegate.setArguments(args);
        return delegate;
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebViewInitializer().createWebView(new WebView(requireContext()));
        final Bundle args = requireArguments();
        final String url = args.getString(ARG_URL);
        // The url wins when both are given; html is used only when url is null, and it is loaded
        // with a null base URL.
        if (url != null) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadDataWithBaseURL(null, args.getString(ARG_HTML), "text/html", "utf-8", null);
        }
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field keeps getWebView from returning a destroyed WebView.
            mWebView = null;
        }
        super.onDestroyView();
    }
}
