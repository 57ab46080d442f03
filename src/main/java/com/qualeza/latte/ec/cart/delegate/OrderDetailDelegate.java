/*
 * Shows one order's details and lets the user act on it: cancel, confirm receipt, delete, pay, buy
 * again, review, track the parcel and copy the tracking number. The screen is launched through
 * newInstance, whose nested bundle onBindView unpacks into the order id, list position and type
 * before it calls getData and prefetches the cancel reasons. getData fills the header, address,
 * price and goods list from the detail response, stores the tracking codes, goods id and sale type
 * in fields, and picks which buttons show from the status and type values. Each request adds its
 * Call to mCalls; the cancel, confirm and delete successes post an "order_detail_commit" event
 * carrying the position and type, then finish. Sign-in and payment-success events schedule a
 * reload half a second later on a Handler that onDestroy clears.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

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
import com.qualeza.latte.ec.bean.MsgCode;
import com.qualeza.latte.ec.cart.CancelOrderDataConvert;
import com.qualeza.latte.ec.cart.OrderDetailDataConverter;
import com.qualeza.latte.ec.cart.adapter.CancelOrderAdapter;
import com.qualeza.latte.ec.cart.adapter.OrderDetailAdapter;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.message.ServiceDelegate;
import com.qualeza.latte.ec.mine.delegate.MineCommentDelegate;
import com.qualeza.latte.ec.mine.delegate.OrderReturnDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BaseBottomDialog;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 获取订单信息
 */
