/*
 * Loads and shows the user's shopkeeper application progress. onBindView sets up the toolbar,
 * observes the view model's progress LiveData, wires the re-apply button, and then asks the view
 * model to load. A successful result fills in the status, apply time and group image. The reject
 * reason and re-apply button appear only when the progress reports rejected. Re-apply opens the
 * application form and closes this screen.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.ec.repo.ApplicationProgressRepo
import com.qualeza.latte.ec.utils.StatusBarUtil
import com.qualeza.latte.ec.viewmodel.BaObserver
import com.qualeza.latte.ec.vo.ApplicationProgress
import com.qualeza.latte.ui.utils.load
import com.joanzapata.iconify.widget.IconTextView

/**
 * 店主申请进度：审核中或审核失败（显示拒绝理由，可重新申请）
 */
class ApplicationProgressActivity : BaseActivity() {

    /**
     * The factory builds the view model with a new ApplicationProgressRepo.
     */
    private val viewModel: ApplicationProgressVM by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ApplicationProgressVM(ApplicationProgressRepo()) as T
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_application_progress
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.StatusBarLightMode(this)
        setUpBackView(findViewById<IconTextView>(R.id.btn_back))

        viewModel.applicationProgress.observe(this, BaObserver {
            // Failed results are ignored, leaving the layout's default contents.
            if (it.isSuccess()) {
                showProgress(it.data)
            }
        })
        // 审核失败, 重新申请
        findViewById<View>(R.id.btnReApply).setOnClickListener {
            ApplyShopkeeperActivity.start(this)
            // Finishing here means pressing back from the form does not return to this page.
            finish()
        }

        // 加载申请进度
        viewModel.getAplProgress()
    }

    private fun showProgress(progress: ApplicationProgress?) {
        // Null progress leaves the views untouched.
        if (progress == null) {
            return
        }
        findViewById<TextView>(R.id.tvStatus).text = progress.statusLabel ?: ""
        findViewById<TextView>(R.id.tvApplyAt).text = "申请时间：${progress.applyAt ?: ""}"
        findViewById<ImageView>(R.id.ivGroupThumb).load(progress.groupThumb, -1, null)
        val rejected = progress.isRejected()
        // The reason text is set even when hidden; visibility alone decides whether it is seen.
        findViewById<TextView>(R.id.tvRemark).text = "拒绝理由：${progress.remark ?: ""}"
        findViewById<View>(R.id.tvRemark).visibility = if (rejected) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btnReApply).visibility = if (rejected) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplicationProgressActivity::class.java))
        }
    }
}
