/*
 * Shows a fixed layout for a sent application, fits its toolbar below the status bar, and passes
 * both the back icon and the background image to the back-view setup of BaseActivity.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.joanzapata.iconify.widget.IconTextView

class ApplicationSentActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_application_sent
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(findViewById<Toolbar>(R.id.toolbarSent))
        setUpBackView(findViewById<IconTextView>(R.id.btn_back))
        setUpBackView(findViewById<ImageView>(R.id.bg))
    }

    companion object {
        fun start(context: Context) {
            // The Intent carries no extras, so the screen needs no input to open.
            context.startActivity(Intent(context, ApplicationSentActivity::class.java))
        }
    }
}
