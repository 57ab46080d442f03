/*
 * Displays one image full-screen, taken from either a path string or a drawable resource id
 * carried in the launching Intent. Each start overload stores just one of the two extras.
 * onBindView loads a non-empty path first, then falls back to a resource id, and otherwise leaves
 * the image empty.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.ui.utils.load

import kotlinx.android.synthetic.main.activity_image_illustration.*

class IllustrationActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_image_illustration
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(toolbar)

        val string = intent.getStringExtra(KEY_PATH)
        // -1 means no resource was passed; after start(context, R.drawable.x) the path extra is
        // null, so this id is the one loaded.
        val resId = intent.getIntExtra(KEY_PATH_RES, -1)
        if (!string.isNullOrEmpty()) {
            image.load(string, -1, null)
        } else if (resId != -1) {
            image.load(resId, -1, null)
        }
        // The safe call skips wiring the click when the back button view is null.
        btn_back?.setOnClickListener { finish() }
    }

    companion object {
        private const val KEY_PATH = "path"
        private const val KEY_PATH_RES = "res_drawable"

        fun start(context: Context, imagePath: String) {
            val intent = Intent(context, IllustrationActivity::class.java).apply {
                putExtra(KEY_PATH, imagePath)
            }
            context.startActivity(intent)
        }

        fun start(context: Context, resDrawable: Int) {
            val intent = Intent(context, IllustrationActivity::class.java).apply {
                putExtra(KEY_PATH_RES, resDrawable)
            }
            context.startActivity(intent)
        }
    }
}
