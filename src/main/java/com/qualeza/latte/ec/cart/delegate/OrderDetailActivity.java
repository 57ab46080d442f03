/*
 * Shows one order's details on the "/order/detail" route, with the order id, list position and
 * type taken from intent extras. onBindView requests the detail from v1/order/detail and
 * prefetches cancel reasons. The detail callback stores fields such as status, order_sn,
 * logistics_sn and goodsId, which the click handlers read later; it also lays out prices, address
 * and goods and calls showBottomButtons to set the status header and the two bottom buttons.
 * Cancelling, confirming receipt and payment-countdown expiry each post an "order_detail_commit"
 * EventBus message carrying position and type, then finish. Sign-in, payment-success and
 * address-change events reload the detail.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.CancelOrderDataConvert;
import com.qualeza.latte.ec.cart.OrderDetailDataConverter;
import com.qualeza.latte.ec.cart.adapter.CancelOrderAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderReturnDelegate;
import com.qualeza.latte.ec.mvvm.view.activity.H5LocalImActivity;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.ec.widget.popwindow.ModifyAddressNoticePopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.OrderCancelDialog;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registers this screen under "/order/detail"; the companion ISyringe class reads the "id",
 * "postion" and "type" extras into orderId, mPostion and mType.
 */
@Route(path = "/order/detail")
public class OrderDetailActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {

