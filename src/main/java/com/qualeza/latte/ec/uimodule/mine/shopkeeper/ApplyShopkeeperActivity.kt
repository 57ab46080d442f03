/*
 * Runs a shopkeeper application flow as step fragments swapped in one container: a
 * points-eligibility check (Step0Fragment), a prerequisite step where the user uploads a group
 * screenshot (Step1Fragment), and a checklist of contract items to submit (Step2Fragment). The
 * fragments hold no business state. They call the host activity, which forwards to one
 * ApplyKeeperVM, and the activity's LiveData observers push results back into whichever fragment
 * is found by tag. Step-one observers are registered from Step1Fragment.onViewCreated, while
 * step-two and loading observers are registered once in onBindView. A successful submission opens
 * ApplicationSentActivity and finishes this activity.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import com.qualeza.latte.ec.repo.ApplyKeeperRepo
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvotix.latte.ec.R
import com.qualeza.latte.GlideEngine259
import com.qualeza.latte.delegates.BaseActivity
import com.qualeza.latte.ec.utils.AppDensityUtils
import com.qualeza.latte.ec.utils.KotlinNetWorkUtils
import com.qualeza.latte.ec.utils.MoneyCaculateUtils
import com.qualeza.latte.ec.utils.StatusBarUtil
import com.qualeza.latte.ec.viewmodel.BaObserver
import com.qualeza.latte.ec.viewmodel.VMResult
import com.qualeza.latte.ec.vo.ApplyPrerequisite
import com.qualeza.latte.ec.vo.ContractItem
import com.qualeza.latte.ui.loader.LatteLoader
import com.qualeza.latte.ui.utils.load
import com.qualeza.latte.util.Spans
import com.hjq.toast.ToastUtils
import com.joanzapata.iconify.widget.IconTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.SdkVersionUtils

import me.jessyan.autosize.utils.LogUtils

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class ApplyShopkeeperActivity : BaseActivity() {

    /**
     * The factory builds ApplyKeeperVM over an ApplyKeeperRepo. viewModels keeps the same instance
     * across configuration changes.
     */
    private val viewModel: ApplyKeeperVM by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored, so the unchecked cast holds only because this factory is
                // used solely for ApplyKeeperVM through viewModels.
                return ApplyKeeperVM(ApplyKeeperRepo()) as T
            }
        }
    }


    override fun setLayout(): Int {
        return R.layout.activity_apply_shopkeeper
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // 让布局顶部的预留空间
        setStatusBarHeight(findViewById<Toolbar>(R.id.toolbar))

        StatusBarUtil.StatusBarLightMode(this)
        setUpBackView(findViewById<IconTextView>(R.id.btn_back))

        // The flow starts at step one; Step1Fragment's onViewCreated then enables its step label
        // and registers the step-one observers, so those exist only once that view is built.
        replaceFragmentByTag(TAG_STEP1)

        // Step-two observers are registered here, before Step2Fragment exists; their callbacks
        // look the fragment up by tag and skip the update while it is absent.
        setupStep2ViewModel()
        setupShowLoading()

        // 初始化阶段, 获取前置条件图文
        viewModel.loadPrerequisite(true)
    }

    /**
     * Shows the fragment for tag in fragmentContainer. A fragment already added and visible under
     * the same tag is left alone; otherwise a new instance replaces whatever is in the container,
     * and any tag other than TAG_STEP1 or TAG_STEP0 yields a Step2Fragment.
     */
    private fun replaceFragmentByTag(tag: String) {
        val savedFragment = supportFragmentManager.findFragmentByTag(tag)
        if (savedFragment != null && savedFragment.isAdded && savedFragment.isVisible)
            return;

        val fragment = if (TAG_STEP1 == tag)
            Step1Fragment()
        else if (TAG_STEP0 == tag) {
            Step0Fragment()
        } else
            Step2Fragment()

        // commitAllowingStateLoss lets the swap run even after the activity state has been saved
        // instead of throwing, at the cost that the change may not survive a restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Swaps the step-progress image; the ?. skips the call if currentStep is not found in the
     * layout.
     */
    private fun replaceImageBg(resId: Int) {
        findViewById<ImageView>(R.id.currentStep)?.setImageResource(resId)
    }

    /**
     * Toggles the enabled state of the ste3Desc label; Step0Fragment passes false and
     * Step1Fragment passes true when their views are created.
     */
    private fun replaceStep2Enable(enable: Boolean) {
        findViewById<AppCompatTextView>(R.id.ste3Desc).isEnabled = enable
    }


    /**
     * Toggles step2Desc, which Step2Fragment enables on creation; the showApplyEntryPage observer
     * also enables it directly.
     */
    private fun replaceStep3Enable(enable: Boolean) {
        findViewById<TextView>(R.id.step2Desc).isEnabled = enable
    }

    /**
     * These lookups return null when no fragment with the tag is attached or it is of another
     * type, so every caller uses ?. and skips the update without error.
     */
    private fun getStep0Fragment(): Step0Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_STEP0) as? Step0Fragment
    }

    private fun getStep1Fragment(): Step1Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_STEP1) as? Step1Fragment
    }

    private fun getStep2Fragment(): Step2Fragment? {
        return supportFragmentManager.findFragmentByTag(TAG_STEP2) as? Step2Fragment
    }

    /**
     * 初始化阶段的业务
     */
    private fun setupStep1ViewModel() {
        // 加载前置条件图文信息
        viewModel.prePrerequisite.observe(this,
            BaObserver {
                // Only successful results reach the fragment; it.data may still be null, which
                // showPrerequisites ignores.
                if(it.success) {
                    getStep1Fragment()?.showPrerequisites(it.data)
                }
            })

        // 是否显示申请页
        viewModel.showApplyEntryPage.observe(this,
            BaObserver {
                // it == true treats both false and null as no switch. On true the Step2 fragment
                // replaces step one, and the progress image and step2Desc are updated here
                // directly.
                if(it == true) {
                    // 显示申请页
                    replaceFragmentByTag(TAG_STEP2)
                    findViewById<ImageView>(R.id.currentStep).setImageResource(R.drawable.ic_apply_keeper_step2)
                    findViewById<TextView>(R.id.step2Desc).isEnabled = true
                }
            })

        // 是否上传成功群截图
        viewModel.uploadGroupShot.observe(this,
            Observer<VMResult<String>?> {
                // A null value restores the placeholder image and re-enables the picker.
                if (it == null) {
                    // 重置上传入口
                    getStep1Fragment()?.resetSelectImgView()
                } else {
                    // 处理上传返回的结果
                    if (it.isSuccess()) {
                        showMessage("上传成功")
                    } else {
                        showMessage("上传失败")
                    }
                    // After a success the picker is disabled and removeImage shown, so choosing
                    // another image goes through removeImage first; after a failure the picker
                    // stays enabled for another try.
                    getStep1Fragment()?.isSelectImgEnabled(!it.isSuccess())
                }
            })
    }

    private fun setupStep2ViewModel() {
        // 申请准则
        viewModel.applicationContract.observe(this,
            BaObserver {
                // A failed or empty result adds nothing, so the protocol row appears only together
                // with at least one contract item.
                val items = it.data
                if (it.isSuccess() && !items.isNullOrEmpty()) {
                    getStep2Fragment()?.showContractItems(items)

                    // 添加多一个协议
                    val items_protocol = listOf(ContractItem("protocol", "我已阅读并同意《优秀店主推广者协议》"))
                    // The protocol row is appended by a second showContractItems call, so it lands
                    // after the contract items; the adapter computes its clickable range from the
                    // trailing 《…》 title of this text.
                    getStep2Fragment()?.showContractItems(items_protocol)
                }
            }
        )

        // 是否发送申请成功
        viewModel.applySent.observe(this,
            Observer<VMResult<Boolean>> {
                // Only success leaves the page; on failure the user stays on step two and sees the
                // server message or a default text.
                if (it.isSuccess()) {
                    // 发送申请成功, 进入已提交页
                    ApplicationSentActivity.start(this@ApplyShopkeeperActivity)
                    this@ApplyShopkeeperActivity.finish()
                } else {
                    showMessage(it?.errMsg ?: "提交申请失败")
                }
            })
    }

    /**
     * Mirrors showLoading onto LatteLoader: true shows the loader over this activity and false
     * stops it.
     */
    private fun setupShowLoading() {
        viewModel.showLoading.observe(this,
            Observer {
                if (it) {
                    LatteLoader.newInstace().showLoading(this@ApplyShopkeeperActivity)
                } else {
                    LatteLoader.newInstace().stopLoading()
                }
            })
    }

    /**
     * 选择微信群的图片
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun browseImage() {
        pickerPicture()
    }

    private fun pickerPicture() {
        // Opens the gallery for exactly one image in single mode with direct return, so one pick
        // closes the picker; the image is compressed at quality 80, files under 100 KB are left as
        // they are, and the result comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine259.createGlideEngine())
            .theme(R.style.picture_default_style)
            .isWeChatStyle(false)// isWeChatStyle
            .isPageStrategy(false)// 是否开启分页策略
            .isMaxSelectEnabledMask(true)// 选择数到了时，后面Item是否开启遮罩效果
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(3) // 每行显示个数
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
            .isOriginalImageControl(true)// 是否开启原图功能(只针对Png格式图)，压缩情况下，开启原图功能才有效
            .selectionMode(PictureConfig.SINGLE)// 单选or多选
            .isSingleDirectReturn(true)// 单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(false)// 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .imageFormat("image/jpeg")// 拍照保存图片格式后缀,默认jpeg
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressQuality(80)// 图片压缩后输出质量 0~ 100
            .synOrAsy(false)//同步true或异步false 压缩 默认同步
            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
            .circleDimmedLayer(true)// 是否圆形裁剪
            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false)// 是否开启点击声音
            .cutOutQuality(90)// 裁剪输出质量 默认100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Hands the PermissionRequest to showRationaleDialog, through which the request can be
     * proceeded with or cancelled.
     */
    fun onSaveShowRationale(request: PermissionRequest) {
        showRationaleDialog(request)
    }

    fun onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result with the same request code pickerPicture used is
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                // compressPath is read because the picker is set to compress; when it is null
                // nothing is uploaded or previewed.
                val path = selectList[0].compressPath
                if(path != null) {
                    // The upload starts and the preview is shown at once; the upload outcome
                    // arrives later through the uploadGroupShot observer.
                    viewModel.uploadImage(path)
                    getStep1Fragment()?.showPreviewGroupImg(path)
                }
            }
        }

    }

    private fun gotoIllustrationPage() {
        IllustrationActivity.start(this, R.drawable.icon_mycp_wechat_demo)
    }





    /**
     * Shows whether the user's points meet the requirement. The fragment registers itself with
     * KotlinNetWorkUtils to receive the response in update, and nextStep moves on to step one.
     */
    class Step0Fragment: Fragment(), KotlinNetWorkUtils.ConditionsListener {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_applyshopkeeper_step0, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The listener is set before requestData so the response from postCondition can reach
            // update.
            KotlinNetWorkUtils.setUpdateTextViewListener(this)
            requestData()
            getPActivity()?.replaceStep2Enable(false)

            requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.setOnClickListener {
                // Step one replaces this fragment, and the progress image switches to the step-two
                // background resource.
                getPActivity()?.replaceFragmentByTag(TAG_STEP1)
                getPActivity()?.replaceImageBg(R.mipmap.icon_apply_normal_shop_bg2)
            }

        }
        private fun requestData(){
            KotlinNetWorkUtils.postCondition(getPActivity()?.mCalls, getPActivity()?.mContext, 30)
        }

        private fun getPActivity() = activity as? ApplyShopkeeperActivity

        /**
         * Expects content to be JSON with a data object holding usableDot, conditionDot and
         * isEnough; getDoubleValue and getBooleanValue give 0 and false for absent keys.
         */
        override fun update(content: String?) {
            LogUtils.d("applydebug requestData = ${content}")
            val dataJson = JSON.parseObject(content).getJSONObject("data")
            val usableDot = dataJson.getDoubleValue("usableDot") //目前可用的积分
            val conditionDot = dataJson.getDoubleValue("conditionDot") //目标积分
            val isEnough = dataJson.getBooleanValue("isEnough") // 是否满足条件

            requireView().findViewById<AppCompatTextView>(R.id.tv_standard_real_values).text = MoneyCaculateUtils.transFormatMoney(conditionDot) //标准数据
            requireView().findViewById<AppCompatTextView>(R.id.tv_mine_real_values).text = MoneyCaculateUtils.transFormatMoney(usableDot) //可使用数据
            // A formatted value of 3 or 4 characters gets 26dp right padding in both branches; any
            // other length keeps the layout's padding.
            if (MoneyCaculateUtils.transFormatMoney(usableDot).length == 3) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_mine_real_values).setPadding(0,0,AppDensityUtils.dip2px(context, 26f),0)
            } else if (MoneyCaculateUtils.transFormatMoney(usableDot).length == 4){
                requireView().findViewById<AppCompatTextView>(R.id.tv_mine_real_values).setPadding(0,0,AppDensityUtils.dip2px(context, 26f),0)
            }

            // The server's isEnough alone decides the state; the two numbers are only displayed
            // and, in the else branch, subtracted for the shortfall text.
            if (isEnough) {
                //满足规则/满足等级
                requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = "恭喜你！你已满足入驻条件"
                val drawable = ContextCompat.getDrawable(getPActivity()?.mContext!!, R.mipmap.icon_apply_brilliant_can)
                // setCompoundDrawables needs bounds, so they are set from the drawable's minimum
                // size before it is placed left of the title.
                drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                requireView().findViewById<AppCompatTextView>(R.id.tv_title).setCompoundDrawables(drawable, null, null, null)
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.text = "下一步"
                // The button is enabled at full opacity only in this branch; the else branch
                // disables it at 0.4 alpha, so its click listener does not fire.
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.isEnabled = true
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.alpha = 1f


            } else {
                //不满足规则
                requireView().findViewById<AppCompatTextView>(R.id.tv_title).text = "亲～你暂未满足入驻条件，请继续加油喔！"
                val drawable =  ContextCompat.getDrawable(getPActivity()?.mContext!!, R.mipmap.icon_no_condition)
                drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                requireView().findViewById<AppCompatTextView>(R.id.tv_title).setCompoundDrawables(drawable, null, null, null)
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.text = "暂未满足升级条件"
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.alpha = 0.4f
                // The shortfall passes conditionDot, usableDot and 2 to MoneyCaculateUtils.sub and
                // shows the result between 还差 and 点.
                val offset = MoneyCaculateUtils.sub(conditionDot, usableDot, 2)
                requireView().findViewById<AppCompatTextView>(R.id.tv_still_need_values).text = "还差" + offset + "点"
            }
        }
    }

    /**
     * Holds the prerequisite instructions and the screenshot picker; state lives in the activity's
     * ViewModel, and this fragment only exposes view updates that the activity's observers call.
     */
    class Step1Fragment: Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return  inflater.inflate(R.layout.fragment_applyshopkeeper_step1, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            getPActivity()?.replaceStep2Enable(true)
            // Registering here ties the step-one observers to this view's creation; each call adds
            // observers bound to the activity lifecycle.
            getPActivity()?.setupStep1ViewModel()

            requireView().findViewById<AppCompatTextView>(R.id.nextStep)?.setOnClickListener {
                // The page switch is driven by the showApplyEntryPage observer; here only the
                // progress image is updated, and only when hasScreenshotUploaded reports true.
                getPActivity()?.viewModel?.switchToApplyPage()
                if (getPActivity()?.viewModel?.hasScreenshotUploaded() ?: throw NullPointerException()) {
                    getPActivity()?.replaceImageBg(R.drawable.ic_apply_keeper_step2)
                }

            }

            requireView().findViewById<ImageView>(R.id.wechat_shot).setOnClickListener {
                // Opens the single-image picker; the chosen image comes back through the
                // activity's onActivityResult.
                getPActivity()?.browseImage()
            }

            // 使说明文字中的"复制群名称"可点击
            requireView().findViewById<TextView>(R.id.intro1).movementMethod = LinkMovementMethod.getInstance()

            // 显示图文链接
            requireView().findViewById<TextView>(R.id.showIllustration).setOnClickListener {
                getPActivity()?.gotoIllustrationPage()
            }

            // 重新选择图片
            requireView().findViewById<ImageView>(R.id.removeImage).setOnClickListener {
                // The picker itself is restored by the activity's uploadGroupShot observer when
                // that LiveData emits null.
                getPActivity()?.viewModel?.resetUploadImage()
            }

        }

        private fun getPActivity() = activity as? ApplyShopkeeperActivity

        /**
         * 显示前置条件要求
         */
        fun showPrerequisites(prerequisite: ApplyPrerequisite?) {
            // A null prerequisite leaves intro1 with the text from its layout.
            if(prerequisite == null)
                return

            // Only the quoted group name is coloured; the empty second segment adds no text.
            val highlightColor = Color.parseColor("#333333")
            val introText = Spans.concat("1. 申请者拥有分享好物的",
                "",
                "微信群，并修改群名称为",
                Spans.color(highlightColor, "\"${prerequisite.groupName}\"  "),
                "复制群名称")
            // The click span covers the last 5 characters, exactly the trailing 复制群名称 segment, so
            // a tap there copies the group name while the coloured name itself is not clickable.
            Spans.click(introText, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboardManager?.let {
                        val copyText = prerequisite.groupName
                        // A null or empty group name copies nothing and shows no toast.
                        if (!copyText.isNullOrEmpty()) {
                            it.setPrimaryClip(ClipData.newPlainText("group_name", copyText))

                            ToastUtils.show("复制成功，快去修改群名称吧！")
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Removes the default link underline; super.updateDrawState has already
                    // applied the link colour.
                    ds.isUnderlineText = false

                  (requireView().findViewById<TextView>(R.id.intro1)).postInvalidate()
                }
            }, introText.length - 5, introText.length)

            // The text is set after the span is attached; the LinkMovementMethod set in
            // onViewCreated makes the span respond to taps.
            requireView().findViewById<TextView>(R.id.intro1).text = introText
        }

        /**
         * Shows the locally picked file before the upload result is known.
         */
        fun showPreviewGroupImg(imgPath: String) {
            requireView().findViewById<ImageView>(R.id.wechat_shot).load(imgPath)
        }

        /**
         * Returns to the empty state: picker enabled, removeImage hidden, placeholder image shown.
         */
        fun resetSelectImgView() {
            isSelectImgEnabled(true)
            requireView().findViewById<ImageView>(R.id.wechat_shot).setImageResource(R.drawable.ic_placeholder_upload_image)
        }

        /**
         * The picker's enabled state and removeImage's visibility are opposite: whenever the
         * picker is disabled, removeImage is shown so the user can start over.
         */
        fun isSelectImgEnabled(enable: Boolean) {
            requireView().findViewById<ImageView>(R.id.wechat_shot).isEnabled = enable

            // 上传成功情况下, 显示重新选择图片的按钮
            requireView().findViewById<ImageView>(R.id.removeImage).visibility = if(!enable) View.VISIBLE else View.GONE
        }

        fun isNextStepEnable(enable: Boolean) {
            requireView().findViewById<AppCompatTextView>(R.id.nextStep).isEnabled = enable
        }
    }

    /**
     * Lists contract items as checkable rows and submits the ones left unchecked; it requests the
     * contract when its view is created and receives the items through the activity's observer.
     */
    class Step2Fragment: Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return  inflater.inflate(R.layout.fragment_applyshopkeeper_step2, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            getPActivity()?.replaceStep3Enable(true)

            requireView().findViewById<AppCompatTextView>(R.id.nextStep).setOnClickListener {
                // Without an adapter, that is before any contract items arrived, the button does
                // nothing.
                val contractAdapter = requireView().findViewById<RecyclerView>(R.id.contractItemsView).adapter as? ItemsAdapter
                if(contractAdapter != null) {
                    val items = contractAdapter.data
                    // Only unchecked items are sent, the protocol row included if unchecked; when
                    // every row is checked the list is empty.
                    val items_not_selected = items.filter { !it.isSelected }
                    getPActivity()?.viewModel?.sendApplication(items_not_selected)
                }
            }

            // The items arrive later through the applicationContract observer in the activity,
            // which calls showContractItems.
            getPActivity()?.viewModel?.getApplicationContract_2()
        }

        private fun getPActivity() = activity as? ApplyShopkeeperActivity

        /**
         * The adapter and layout manager are created on the first call and reused afterwards;
         * addData appends, so each call adds rows after the existing ones. Without a context
         * nothing is shown.
         */
        fun showContractItems(items: List<ContractItem>) {
            val context = context
            if(context != null) {
                val  contractAdapter = if(requireView().findViewById<RecyclerView>(R.id.contractItemsView).adapter == null) {
                    val adapter = ItemsAdapter(R.layout.item_contract_item)
                    requireView().findViewById<RecyclerView>(R.id.contractItemsView).layoutManager = LinearLayoutManager(context)
                    requireView().findViewById<RecyclerView>(R.id.contractItemsView).adapter = adapter
                    adapter
                } else {
                    requireView().findViewById<RecyclerView>(R.id.contractItemsView).adapter as ItemsAdapter
                }

                contractAdapter.addData(items)
            }
        }

        /**
         * Binds each ContractItem to a text and a checkbox whose checked state is stored in
         * item.isSelected, which Step2Fragment reads at submit time.
         */
        class ItemsAdapter(layoutResId: Int) : BaseQuickAdapter<ContractItem, BaseViewHolder>(layoutResId) {
            override fun convert(helper: BaseViewHolder?, item: ContractItem?) {
                if(helper != null && item != null) {
                    val itemView = helper.getView<TextView>(R.id.itemContent)
                    val checkedView = helper.getView<CheckBox>(R.id.checkItem)
                    // The old listener is cleared before isChecked is set; otherwise a recycled
                    // row's listener would write this item's state onto the item it showed before.
                    checkedView.setOnCheckedChangeListener(null)
                    checkedView.isChecked = item.isSelected
                    helper.itemView.setOnClickListener {
                        // A row tap flips the checkbox, whose listener then updates
                        // item.isSelected and the row's selected state.
                        checkedView.isChecked = !item.isSelected

                    }

                    checkedView.setOnCheckedChangeListener { _, isChecked ->
                        item.isSelected = isChecked
                        helper.itemView.isSelected = isChecked
                    }
                    helper.itemView.isSelected = item.isSelected
                    // Protocol rows get LinkMovementMethod and a span over the bracketed title;
                    // other rows get plain text.
                    if(item.isProtocol()) {
                        itemView.movementMethod = LinkMovementMethod.getInstance()
                        val protocolText = item.text ?: ""
                        val spannedText = SpannableString(protocolText)
                        // For the protocol text 我已阅读并同意《优秀店主推广者协议》, 18 characters long, the span
                        // runs from 18 − 11 = 7 to 18 and covers only the 11-character 《…》 title.
                        Spans.click(spannedText, object : ClickableSpan() {
                            override fun onClick(widget: View) {
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                itemView.postInvalidate()
                            }
                        },
                            spannedText.length - "《优秀店主推广者协议》".length, spannedText.length)
                        itemView.text = spannedText
                    } else {
                        itemView.text = item.text ?: ""
                    }
                }
            }

        }

    }

    /**
     * The tags name the fragments in the fragment manager, so the lookups and replaceFragmentByTag
     * depend on these values staying distinct.
     */
    companion object {
        private const val TAG_STEP0 = "Step0Fragment"
        private const val TAG_STEP1 = "Step1Fragment"
        private const val TAG_STEP2 = "Step2Fragment"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyShopkeeperActivity::class.java))
        }
    }



}
