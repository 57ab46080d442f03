/*
 * Opens a web page in a WebView from the imported SDK that the activity holds directly. start puts
 * the URL and title into the Intent. onBindView sets up the toolbar, status bar, back button and
 * title, then configures the view in initWebView before loading the URL. Web links keep loading in
 * the same view, while other schemes are passed to the system.
 */
package com.qualeza.latte.ec.uimodule.webpage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.ec.utils.StatusBarUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_webview_common.*

import me.jessyan.autosize.utils.LogUtils

class WebViewActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_webview_common
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(toolbar)
        StatusBarUtil.StatusBarLightMode(this)
        setUpBackView(btn_back)
        webTitle.text = intent.getStringExtra(KEY_TITLE)
        val string = intent.getStringExtra(KEY_URL)
        // Called before loadUrl so the first page already uses these settings and the link
        // handling below.
        initWebView()
        webView_common.loadUrl(string)
    }

    private fun initWebView() {
        webView_common?.settings?.apply {
            // 支持js
            javaScriptEnabled = true
            //支持插件
            pluginsEnabled = true
            this.builtInZoomControls = true
            this.setSupportZoom(false)
            this.useWideViewPort = false
            // 缩放至屏幕的大小
            loadWithOverviewMode = true
            // With LOAD_CACHE_ELSE_NETWORK a cached copy is used whenever one exists, even if
            // expired, and the network only on a miss, so a page can show stale content.
            this.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)//设置缓冲的模式
            setAllowFileAccess(true)//设置支持文件流
            this.javaScriptCanOpenWindowsAutomatically = true
        }
        webView_common.webViewClient = object : WebViewClient() {
            // Web links are loaded into this same view and reported as handled. Links with
            // other schemes are handed to the system.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.d("devlog web url = $url")
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView_common.loadUrl(url)
                } else {
                    try {
                        // startActivity throws when no installed app handles the scheme, for
                        // example a custom app link; the catch logs it and the current page stays
                        // open.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        LogUtils.d("devlog no handler for url = $url")
                    }
                }
                return true
            }
        }
        webView_common.webChromeClient = object : WebChromeClient() {
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>,
                                         acceptType: String, capture: String) {
                super.openFileChooser(uploadMsg, acceptType, capture)
            }

            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }
}