    CountdownView mCountdownViewSuccess;
    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    //详情内容
    @BindView(R2.id.layoutContent)
    NestedScrollView mLayoutContent;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mIvStatus)
    AppCompatImageView mIvStatus;
    @BindView(R2.id.mTvStatusTitle)
    AppCompatTextView mTvStatusTitle;
    @BindView(R2.id.mTvStatusContent)
    AppCompatTextView mTvStatusContent;
    @BindView(R2.id.mSplit)
    AppCompatTextView mSplit;
    @BindView(R2.id.mIvLogistics)
    AppCompatImageView mIvLogistics;
    @BindView(R2.id.mTvLogistics)
    AppCompatTextView mTvLogistics;
    @BindView(R2.id.mTvLogisticsTime)
    AppCompatTextView mTvLogisticsTime;
    @BindView(R2.id.mLayoutLogistics)
    ConstraintLayout mLayoutLogistics;
    @BindView(R2.id.mLayoutMinusMoney)
    LinearLayoutCompat mLayoutMinusMoney;
    @BindView(R2.id.mTvMinusMoney)
    AppCompatTextView mTvMinusMoney;
    //地址
    @BindView(R2.id.mIvAddress)
    AppCompatImageView mIvAddress;
    @BindView(R2.id.layoutAddress)
    ConstraintLayout mLayoutAddress;
    @BindView(R2.id.mLayout)
    ConstraintLayout mLayout;
    @BindView(R2.id.mSplit1)
    AppCompatTextView mSplit1;
    //商品列表
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mLayout2)
    CardView mLayout2;
    @BindView(R2.id.mLayoutTotalMoney)
    LinearLayoutCompat mLayoutTotalMoney;
    @BindView(R2.id.mTvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.mLayoutFreightMoney)
    LinearLayoutCompat mLayoutFreightMoney;
    @BindView(R2.id.mTvFreightMoney)
    AppCompatTextView mTvFreightMoney;
    @BindView(R2.id.mLayoutActualMoney)
    LinearLayoutCompat mLayoutActualMoney;
    @BindView(R2.id.mTvActualMoney)
    AppCompatTextView mTvActualMoney;
    @BindView(R2.id.mLayoutOrderSn)
    LinearLayoutCompat mLayoutOrderSn;
    @BindView(R2.id.mTvOrderSn)
    AppCompatTextView mTvOrderSn;
    @BindView(R2.id.mLayoutCommitTime)
    LinearLayoutCompat mLayoutCommitTime;
    @BindView(R2.id.mTvCommitTime)
    AppCompatTextView mTvCommitTime;
    @BindView(R2.id.mLayoutPayTime)
    LinearLayoutCompat mLayoutPayTime;
    @BindView(R2.id.mTvPayTime)
    AppCompatTextView mTvPayTime;
    @BindView(R2.id.mLayoutSendTime)
    LinearLayoutCompat mLayoutSendTime;
    @BindView(R2.id.mTvSendTime)
    AppCompatTextView mTvSendTime;
    @BindView(R2.id.mLayoutDealTime)
    LinearLayoutCompat mLayoutDealTime;
    @BindView(R2.id.mTvDealTime)
    AppCompatTextView mTvDealTime;
    @BindView(R2.id.mLayoutPayMethod)
    LinearLayoutCompat mLayoutPayMethod;
    @BindView(R2.id.mTvPayMethod)
    AppCompatTextView mTvPayMethod;
    @BindView(R2.id.mLayout1)
    CardView mLayout1;

    @BindView(R2.id.mLayout3)
    CardView mLayout3;
    @BindView(R2.id.mLayout4)
    CardView mLayout4;

    @BindView(R2.id.mLayoutBottom)
    LinearLayoutCompat mLayoutBottom;
    @BindView(R2.id.mTvRight)
    AppCompatTextView mTvRight;

    @BindView(R2.id.mTvGray)
    AppCompatTextView mTvGray;
    @BindView(R2.id.mTvGreen)
    AppCompatTextView mTvGreen;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mTvActualMoneyTitle)
    AppCompatTextView mTvActualMoneyTitle;

    @BindView(R2.id.tv_order_people_words_content)
    AppCompatTextView tv_order_people_words_content;
    @BindView(R2.id.tv_address_local)
    AppCompatTextView tv_address_local;
    @BindView(R2.id.tvAddressNamePhone)
    AppCompatTextView tvAddressNamePhone;

    @BindView(R2.id.tv_sale_service)
    AppCompatTextView tv_sale_service;
    @BindView(R2.id.tv_modify_address)
    AppCompatTextView tv_modify_address;
    @BindView(R2.id.tv_modify_content)
    AppCompatTextView tv_modify_content;
    @BindView(R2.id.ll_order_sub)
    LinearLayoutCompat ll_order_sub;
    @BindView(R2.id.tv_order_sub)
    AppCompatTextView tv_order_sub;
    @BindView(R2.id.ll_activity_sub_fee)
    LinearLayoutCompat ll_activity_sub_fee;
    @BindView(R2.id.tv_activity_sub_fee)
    AppCompatTextView tv_activity_sub_fee;

    @BindView(R2.id.tv_copy)
    AppCompatTextView mTvCopy;

    /**
     * 身份证
     */
    @BindView(R2.id.tv_id_num)
    AppCompatTextView tv_id_num;
    /**
     * Divider above the masked ID number; getData shows it only for orders that contain a
     * cross-border item.
     */
    @BindView(R2.id.id_line)
    View id_line;

    /**
     * 订单id
     */
    @Autowired(name = "id")
    public int orderId;

    /**
     * 从列表传入的Item的position
     */
    @Autowired(name = "postion")
    public int mPostion;
    /**
     * goods_id of the first orderExtend entry only; both "buy again" branches of onGreenClick open
     * this goods.
     */
    private int goodsId;
    /**
     * These three start empty and are overwritten by each detail response; the copy buttons and
     * the logistics screen read them.
     */
    private String express_code = "";
    private String logistics_sn = "";
    private String order_sn = "";

    //0已取消1待付款2待发货3待收货4、5已完成6已售后7已关闭
    private int status;//订单状态
    /**
     * When the detail reports 1, the pay button shows an off-shelf message instead of opening
     * payment.
     */
    private int goods_sale_type = 0;
    @Autowired(name = "type")
    public int mType;
    /**
     * 取消原因数据
     */
    private String mReason = "";
    private String created_at = "";
    /**
     * Shown as the logistics time when the tracking query returns no items.
     */
    private String send_time = "";
    /**
     * Order "type" from the detail; showBottomButtons hides some buttons when it is 16 (and for
     * statuses 1 and 2 also when it is 3).
     */
    private int typeGood;
    /**
     * Toolbar alpha used while scrolling back down: each downward scroll event adds 0.05 and any
     * upward event resets it to 0, so three downward events give 0.15.
     */
    private float greenAlpha = 0.0f;
    /**
     * These five hold the receiver and change-address data from the last detail response and are
     * passed unchanged to the address-modify route.
     */
    private String modifyExplain ="";
    private String modifyName ="";
    private String modifyPhone="";
    private String modifyAddress ="";
    private int modifyAddressId;
    /**
     * Set to true when any orderExtend item has cross_border "1"; nothing in this class sets it
     * back to false, so it stays true across reloads.
     */
    private boolean modifyFlag = false;
    //支付超时时间（毫秒）
    private long pay_overtime;

    @Override
    public int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Adjusts the custom toolbar for the status bar and switches the status bar to light mode
        // before the content loads.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        // Binds the countdown view before the detail request goes out, so it exists when the
        // response callback starts it.
        findViewId();
        getData();
        // Prefetches cancel reasons with isClick false, so they are stored in mReason without
        // opening the dialog.
        getCancelReson(false);

        mLayoutContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Content moving up: the toolbar turns white with dark text and fades in with
                // alpha scrollY / 100.
                if (scrollY > oldScrollY) {
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                    // For example, scrollY 30 gives alpha 0.3 and scrollY 50 gives 0.5; the upward
                    // branch also resets greenAlpha for the next downward pass.
                    float alpha = (float) ((float) scrollY / 100);
                    LogUtils.d("mLayoutContent 上滑 = " + alpha);
                    LogUtils.d("mLayoutContent 上滑mType = " + mType);
                    toolbar.setAlpha(alpha);
                    mTvTitle.setAlpha(alpha);
                    mIconBack.setAlpha(alpha);
                    greenAlpha = 0.0f;
                    // For mType 1, any scrollY above 40 (alpha over 0.4) forces toolbar, title and
                    // back icon fully opaque.
                    if (mType == 1 && 0.4 < alpha) {
                        LogUtils.d("mLayoutContent 上滑final = ");
                        toolbar.setAlpha(1);
                        mTvTitle.setAlpha(1);
                        mIconBack.setAlpha(1);
                    }
                } else {
                    // Content moving down: restores the gradient background and white text, then
                    // fades in step by step through greenAlpha.
                    toolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_details_bg_gradient));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    //用户回滑，toolbar透明度逐步增加
                    greenAlpha += 0.05;
                    LogUtils.d("mLayoutContent 下滑scrollY = " + scrollY);
                    LogUtils.d("mLayoutContent 下滑oldScrollY = " + oldScrollY);
                    toolbar.setAlpha((float) greenAlpha);
                    mTvTitle.setAlpha(greenAlpha);
                    mIconBack.setAlpha((float) greenAlpha);
                    // At the very top the header is fully opaque whatever greenAlpha has reached.
                    if (scrollY == 0) {
                        toolbar.setAlpha(1);
                        mTvTitle.setAlpha(1);
                        mIconBack.setAlpha(1);
                    }
                }
            }
        });
    }


    private void findViewId() {
        // Plain findViewById lookup; if the layout lacked this id the field would stay null, which
        // showBottomButtons tolerates.
        mCountdownViewSuccess = findViewById(R.id.countdownViewSuccess);
    }



    @OnClick(R2.id.tv_copy)
    public void onCopyClick() {
        // Puts the current order_sn on the system clipboard as plain text and confirms with a
        // toast.
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("订单编号", order_sn);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.show("订单编号复制成功");
    }

    @OnClick(R2.id.tv_copy_kuaidi)
    public void onCopyClickKuaiDi() {
        // Same as onCopyClick but copies logistics_sn, which is still empty if the detail has not
        // loaded.
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("物流单号", logistics_sn);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.show("物流单号复制成功");
    }

    /*联系客服*/
    @OnClick(R2.id.mLayoutService)
    public void onServiceClick() {
        // Opens the in-app customer-service page, passing the order id as a string.
        startActivity(H5LocalImActivity.newInstance(mContext, String.valueOf(orderId)));


    }

    /*申请售后*/
    @OnClick(R2.id.tv_sale_service)
    public void applySaleService() {
        // Opens the after-sale page without passing the order; the status-4/5 gray button takes
        // the same path.
        mContext.startActivity(OrderReturnDelegate.newInstance(mContext));
    }

    @OnClick(R2.id.tv_modify_address)
    public void modifyAddress() {
        // Passes the receiver snapshot, the cross-border flag, the order id and the address id to
        // the address-modify route. onMessageEvent reloads the detail when a
        // "modify_address_success" event arrives.
        ARouter.getInstance().build("/app/modify/address")
                .withString("explain",modifyExplain)
                .withString("name",modifyName)
                .withString("phone",modifyPhone)
                .withString("address",modifyAddress)
                .withBoolean("flag",modifyFlag)
                .withInt("orderId",orderId)
                .withInt("address_id",modifyAddressId)
                .navigation();
    }

    @OnClick(R2.id.tv_modify_content)
    public void modifyAddressNotice() {
        // Shows the change_address "explain" text from the last detail response in a popup.
        new ModifyAddressNoticePopWindow(mContext, modifyExplain).showPopupWindow();
    }

    /**
     * 左侧按钮
     * 1待付款、2待发货->取消订单
     * 3待收货->查看物流
     * 4、5已完成->申请售后
     */
    @OnClick(R2.id.mTvGray)
    public void onGrayClick() {
        // Branches on the status stored by the last detail response; the gray button's label for
        // each case is set in showBottomButtons.
        switch (status) {
            //0已取消
            case 1:
            case 2:
                //1待付款2待发货->取消订单
                if (TextUtils.isEmpty(mReason)) {
                    getCancelReson(true);
                } else {
                    showCancelDialog(orderId);
                }
                break;
            case 3:
                //3待收货
                startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));
                break;
            //4、5已完成->申请售后
            case 4:
            case 5:
                startActivity(OrderReturnDelegate.newInstance(mContext));
                break;
            //6已售后7已关闭->无按钮
            case 6:
            case 7:
            // Statuses 0, 6 and 7, and any value outside 0–7, do nothing; showBottomButtons hides
            // this button for 6 and 7.
            default:
                break;
        }

    }

    //右侧按钮
    @OnClick(R2.id.mTvGreen)
    public void onGreenClick() {
        // Branches on the stored status; status 2 has no case here because showBottomButtons hides
        // this button for it.
        switch (status) {
            //1待付款->去付款
            case 1:
                //商品已下架
                if (goods_sale_type == 1) {
                    showMessage("该商品已下架");
                } else {
                    // Opens the payment flow with the order id and the int[]{mPostion, mType}
                    // pair.
                    startActivity(OrderSuccessDelegate.newInstance(mContext, orderId, 28, new int[]{mPostion, mType}));
                }

                break;
            case 3:
                //确认收货
                showGetDialog();
                break;
            //4、5已完成->再次购买
            case 4:
            case 5:
                startActivity(GoodDetailDelegate.newInstance(mContext, goodsId));
                break;
            case 6:
            case 7:
                // For statuses 6 and 7 the three-argument newInstance is used, with an empty
                // string as the last argument.
                startActivity(GoodDetailDelegate.newInstance(mContext, goodsId, ""));
                break;
            default:
                break;
        }

    }


    @OnClick(R2.id.mIconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.mLayoutLogistics)
    void onFlowClick() {
        // Tapping the logistics card opens the same tracking screen as the gray button does for
        // status 3.
        startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));
    }

    /**
     * 是否确认收货
     */
    private void showGetDialog() {
        // Confirm-receipt prompt: the positive button calls sureGet and then dismisses, the
        // negative one only dismisses.
        CommonDialog commonDialog= new CommonDialog(mContext);
        commonDialog.setTitle("是否确认收货？").setSingle(false).setPostiveBtnColor("#63DBD7")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        sureGet(orderId);
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                }).show();

    }

    /**
     * 确认收货
     *
     * @param id 订单id
     */
    public void sureGet(int id) {
        // POSTs the order id as a raw body to v1/order/confirm-receipt with a loading indicator.
        // On success it tells the list screen through EventBus and closes; failures go to
        // GlobleError.
        Call call =RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/confirm-receipt")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("确认收货成功");
                        EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
                        finish();
                    }
                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // The pending Call is added to mCalls, which is kept by the base activity.
        mCalls.add(call);
    }

    /**
     * 订单详情
     */
    private void getData() {
        // GETs v1/order/detail for orderId with referrer_uid 0. The success callback is the one
        // place that fills the order state fields and lays out the page; it runs again on every
        // reload.
        Call call =RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/detail")
                .params("id", orderId)
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        LogUtils.d("itfreashman v1/order/detail = " + response);
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");

                        // The change_address object supplies the explain text, the modification
                        // status and the time/message pair shown next to the modify-address
                        // button.
                        JSONObject change_address = data.getJSONObject("change_address");
                        String explain = change_address.getString("explain");
                        int changeStatus = change_address.getIntValue("status");
                        String time = change_address.getString("time");
                        String message = change_address.getString("message");

                        JSONArray array2 = data.getJSONArray("orderExtend");
                        String receiver_address = data.getString("receiver_address");
                        String receiver_name = data.getString("receiver_name");
                        String receiver_mobile = data.getString("receiver_mobile");
                        String receiver_idcard = data.getString("receiver_idcard");
                        String status_name = data.getString("status_name");

                        express_code = data.getString("express_code");
                        logistics_sn = data.getString("logistics_sn");
                        order_sn = data.getString("order_sn");
                        // 秒转毫秒
                        pay_overtime = data.getLongValue("pay_overtime") * 1000;

                        typeGood = data.getIntValue("type");
                        goods_sale_type = data.getIntValue("goods_sale_type");
                        long auto_complete_time = data.getLongValue("auto_complete");
                        int addressId = data.getIntValue("address_id");

                        status = data.getIntValue("status");

                        modifyExplain = explain;
                        modifyName = receiver_name;
                        modifyPhone = receiver_mobile;
                        modifyAddress = receiver_address;
                        modifyAddressId = addressId;

                        // setCompoundDrawables draws a drawable at its current bounds, so they are
                        // set to the icon's intrinsic minimum size first.
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_modify_address_question);
                        int width = drawable.getMinimumWidth();
                        int height = drawable.getMinimumHeight();
                        drawable.setBounds(0, 0, width, height);

                        // Statuses 0 to 2 show the modify-address button and its notice; later
                        // statuses leave their visibility as the layout set it.
                        if (status <= 2) {
                            tv_modify_address.setVisibility(View.VISIBLE);
                            tv_modify_address.setText("修改地址");

                            tv_modify_content.setVisibility(View.VISIBLE);

                            // changeStatus 0 keeps the button usable and shows time followed by
                            // message; any other value dims it to 0.2 alpha, disables it and shows
                            // only the message. For status 1 the notice text is left as it was in
                            // both cases.
                            if (changeStatus == 0) {
                                tv_modify_address.setEnabled(true);
                                tv_modify_address.setAlpha(1f);
                                tv_modify_content.setCompoundDrawables(null, null, drawable, null);
                                if (status != 1){
                                    tv_modify_content.setText(String.format("%s%s",time ,message));
                                }
                            }else {
                                tv_modify_address.setEnabled(false);
                                tv_modify_address.setAlpha(0.2f);
                                tv_modify_content.setCompoundDrawables(null, null, drawable, null);
                                if (status != 1){
                                    tv_modify_content.setText(message);
                                }
                            }


                        }
                        // Status header and bottom buttons are set from the fresh status and type
                        // before the goods list is built.
                        showBottomButtons(status, typeGood);
                        //订单商品列表
                        JSONArray array = data.getJSONArray("orderExtend");
                        // A missing orderExtend array counts as size 0 and hides the goods card.
                        int size = array == null ? 0 : array.size();
                        if (size > 0) {
                            // Only the first entry's goods_id is kept for the buy-again buttons,
                            // even when the order has several goods.
                            JSONObject good = array.getJSONObject(0);
                            goodsId = good.getIntValue("goods_id");
                            mLayout2.setVisibility(View.VISIBLE);
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            mRecyclerView.setLayoutManager(manager);
                            OrderDetailDataConverter converter = new OrderDetailDataConverter();
                            OrderDetailAdapter orderDetailAdapter = OrderDetailAdapter.create(converter.convertGood(array));
                            mRecyclerView.setAdapter(orderDetailAdapter);
                            //点击进入商品详情
                            orderDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
                                    // Only rows whose ITEM_TYPE is 1 open the goods detail; other
                                    // row types ignore taps.
                                    final int type = itemEntity.getField(CommonOb.MultipleFields.ITEM_TYPE);
                                    switch (type) {
                                        //商品
                                        case 1:
                                            int goodId = itemEntity.getField(CommonOb.MultipleFields.ID);
                                            startActivity(GoodDetailDelegate.newInstance(mContext, goodId));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                        } else {
                            mLayout2.setVisibility(View.GONE);

                        }

                        //获取物流信息
                        if (!TextUtils.isEmpty(logistics_sn)) {
                            getExxpressData(express_code, logistics_sn);
                            mLayoutLogistics.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutLogistics.setVisibility(View.GONE);
                        }
                        //订单人留言
                        String buyer_message = data.getString("buyer_message");
                        // An empty buyer message is shown as "无".
                        tv_order_people_words_content.setText(buyer_message.isEmpty() ? "无" : buyer_message);

                        //收货地址
                        tvAddressNamePhone.setText(new StringBuilder(16).append(receiver_name).append("  ").append(receiver_mobile));
                        tv_address_local.setText(receiver_address);

                        //含跨境商品时显示脱敏身份证号
                        boolean kua_jing_flag = false;
                        // Scans orderExtend until the first item whose cross_border is the string
                        // "1"; that hit marks the order cross-border for both the ID display and
                        // the address route.
                        for (int i = 0, count = array2.size(); i < count; i++) {
                            JSONObject jsonObject = array2.getJSONObject(i);
                            String cross_border = jsonObject.getString("cross_border");
                            if (cross_border.equals("1")) {
                                modifyFlag = true;
                                kua_jing_flag = true;
                                break;
                            }
                        }
                        if (kua_jing_flag) {
                            if (receiver_idcard != null && !receiver_idcard.isEmpty()) {
                                id_line.setVisibility(View.VISIBLE);
                                tv_id_num.setVisibility(View.VISIBLE);
                                // Keeps the first and last four characters with nine asterisks
                                // between, so "ABCD0000000000WXYZ" becomes "ABCD*********WXYZ" and
                                // the result is always 17 characters long.
                                String idcard = receiver_idcard.substring(0, 4) + "*********" + receiver_idcard.substring(receiver_idcard.length() - 4, receiver_idcard.length());
                                tv_id_num.setText(idcard);
                            }
                        } else {
                            id_line.setVisibility(View.GONE);
                            tv_id_num.setVisibility(View.GONE);
                            // With the ID row hidden, the address text is pinned below the
                            // name/phone line and to the address card's bottom and right. Width 0
                            // lets the constraints set the width; the bottom and right margins are
                            // converted from dp, but the 15 top margin is used as raw pixels.
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.bottomToBottom = R.id.layoutAddress;
                            layoutParams.leftToLeft = R.id.tvAddressNamePhone;
                            layoutParams.topToBottom = R.id.tvAddressNamePhone;
                            layoutParams.rightToRight = R.id.layoutAddress;
                            layoutParams.bottomMargin = AutoSizeUtils.dp2px(mContext, 16);
                            layoutParams.topMargin = 15;
                            layoutParams.rightMargin = AutoSizeUtils.dp2px(mContext, 14);
                            layoutParams.width = 0;
                            tv_address_local.setLayoutParams(layoutParams);
                        }


                        String goods_fee = data.getString("goods_fee");
                        // Prefix for every amount; each fee string is parsed with
                        // Double.parseDouble and then formatted by MoneyCaculateUtils.
                        String format = "￥";
                        mTvTotalMoney.setText(new StringBuilder(16).append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(goods_fee))));
                        //优惠券抵扣
                        String coupon_fee = data.getString("coupon_fee");
                        mTvMinusMoney.setText(new StringBuilder(16).append("-").append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(coupon_fee))));

                        String diff_fee = data.getString("diff_fee");
                        // The check is a text comparison, so only the exact string "0.00" hides
                        // the row; any other text is parsed and shown.
                        if (diff_fee.equals("0.00")) {
                            ll_order_sub.setVisibility(View.GONE);
                        } else {
                            ll_order_sub.setVisibility(View.VISIBLE);
                            tv_order_sub.setText(new StringBuilder(16).append("-").append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(diff_fee))));
                        }
                        String thrift_fee = data.getString("thrift_fee");
                        // A missing thrift_fee or the exact string "0.00" hides the
                        // activity-discount row; otherwise the amount is shown with a minus sign.
                        if (thrift_fee == null)
                            ll_activity_sub_fee.setVisibility(View.GONE);
                        else {
                            if (thrift_fee.equals("0.00"))
                                ll_activity_sub_fee.setVisibility(View.GONE);
                            else {
                                ll_activity_sub_fee.setVisibility(View.VISIBLE);
                                tv_activity_sub_fee.setText((new StringBuffer(16).append("-").append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(thrift_fee)))));
                            }
                        }


                        //运费
                        String freight_fee = data.getString("freight_fee");
                        mTvFreightMoney.setText(new StringBuilder(16).append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(freight_fee))));
                        //实付款
                        String actual_fee = data.getString("actual_fee");
                        mTvActualMoney.setText(new StringBuilder(16).append(format).append(MoneyCaculateUtils.transFormatMoney(Double.parseDouble(actual_fee))));

                        //订单编号
                        mTvOrderSn.setText(order_sn);
                        //提交时间
                        created_at = data.getString("created_at");
                        mTvCommitTime.setText(created_at);
                        // Each time row is hidden when its value is null or empty, so unreached
                        // steps (pay, send, take) do not show.
                        mLayoutCommitTime.setVisibility(TextUtils.isEmpty(created_at) ? View.GONE : View.VISIBLE);
                        //支付时间
                        String pay_time = data.getString("pay_time");
                        mTvPayTime.setText(pay_time);
                        mLayoutPayTime.setVisibility(TextUtils.isEmpty(pay_time) ? View.GONE : View.VISIBLE);
                        //发货时间
                        send_time = data.getString("send_time");
                        mTvSendTime.setText(send_time);
                        mLayoutSendTime.setVisibility(TextUtils.isEmpty(send_time) ? View.GONE : View.VISIBLE);
                        //收货时间
                        String take_time = data.getString("take_time");
                        mTvDealTime.setText(take_time);
                        mLayoutDealTime.setVisibility(TextUtils.isEmpty(take_time) ? View.GONE : View.VISIBLE);
                        //支付方式
                        if (OrderDetailActivity.this.status == 1) {
                            mTvPayMethod.setText("未支付");
                        } else {
                            String pay_type = data.getString("pay_type");
                            mLayoutPayMethod.setVisibility(TextUtils.isEmpty(pay_type) ? View.GONE : View.VISIBLE);
                            mTvPayMethod.setText(pay_type);
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Shows the first tracking entry's text and time. With no entries it falls back to the send
     * time and to the courier name plus three spaces plus the tracking number.
     */
    private void getExxpressData(String express_code, String logistics_sn) {
        Call call =RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/logistics")
                .params("express_code", express_code)
                .params("logistics_sn", logistics_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        JSONArray array = data.getJSONArray("items");
                        // The parameters shadow the fields of the same name, but both hold the
                        // same values because getData passes the fields.
                        int size = array.size();
                        new ArrayList<>();
                        if (size > 0) {
                            JSONObject jsonObject = array.getJSONObject(0);
                            String context = jsonObject.getString("context");
                            String time = jsonObject.getString("time");
                            mTvLogisticsTime.setText(time);
                            mTvLogistics.setText(context);
                        } else {
                            mTvLogisticsTime.setText(send_time);
                            mTvLogistics.setText(new StringBuffer().append(data.getString("logistics_name")).append("   ").append(logistics_sn).toString());
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Fetches cancel reasons of type 1 without a loader and stores the raw response in mReason.
     * With isClick true the dialog opens as soon as they arrive.
     */
    private void getCancelReson(boolean isClick) {
        Call call =RestClient.builder()
                .url("v1/order/reason")
                .params("type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                        if (isClick) {
                            showCancelDialog(orderId);
                        }
                    }
                }).error(new GlobleError()).build()
                .get();
        mCalls.add(call);
    }

    /**
     * Created while the activity is being built on the main thread, so its delayed reloads run on
     * the main looper.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any pending delayed reload so getData does not run after the screen is destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())||"order_list_pay_success".equals(event.getAction())) {
            // After sign-in or a payment success the detail reloads after a 500 ms delay. An
            // address change reloads immediately. The Handler posts to the main looper.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 500);
        } else if("modify_address_success".equals(event.getAction())){
            getData();
        }
    }

    /**
     * 设置订单状态
     */
    private void setTextViewStatusOrder(StringBuilder stringBuilder, StringBuilder secondTitle, String title, String secondName) {
        // Replaces the whole content of both builders, so the caller's sb and orderDesc end up
        // holding exactly the given title and subtitle.
        stringBuilder.replace(0, stringBuilder.length(), title);
        secondTitle.replace(0, secondTitle.length(), secondName);
    }

    /**
     * 底部按钮状态
     * 0已取消->无按钮
     * 1待付款->取消订单 | 立即付款
     * 2待发货->取消订单
     * 3待收货->查看物流 | 确认收货
     * 4、5已完成->申请售后 | 再次购买
     * 6已售后、7已关闭->再次购买
     */
    private void showBottomButtons(int status, int type) {

        // sb and orderDesc collect the status title and subtitle, imgResId the header icon, and
        // title the label of the amount row. A status outside 0–7 matches no case and keeps these
        // defaults, so setBackgroundResource(0) clears the icon.
        StringBuilder sb = new StringBuilder("");
        StringBuilder orderDesc = new StringBuilder("");
        int imgResId = 0;
        String title = "实付款";
        switch (status) {
            //已取消
            case 0:
                setTextViewStatusOrder(sb, orderDesc, "已取消", getString(R.string.order_details_topSubtitle_cancel));
                imgResId = R.mipmap.ec_icon_order_detail_status_3;
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                mLayoutBottom.setVisibility(View.GONE);
                break;
            //待付款
            case 1:
                setTextViewStatusOrder(sb, orderDesc, "待付款", getString(R.string.order_details_topSubtitle_remaining_time));
                imgResId = R.mipmap.ec_icon_order_detail_status_2;
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.VISIBLE);
                    // Counts down pay_overtime milliseconds and calls onEnd when it reaches zero.
                    mCountdownViewSuccess.start(pay_overtime);
                    mCountdownViewSuccess.setOnCountdownEndListener(this);
                }
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvGray.setText("取消订单");
                mTvGreen.setText("立即付款");
                mTvGreen.setVisibility(View.VISIBLE);
                // Order types 16 and 3 cannot be cancelled here, so only the pay button remains.
                if (type == 16 || type == 3)
                    mTvGray.setVisibility(View.GONE);
                else
                    mTvGray.setVisibility(View.VISIBLE);
                // An unpaid order labels the amount "应付款" (payable) instead of the default "实付款".
                title = "应付款";
                break;
            //待发货
            case 2:
                setTextViewStatusOrder(sb, orderDesc, "待发货", getString(R.string.order_details_topSubtitle_wait_send));
                imgResId = R.mipmap.ec_icon_order_detail_status_2;
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvGray.setText("取消订单");
                mTvGreen.setVisibility(View.GONE);
                mTvGray.setVisibility(View.VISIBLE);
                if (type == 16 || type == 3)
                    mTvGray.setVisibility(View.GONE);
                else
                    mTvGray.setVisibility(View.VISIBLE);

                break;
            //待收货
            case 3:
                setTextViewStatusOrder(sb, orderDesc, "待收货", getString(R.string.order_details_topSubtitle_sending));
                imgResId = R.mipmap.ec_icon_order_detail_status_2;
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                // Only this status hides the after-sale entry; the other cases leave its
                // visibility unchanged.
                tv_sale_service.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.VISIBLE);//待收货
                mTvGray.setText("查看物流");
                mTvGreen.setText("确认收货");
                mTvGreen.setVisibility(View.VISIBLE);
                mTvGray.setVisibility(View.VISIBLE);
                break;
            //已完成
            case 4:
            case 5:
                setTextViewStatusOrder(sb, orderDesc, "已完成", getString(R.string.order_details_topSubtitle_finish));
                imgResId = R.mipmap.ec_icon_order_detail_status_1;
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvGray.setText("申请售后");
                mTvGreen.setText("再次购买");
                // Restyles the green button in gray for "buy again"; none of the other cases
                // restores its original colour or background.
                mTvGreen.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                mTvGreen.setBackgroundResource(R.drawable.ec_shape_order_detail_gray);
                mTvGreen.setVisibility(View.VISIBLE);
                mTvGray.setVisibility(View.VISIBLE);
                // For type 16 the after-sale button is hidden and only "buy again" remains.
                if (type == 16) {
                    mTvGray.setVisibility(View.GONE);
                } else {
                    mTvGray.setVisibility(View.VISIBLE);
                }
                break;
            //已售后
            case 6:
                imgResId = R.mipmap.ec_icon_order_detail_status_1;
                setTextViewStatusOrder(sb, orderDesc, "已售后", getString(R.string.order_details_topSubtitle_after_service));
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvGreen.setText("再次购买");
                mTvGray.setText("");
                mTvGray.setVisibility(View.GONE);
                // Type 16 hides "buy again" too, so the bottom bar shows no button.
                if (type == 16)
                    mTvGreen.setVisibility(View.GONE);
                else
                    mTvGreen.setVisibility(View.VISIBLE);
                break;
            //已关闭
            case 7:
                imgResId = R.mipmap.ec_icon_order_detail_status_3;
                setTextViewStatusOrder(sb, orderDesc, "已关闭", getString(R.string.order_details_topSubtitle_close));
                if (null != mCountdownViewSuccess) {
                    mCountdownViewSuccess.setVisibility(View.GONE);
                }
                mLayoutBottom.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.VISIBLE);
                mTvGreen.setText("再次购买");
                mTvGray.setText("");
                mTvGray.setVisibility(View.GONE);
                if (type == 16)
                    mTvGreen.setVisibility(View.GONE);
                else
                    mTvGreen.setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the switch, so the header text, icon, page title and amount label always
        // reflect the branch taken.
        mTvStatusTitle.setText(sb);
        mTvTitle.setText("订单详情");
        mIvStatus.setBackgroundResource(imgResId);
        mTvActualMoneyTitle.setText(title);
        mTvStatusContent.setText(orderDesc);
    }

    @Override
    public void onEnd(CountdownView cv) {
        showMessage("订单已超时，自动关闭");
        EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
        finish();
    }

    /**
     * 订单取消
     *
     * @param id 订单id
     * @param cause 取消原因id
     */
    public void getOrderCancel(int id, int cause) {
        // POSTs the order id and the chosen reason id as a raw body to v1/order/cancel. On success
        // it posts "order_detail_commit" with the position/type pair and finishes.
        Call call =RestClient.builder()
                .url("v1/order/cancel")
                .loader(_mActivity)
                .params("id", id)
                .params("cause", cause)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("取消订单成功");
                        EventBus.getDefault().post(new MessageEvent("order_detail_commit", new int[]{mPostion, mType}));
                        finish();
                    }
                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }
    private void showCancelDialog(int id) {
        // The dialog's rows come from mReason, so this must run only after getCancelReson has
        // stored a response.
        OrderCancelDialog cancelDialog = OrderCancelDialog.create(getSupportFragmentManager());
        cancelDialog.setViewListener(new OrderCancelDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RecyclerView mRecyclerView = v.findViewById(R.id.recyclerView);
                AppCompatButton btnSure = v.findViewById(R.id.btnSure);
                AppCompatButton btnCancel = v.findViewById(R.id.btn_cancel);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //取消原因数据转换
                CancelOrderDataConvert converter = new CancelOrderDataConvert();
                // Parses the raw mReason JSON into the rows shown by the adapter.
                converter.setJsonData(mReason);
                final CancelOrderAdapter adapter = CancelOrderAdapter.create(converter);
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                mRecyclerView.setAdapter(adapter);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<MultipleItemEntity> value = adapter.getData();
                        int size = value.size();
                        // The first row whose TAG is true supplies the reason id; if no row is
                        // marked, the dialog stays open and a toast asks the user to choose a
                        // reason.
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity multipleItemEntity = value.get(i);
                            boolean isMatch = multipleItemEntity.getField(CommonOb.MultipleFields.TAG);
                            if (isMatch) {
                                // 取选中的取消原因ID
                                int mSelectReasonId = multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                                getOrderCancel(id, mSelectReasonId);
                                cancelDialog.dismiss();
                                return;
                            }
                        }
                        ToastUtils.show("请选择取消原因");
                    }

                });
            }
        })

                .setLayoutRes(R.layout.dialog_cancel_order)
                .setDimAmount(0.7f)
                .setCancelOutside(false)
                .setTag("orderdetails")
                .show();
    }
}