public class OrderDetailDelegate extends BaseActivity {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.rl_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.iconLeft)
    IconTextView mIconLeft;
    @BindView(R2.id.tv_status_title)
    AppCompatTextView mTvStatusTitle;
    @BindView(R2.id.icon_wait)
    AppCompatImageView mIconWait;
    @BindView(R2.id.layout_wait)
    LinearLayoutCompat mLayoutWait;
    @BindView(R2.id.icon_address)
    IconTextView mIconAddress;
    @BindView(R2.id.tv_address)
    AppCompatTextView mTvAddress;
    @BindView(R2.id.tv_people_info)
    AppCompatTextView mTvPeopleInfo;
    @BindView(R2.id.icon_arrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.tv_total_price_title)
    AppCompatTextView mTvTotalPriceTitle;
    @BindView(R2.id.tv_total_price)
    AppCompatTextView mTvTotalPrice;
    @BindView(R2.id.layout_3)
    LinearLayoutCompat mLayout3;
    @BindView(R2.id.tv_time)
    AppCompatTextView mTvTime;
    @BindView(R2.id.tv_info)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.tv_last_time)
    AppCompatTextView mTvLastTime;
    @BindView(R2.id.layout_logistics)
    LinearLayoutCompat mLayoutLogistics;
    @BindView(R2.id.tv_logistics_no)
    AppCompatTextView mTvLogisticsNO;//物流单号
    @BindView(R2.id.layout_4)
    LinearLayoutCompat mLayout4;
    @BindView(R2.id.tv_4)
    AppCompatTextView mTv4;
    @BindView(R2.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R2.id.layout_5)
    LinearLayoutCompat mLayout5;
    @BindView(R2.id.tv_return_apply)
    AppCompatTextView mTvReturnApply;
    @BindView(R2.id.tv_delete)
    AppCompatTextView mTvDelete;
    @BindView(R2.id.countdownView_Success)
    CountdownView mCountdownViewSuccess;
    @BindView(R2.id.tv_re_buy_success)
    AppCompatTextView mTvReBuySuccess;
    @BindView(R2.id.tv_show_comment)
    AppCompatTextView mTvShowComment;
    @BindView(R2.id.tv_good_comment)
    AppCompatTextView mTvGoodComment;
    @BindView(R2.id.tv_logistics)
    AppCompatTextView mTvLogistics;
    @BindView(R2.id.tv_re_buy_cancel)
    AppCompatTextView mTvReBuyCancel;
    @BindView(R2.id.tv_order_cancel)
    AppCompatTextView mTvOrderCancel;
    @BindView(R2.id.tv_confirm)
    AppCompatTextView mTvConfirm;
    @BindView(R2.id.tv_pay)
    AppCompatTextView mTvPay;
    private BaseBottomDialog cancelDialog = null;
    /**
     * Raw response text of the cancel-reason request. It stays null until getCancelReson succeeds,
     * and onCancelClick checks whether it is empty to decide whether to fetch the reasons before
     * opening the dialog.
     */
    private String mReason;
    /**
     * Order id read from the launch bundle in onBindView. It is 0 until then, and it is the id
     * sent with every order request here and passed to the service and payment screens.
     */
    private int id_2 = 0;
    /**
     * Courier code and tracking number from the detail response. Both are null before getData
     * succeeds, and both go to the logistics-track request and the flow-detail screen.
     */
    private String express_code;
    private String logistics_sn;

    /**
     * Builds the launch intent. The three values sit in a nested Bundle under the extra "bundle",
     * with the keys "id", "postion" and "type". onBindView reads those exact keys, so a key
     * renamed here but not there would be read back as 0.
     */
    public static Intent newInstance(Context mContext, int id, int postion, int type) {
        Intent intent = new Intent(mContext, OrderDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("postion", postion);
        bundle.putInt("type", type);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @OnClick(R2.id.iconRight)
    public void onRightClick() {
        // Any row stored in the local database counts as signed in. An empty table sends the user
        // to the sign-in route instead of the service chat.
        List<?> mList = DatabaseManager.getInstance().getDao().loadAll();

        if (mList.size() > 0) {
            startActivity(ServiceDelegate.newInstance(mContext, MsgCode.MSG_IN_ORDER, MsgCode.MSG_IN_ORDER, String.valueOf(id_2), ""));
        } else {
            ARouter.getInstance().build("/mine/sign").navigation();            //未登录

        }
    }


    @OnClick({R2.id.iconBack})
    public void onClick() {
        finish();
    }

    @OnClick(R2.id.tv_order_cancel)
    public void onCancelClick() {
        // The reasons are prefetched in onBindView. If that request has not returned yet, fetch
        // now with isOpen true so the dialog opens from the success callback.
        if (TextUtils.isEmpty(mReason)) {
            getCancelReson(true);
        } else {
            showCancelDialog(id_2);
        }
    }

    /**
     * Bottom sheet listing the cancel reasons parsed from mReason. Confirming sends the first
     * checked row's ID as the cancel cause for the given order and closes the sheet. With no row
     * checked it only shows a toast and stays open.
     */
    private void showCancelDialog(final int id) {
        // The close and confirm listeners below dismiss this local dialog, not the field of the
        // same name.
        BottomDialog cancelDialog = BottomDialog.create(getSupportFragmentManager());
        cancelDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                final IconTextView iconClose = (IconTextView) v.findViewById(R.id.iconClose);
                final RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
                AppCompatButton btnSure = (AppCompatButton) v.findViewById(R.id.btnSure);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                final CancelOrderDataConvert convert = new CancelOrderDataConvert();
                convert.setJsonData(mReason);
                final CancelOrderAdapter adapter = CancelOrderAdapter.create(convert);
                ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                mRecyclerView.setAdapter(adapter);

                iconClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });

                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<MultipleItemEntity> data =
                                adapter.getData();
                        //获取选择的类型
                        final int size = data.size();
                        for (int i = 0; i < size; i++) {
                            final MultipleItemEntity entity = data.get(i);
                            // TAG holds each row's checked state. The loop stops at the first true
                            // one, so only the earliest checked row is used. Example: rows [false,
                            // true, true] cancel with the second row's ID.
                            boolean isChecked = entity.getField(CommonOb.MultipleFields.TAG);
                            if (isChecked) {
                                int id2 = entity.getField(CommonOb.MultipleFields.ID);
                                getOrderCancel(id, id2);
                                cancelDialog.dismiss();
                                return;
                            }
                        }
                        ToastUtils.show("请选择取消原因");
                    }
                });

            }
        }).setLayoutRes(R.layout.dialog_cancel_order)
                .setDimAmount(0.7f).setCancelOutside(true).setTag("note").show();

    }


    /**
     * Posts the cancel as a raw request with the order id and the reason ID as "cause". Failures
     * go to GlobleError.
     */
    public void getOrderCancel(int id, int index) {
        final Call<String> call = RestClient.builder()
                .url("v1/order/cancel")
                .loader(_mActivity)
                .params("id", id)
                .params("cause", index)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Success alone drives this branch; the response body is not read.
                        showMessage("取消订单成功");
                        // The event tells listeners which list entry changed, using the position
                        // and type from the launch bundle, and the screen then closes.
                        EventBus.getDefault().post(new MessageEvent<int[]>("order_detail_commit", new int[]{mPostion, mType}));
                        finish();

                    }
                }).error(new GlobleError()).raw().build().postRaw();
        // Adds the Call to the mCalls list inherited from BaseActivity, as every request in this
        // class does.
        mCalls.add(call);
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick() {
        showSureGetDialog(id_2);
    }

    /**
     * Asks before confirming receipt. Because of setCancelable(false), the back key and outside
     * taps do not close the dialog, so only the two buttons end it.
     */
    private void showSureGetDialog(final int id) {

        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确认收货？")
                //设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件


                        dialog.dismiss();
                        sureGet(id);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();

                    }

                }).setCancelable(false).create().show();//在按键响应事件中显示此对话框


    }

    /**
     * Confirms receipt of the given order with a raw POST. Success follows the same pattern as
     * getOrderCancel: a message, the "order_detail_commit" event with the position and type, then
     * finish.
     */
    public void sureGet(int id) {
        final Call<String> call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/confirm-receipt")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("确认收货成功");
                        EventBus.getDefault().post(new MessageEvent<int[]>("order_detail_commit", new int[]{mPostion, mType}));
                        finish();
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    @OnClick(R2.id.tv_delete)
    public void onDeleteClick() {
        showDeleteDialog(id_2);
    }

    /**
     * Same confirmation pattern as showSureGetDialog; the positive button leads to delete.
     */
    private void showDeleteDialog(final int id) {
        new AlertDialog.Builder(mContext)
                .setTitle("")
                .setMessage("是否确认删除订单？")
                //设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        dialog.dismiss();
                        delete(id);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                }).setCancelable(false).create().show();//在按键响应事件中显示此对话框
    }

    /**
     * Deletes the order on the server. On success it posts the same "order_detail_commit" action
     * and payload that cancel and confirm send, then closes the screen.
     */
    public void delete(int id) {
        final Call<String> call = RestClient.builder()

                .loader(_mActivity)
                .url("v1/order/del")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除订单成功");
                        EventBus.getDefault().post(new MessageEvent<int[]>("order_detail_commit", new int[]{mPostion, mType}));
                        finish();
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    @OnClick(R2.id.tv_return_apply)
    public void onReturnClick() {
        startActivity(OrderReturnDelegate.newInstance(mContext));
    }


    /**
     * Both buy-again buttons open the same goods page. goodsId is the first goods entry that
     * getData stored, and it is 0 before the detail loads.
     */
    @OnClick(R2.id.tv_re_buy_success)
    public void onReBuyClick() {
        startActivity(GoodDetailDelegate.newInstance(mContext, goodsId, "1"));
    }

    @OnClick(R2.id.tv_re_buy_cancel)
    public void onReBuyCancelClick() {
        startActivity(GoodDetailDelegate.newInstance(mContext, goodsId, "1"));
    }

    @OnClick(R2.id.tv_pay)
    public void onPayClick() {
        // goods_sale_type comes from the detail response and starts at 2, so before the detail
        // loads the pay button goes straight to payment. Only a loaded value of 1 blocks it with
        // the off-shelf message.
        if (goods_sale_type == 1) {
            showMessage("该商品已下架");
        } else {
            // Passes on the same position and type pair that the other actions put in their
            // events.
            startActivity(OrderSuccessDelegate.newInstance(mContext, id_2, 28, new int[]{mPostion, mType}));
        }
    }

    /**
     * The comment screen is opened with code 11 here and with code 12 from the show-comment
     * button; MineCommentDelegate receives the code unchanged.
     */
    @OnClick(R2.id.tv_good_comment)
    public void onCommentClick() {
        startActivity(MineCommentDelegate.newInstance(mContext, 11));
    }

    @OnClick(R2.id.tv_show_comment)
    public void onShowCommentClick() {
        startActivity(MineCommentDelegate.newInstance(mContext, 12));
    }

    @OnClick(R2.id.layout_logistics)
    public void oLogisticsCommentClick() {
        // Uses the courier code, tracking number and order number stored by getData. If tapped
        // before the detail loads, these are null, null and the empty string.
        startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));
    }

    @OnClick(R2.id.tv_logistics)
    public void oLogisticsCommentClick2() {
        startActivity(FlowDetailDelegate.newInstance(mContext, express_code, logistics_sn, order_sn));
    }

    @OnClick(R2.id.icon_copy)
    public void onCopyClick() {
        // Copies the stored tracking number to the system clipboard under the same label the toast
        // uses.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("物流单号", logistics_sn);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show("物流单号复制成功");

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {

        mTvTitle.setText("订单详情");
        setStatusBarHeight(mLayoutToolbar);
        // The right icon gets its glyph but starts hidden, and no code in this class makes it
        // visible again.
        mIconRight.setText("{icon-61d}");
        mIconRight.setVisibility(View.GONE);

        // Unpacks the values newInstance stored; getInt returns 0 for a key that is missing.
        final Bundle bundle = getIntent().getBundleExtra("bundle");
        id_2 = bundle.getInt("id");
        mPostion = bundle.getInt("postion");
        mType = bundle.getInt("type");
        // Loads the details first, then prefetches the cancel reasons without opening the dialog.
        // The two requests are independent, so either may return first.
        getData();
        getCancelReson(false);
    }

    private void getData() {
        // Fetches the order detail, sending referrer_uid as 0. The same response string is parsed
        // here for the header fields and handed to OrderDetailDataConverter for the goods list, so
        // both come from one payload.
        final Call<String> call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/detail")
                .params("id", id_2)
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // All fields are read from the "data" object. In fastjson, getIntValue,
                        // getLongValue and getDoubleValue give 0 for a missing key, while
                        // getString gives null.
                        JSONObject jo = JSON.parseObject(response).getJSONObject("data");
                        String address = jo.getString("receiver_address");
                        String name = jo.getString("receiver_name");
                        String mobile = jo.getString("receiver_mobile");

                        String status_name = jo.getString("status_name");
                        express_code = jo.getString("express_code");
                        logistics_sn = jo.getString("logistics_sn");
                        order_sn = jo.getString("order_sn");
                        // pay_overtime and auto_complete are multiplied by 1000 because
                        // CountdownView.start takes milliseconds, so they are read as seconds.
                        // Example: 900 becomes 900000, a 15-minute countdown.
                        long time = jo.getLongValue("pay_overtime") * 1000;
                        int type = jo.getIntValue("type");
                        goods_sale_type = jo.getIntValue("goods_sale_type");
                        long autoTime = jo.getLongValue("auto_complete") * 1000;
                        mTvLogisticsNO.setText("物流单号  " + logistics_sn);
                        JSONArray list_data = jo.getJSONArray("orderExtend");

                        // A missing orderExtend array counts as zero items, which leaves goodsId
                        // at its previous value.
                        int size = 0;
                        if (list_data == null) {
                            size = 0;
                        } else {
                            size = list_data.size();
                        }
                        if (size > 0) {
                            JSONObject jsonObject = list_data.getJSONObject(0);
                            goodsId = jsonObject.getIntValue("goods_id");

                        }

                        // The track request runs only when a tracking number exists. The
                        // visibility set here is only a default: statuses 3 to 7 and the default
                        // branch below make the logistics row visible again even without a number.
                        if (!TextUtils.isEmpty(logistics_sn)) {
                            getExxpressData(express_code, logistics_sn);
                            mLayoutLogistics.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutLogistics.setVisibility(View.GONE);
                        }


                        mTvAddress.setText(address);
                        mTvPeopleInfo.setText(name + "  " + mobile);
                        int status = jo.getIntValue("status");
                        mTvStatusTitle.setText(status_name);
                        //0:已取消 1：待支付 2：已支付 3：已发货 4：已收货 5：已评价 6：已退货（退款售后） 7：取消中（退款售后）
                        // 类型    3- 优惠码购买 16- 积分兑换

                        switch (status) {
                            // Each branch changes only the views it names. Every other view keeps
                            // its layout visibility, or whatever an earlier getData set, because a
                            // reload after sign-in or payment reruns this switch on the same
                            // views.
                            case 0:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_cancel);
                                mTvDelete.setVisibility(View.GONE);
                                break;
                            //待支付
                            case 1:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_unpay);
                                mLayout1.setVisibility(View.VISIBLE);
                                // Type 16 orders never show the cancel button here. Type 3 orders
                                // lose it after the switch, whatever the status.
                                if (type == 16) {
                                    mTvOrderCancel.setVisibility(View.GONE);
                                } else {
                                    mTvOrderCancel.setVisibility(View.VISIBLE);
                                }
                                mTvPay.setVisibility(View.VISIBLE);
                                // The price view is INVISIBLE rather than GONE, so it keeps its
                                // space while hidden.
                                mTvTotalPrice.setVisibility(View.INVISIBLE);
                                mTvTotalPriceTitle.setVisibility(View.GONE);
                                mTvDelete.setVisibility(View.GONE);

                                // The price text is "￥" followed by the double's string, and the
                                // digits between the sign and the decimal point are enlarged 1.5x.
                                // Example: 12.5 gives "￥12.5", the span runs from 1 to 3, and "12"
                                // is enlarged.
                                String total_fee = "￥" + jo.getDoubleValue("total_fee");
                                SpannableString spannableString = new SpannableString(total_fee);
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
                                spannableString.setSpan(sizeSpan, total_fee.indexOf("￥") + 1, total_fee.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTvTotalPrice.setText(spannableString);
                                // Starts the payment countdown from the converted pay_overtime
                                // value.
                                mCountdownView.start(time);
                                break;

                            //待发货
                            case 2:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_unget);
                                if (type == 16) {
                                    mTvOrderCancel.setVisibility(View.GONE);
                                } else {
                                    mTvOrderCancel.setVisibility(View.VISIBLE);
                                }

                                mTvDelete.setVisibility(View.GONE);
                                mTvPay.setVisibility(View.GONE);
                                break;
                            //待收货
                            case 3:
                                mLayout4.setVisibility(View.VISIBLE);
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_unget);
                                mLayoutLogistics.setVisibility(View.VISIBLE);
                                mTvLogistics.setVisibility(View.VISIBLE);
                                mTvConfirm.setVisibility(View.VISIBLE);
                                if (type == 16) {
                                    mTvReturnApply.setVisibility(View.GONE);
                                } else {
                                    mTvReturnApply.setVisibility(View.VISIBLE);
                                }
                                // Auto-complete countdown, from auto_complete converted to
                                // milliseconds above.
                                mCountdownViewSuccess.start(autoTime);
                                mTvDelete.setVisibility(View.GONE);
                                break;
                            //已收货
                            case 4:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_success);
                                mLayout4.setVisibility(View.GONE);
                                mLayout3.setVisibility(View.GONE);
                                mLayoutLogistics.setVisibility(View.VISIBLE);
                                if (type == 16) {
                                    mTvReturnApply.setVisibility(View.GONE);
                                } else {
                                    mTvReturnApply.setVisibility(View.VISIBLE);
                                }

                                mTvDelete.setVisibility(View.GONE);
                                mTvLogistics.setVisibility(View.GONE);
                                mTvGoodComment.setVisibility(View.GONE);
                                if (type == 16) {
                                    mTvReBuySuccess.setVisibility(View.GONE);
                                } else {
                                    mTvReBuySuccess.setVisibility(View.VISIBLE);
                                }
                                break;
                            //已评价
                            case 5:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_success);
                                mLayout5.setVisibility(View.VISIBLE);
                                mTvDelete.setVisibility(View.GONE);
                                mLayoutLogistics.setVisibility(View.VISIBLE);
                                mTvLogistics.setVisibility(View.GONE);
                                mTvGoodComment.setVisibility(View.GONE);
                                if (type == 16) {
                                    mTvReBuySuccess.setVisibility(View.GONE);
                                    mTvReturnApply.setVisibility(View.GONE);
                                } else {
                                    mTvReBuySuccess.setVisibility(View.VISIBLE);
                                    mTvReturnApply.setVisibility(View.VISIBLE);
                                }

                                break;
                            //取消中
                            case 7:
                                // Status 7 matches the default branch, except that it hides
                                // layout_5 where default shows it.
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_success);
                                mLayout5.setVisibility(View.GONE);
                                mTvDelete.setVisibility(View.GONE);
                                mLayoutLogistics.setVisibility(View.VISIBLE);
                                mTvReturnApply.setVisibility(View.GONE);
                                mTvLogistics.setVisibility(View.GONE);
                                mTvGoodComment.setVisibility(View.GONE);
                                if (type == 16) {
                                    mTvReBuySuccess.setVisibility(View.GONE);
                                } else {
                                    mTvReBuySuccess.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Status 6 has no branch of its own and falls through into default, so
                            // status 6 and any unknown status render the same way.
                            case 6:
                                //已经退货
                            default:
                                mIconWait.setBackgroundResource(R.mipmap.icon_order_detail_success);
                                mLayout5.setVisibility(View.VISIBLE);
                                mTvDelete.setVisibility(View.GONE);
                                mLayoutLogistics.setVisibility(View.VISIBLE);
                                mTvReturnApply.setVisibility(View.GONE);
                                mTvLogistics.setVisibility(View.GONE);
                                mTvGoodComment.setVisibility(View.GONE);
                                if (type == 16) {
                                    mTvReBuySuccess.setVisibility(View.GONE);
                                } else {
                                    mTvReBuySuccess.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                        // This runs after the switch, so it overrides whatever cancel visibility a
                        // status set, including the VISIBLE from statuses 1 and 2.
                        if (type == 3) {
                            mTvOrderCancel.setVisibility(View.GONE);

                        }




                        // A new layout manager and adapter are built on every load, replacing the
                        // previous list.
                        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        final OrderDetailDataConverter converter = new OrderDetailDataConverter();
                        converter.setJsonData(response);
                        final OrderDetailAdapter adapter = OrderDetailAdapter.create(converter);
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                                final int itemType = (Integer) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
                                // item type 1 is a goods item
                                if (1 == itemType) {
                                    // Only goods rows open a detail page; taps on other row types
                                    // do nothing.
                                    int id = (Integer) entity.getField(CommonOb.MultipleFields.ID);
                                    startActivity(GoodDetailDelegate.newInstance(mContext, id));
                                }


                            }
                        });
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    //轨迹
    private void getExxpressData(String code, String sn) {
        // Fetches tracking events for the courier code and number. Only the first item's time and
        // context are shown, in tv_time and tv_info. With zero items, both views keep their
        // previous text.
        final Call<String> call = RestClient.builder()

                .loader(_mActivity)
                .url("v1/order/logistics")
                .params("express_code", code)
                .params("logistics_sn", sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jo = JSON.parseObject(response).getJSONObject("data");
                        final JSONArray ja = jo.getJSONArray("items");
                        final int size = ja.size();
                        final List<CommonOb> obs = new ArrayList<>();
                        if (size > 0) {
                            final JSONObject jsonObject = ja.getJSONObject(0);
                            final String context = jsonObject.getString("context");
                            final String time = jsonObject.getString("time");
                            mTvTime.setText(time);
                            mTvInfo.setText(context);

                        }


                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * List position and type of this order. Both are read from the launch bundle and echoed in the
     * "order_detail_commit" events and to the payment screen.
     */
    private int mPostion;
    private int mType;
    private int goodsId;
    private String order_sn = "";
    /**
     * With this start value, onPayClick does not block payment before getData stores the
     * response's value.
     */
    private int goods_sale_type = 2;

    /**
     * Fetches the cancel reasons with type 1 and stores the raw response in mReason. With isOpen
     * true, as onCancelClick uses it, the dialog also opens once the text arrives; with false, as
     * onBindView uses it, the reasons are only prefetched.
     */
    private void getCancelReson(final boolean isOpen) {
        final Call<String> call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/order/reason")
                .params("type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                        if (isOpen) {
                            showCancelDialog(id_2);
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * posted reloads run on the main thread.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks stops a delayed getData from running after the screen is
        // destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first; this class then reacts only to two actions.
        super.onMessageEvent(event);
        String action = event.getAction();
        // Sign-in and payment success both schedule getData 500 ms later on mRefreshHandler rather
        // than calling it directly. Other actions are ignored here.
        if ("sign_in".equals(action)) {
            //登录
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 500);
        } else if ("order_list_pay_success".equals(action)) {
            //支付成功
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 500);
        }
    }
}
