/*
 * Shows the user's bound referee, or lets the user find and bind one. A launch extra says whether
 * a referee is already bound. If so, the search area is hidden and the bound referee is queried.
 * If not, the user searches by ID, the match is shown with a bind button, and a successful bind
 * hides the search and queries the bound referee. Three LiveData results drive the referee card,
 * and three loading flags share one observer for the global loader.
 */
package com.qualeza.latte.ec.uimodule.mine.referee

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvotix.latte.ec.R
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.ec.repo.MyRefRepo
import com.qualeza.latte.ec.utils.StatusBarUtil
import com.qualeza.latte.ec.viewmodel.BaObserver
import com.qualeza.latte.ec.viewmodel.VMResult
import com.qualeza.latte.ec.vo.Referee
import com.qualeza.latte.ui.loader.LatteLoader
import com.qualeza.latte.ui.utils.load
import com.hjq.toast.ToastUtils
import com.joanzapata.iconify.widget.IconTextView

/**
 * 我的推荐人：已绑定时显示推荐人信息（复制微信号、拨打电话）；未绑定时按ID查找推荐人并绑定
 */
class MyRefereeActivity : BaseActivity() {

    /**
     * viewModels keeps one instance across configuration changes. The factory runs only when that
     * instance is first created, each time with a new MyRefRepo.
     */
    private val viewModel: MyRefViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MyRefViewModel(MyRefRepo()) as T
            }
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_my_referee
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setStatusBarHeight(findViewById<Toolbar>(R.id.toolbar))
        StatusBarUtil.StatusBarLightMode(this)
        setUpBackView(findViewById<IconTextView>(R.id.btn_back))

        setupViewModel()

        // A missing extra counts as not bound, so the search area shows.
        val hasReferee = intent.getBooleanExtra(KEY_HAS_REFEREE, false)
        showSearch(!hasReferee)
        if (hasReferee) {
            // 已绑定, 查询我的推荐人
            viewModel.queryMyReferee(true)
        }

        findViewById<View>(R.id.btnSearch).setOnClickListener {
            // The typed ID is trimmed before the search, and no empty check happens here.
            viewModel.searchById(findViewById<EditText>(R.id.etRefereeId).text.toString().trim())
        }
        findViewById<View>(R.id.btnBind).setOnClickListener {
            // Binding uses the id from the latest search result, not the text field, so a search
            // must succeed first. With no result or an empty id, the tap does nothing.
            val id = viewModel.refereeLiveData.value?.data?.id
            if (!id.isNullOrEmpty()) {
                viewModel.bindById(id)
            }
        }
        findViewById<View>(R.id.btnCopyWechat).setOnClickListener { copyWechatNo() }
        findViewById<View>(R.id.btnCallPhone).setOnClickListener { callPhone() }
    }

    private fun setupViewModel() {
        // 我的推荐人
        viewModel.queryLiveData.observe(this, BaObserver<VMResult<Referee?>?> {
            // The bound referee is shown with copy and call buttons. A failed query leaves the
            // card as it was.
            if (it != null && it.isSuccess()) {
                showReferee(it.data, false)
            }
        })
        // 查找结果, 找到后可绑定
        viewModel.refereeLiveData.observe(this, BaObserver<VMResult<Referee?>?> {
            if (it != null && it.isSuccess()) {
                showReferee(it.data, true)
            } else {
                // A failed or null search result hides the card, so the bind button from an
                // earlier match is no longer visible.
                findViewById<View>(R.id.layoutReferee).visibility = View.GONE
            }
        })
        // 绑定结果, 成功后显示我的推荐人
        viewModel.bindLiveData.observe(this, BaObserver<VMResult<Boolean?>?> {
            // The bind counts as done only when data is exactly true; null or false is ignored.
            if (it != null && it.isSuccess() && it.data == true) {
                ToastUtils.show("绑定成功")
                showSearch(false)
                // Re-queries so the card switches from the bind layout to the bound layout.
                viewModel.queryMyReferee(true)
            }
        })
        // One observer serves all three flags, so whichever flag changed last decides whether the
        // loader shows.
        val loadingObserver = Observer<Boolean> {
            if (it == true) {
                LatteLoader.newInstace().showLoading(this@MyRefereeActivity)
            } else {
                LatteLoader.newInstace().stopLoading()
            }
        }
        viewModel.showQuerying.observe(this, loadingObserver)
        viewModel.showSearching.observe(this, loadingObserver)
        viewModel.showBinding.observe(this, loadingObserver)
    }

    private fun showSearch(show: Boolean) {
        findViewById<View>(R.id.layoutSearch).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * @param toBind 查找到的推荐人(未绑定)显示绑定按钮, 已绑定的显示复制微信号和拨打电话
     */
    private fun showReferee(referee: Referee?, toBind: Boolean) {
        // A null referee leaves the card unchanged.
        if (referee == null) {
            return
        }
        findViewById<View>(R.id.layoutReferee).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivRefereeAvatar).load(referee.avatar)
        findViewById<TextView>(R.id.tvRefereeName).text = referee.name ?: ""
        // Null fields render as empty text after their label.
        findViewById<TextView>(R.id.tvRefereeId).text = "ID：${referee.id ?: ""}"
        findViewById<TextView>(R.id.tvRefereeWechat).text = "微信号：${referee.wechat ?: ""}"
        findViewById<TextView>(R.id.tvRefereePhone).text = "手机号：${referee.phone ?: ""}"
        findViewById<TextView>(R.id.tvRefereeTime).text = "绑定时间：${referee.recTime ?: ""}"
        findViewById<ImageView>(R.id.ivRefereeWechatQr).load(referee.wechatQr, -1, null)
        // toBind switches between the bind button and the copy and call pair, so only one set is
        // visible.
        findViewById<View>(R.id.btnBind).visibility = if (toBind) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btnCopyWechat).visibility = if (toBind) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btnCallPhone).visibility = if (toBind) View.GONE else View.VISIBLE
    }

    private fun copyWechatNo() {
        val wechat = viewModel.getWechatNo()
        // With no WeChat number, nothing is copied and no toast shows.
        if (wechat.isNullOrEmpty()) {
            return
        }
        // as? gives null rather than throwing if the service is not a ClipboardManager, and then
        // the copy is skipped.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("wechat", wechat))
        ToastUtils.show("复制成功")
    }

    private fun callPhone() {
        val tel = viewModel.getTel()
        if (tel.isNullOrEmpty()) {
            return
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
            // The catch covers a device with no app to handle it.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Intent key shared by start and onBindView for the bound flag.
         */
        private const val KEY_HAS_REFEREE = "has_referee"

        /**
         * @param hasReferee 是否已绑定推荐人
         */
        @JvmStatic
        fun start(context: Context, hasReferee: Boolean) {
            val intent = Intent(context, MyRefereeActivity::class.java)
            intent.putExtra(KEY_HAS_REFEREE, hasReferee)
            context.startActivity(intent)
        }
    }
}
