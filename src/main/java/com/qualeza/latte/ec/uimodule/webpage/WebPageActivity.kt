/*
 * Opens a web page under a caller-supplied title, with the page itself run by a WebDelegateImpl
 * fragment rather than by the activity. start puts the URL and title into the Intent. onBindView
 * sets up the toolbar, light status bar, back button and title, and on first creation places the
 * fragment built from the URL into the R.id.fragment container.
 */
package com.qualeza.latte.ec.uimodule.webpage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.delegates.web.WebDelegateImpl
import com.qualeza.latte.ec.utils.StatusBarUtil

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_web_page.*

class WebPageActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_web_page
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(toolbar)
        StatusBarUtil.StatusBarLightMode(this)
        setUpBackView(btn_back)
        webTitle.text = intent.getStringExtra(KEY_TITLE)
        // replace() runs only on first creation, so on recreation the restored fragment keeps
        // its page. commitAllowingStateLoss avoids the exception when state is already
        // saved.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, WebDelegateImpl.create(intent.getStringExtra(KEY_URL)))
                    .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }
}
