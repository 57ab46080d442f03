/*
 * Runs a recharge screen: the user types an amount, picks one of two payment channels and
 * confirms. Confirming posts the amount and the channel code to v1/pay/recharge. The response's
 * data object supplies recharge_sn and the payment parameters, which go to payAli or wxpay
 * according to type. On a successful payment either path shows a message, posts a "pay_success"
 * MessageEvent on EventBus and calls getCoupon(recharge_sn), which chains two coupon requests and
 * may end in a RechargeCouponPop. The fields type and recharge_sn are the state shared across
 * these steps, and every request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.pay.IAlPayResultListener;
import com.qualeza.latte.ec.pay.PayAsyncTask;
import com.qualeza.latte.ec.widget.RechargeCouponPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 充值中心
 */

@Route(path = "/pages/Earnings/topUp/topUp")
public class MineRechargeDelegate extends BaseActivity   {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edtMoney)
    AppCompatEditText mEdtMoney;
    @BindView(R2.id.iconSelectAli)
    IconTextView mIconSelectAli;
    @BindView(R2.id.iconSelectWx)
    IconTextView mIconSelectWx;
 @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.btnSure)
    AppCompatButton mBtnSure;
    /**
     * Channel code sent as "type" and checked again in payRecharge's callback: 2 routes to payAli,
     * 3 to wxpay. It starts at 3, so the wxpay path is the default until a channel row is tapped.
     */
    private int type = 3;
    private String cardName = "";
    private String cardNumber = "";
    private String realName = "";
    /**
     * Set from the recharge response before either payment starts, then read by the success
     * callbacks to ask for the gift coupon; it always holds the serial of the latest recharge
     * response.
     */
    private String recharge_sn ="";

    @OnClick(R2.id.iconBack)
    void onBackClick(){
        finish();
    }

    @OnClick(R2.id.btnSure)
    void onSureClick(){

        payRecharge();
    }

    /**
     * Selecting a channel sets type and recolors both icons so only the chosen one is red;
     * onWxClick below does the mirror image with code 3.
     */
    @OnClick(R2.id.layoutAlipay)
    void onAlipayClick(){
        type=2;
        mIconSelectAli.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_red_fff90e07));
        mIconSelectWx.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_999999));
    }

    @OnClick(R2.id.layoutWx)
    void onWxClick(){
        type=3;
        mIconSelectAli.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_999999));
        mIconSelectWx.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_red_fff90e07));

    }
    @Override
    public int setLayout() {
        return R.layout.delegate_mine_recharge;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("充值");
        // Gives the toolbar layout room for the status bar through the base class helper.
        setStatusBarHeight(mLayoutToolbar);

    }


    /**
     * The amount is sent as the edit text's string, exactly as typed. type is read once when the
     * request is built and again when the response arrives, so the pay path follows whichever
     * channel is selected at that later moment.
     */
    private void payRecharge() {
        Call call = RestClient.builder().url("v1/pay/recharge")
                .params("amount",mEdtMoney.getText().toString())
                .params("type",type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // data carries recharge_sn plus channel-specific payment fields; each pay
                        // method parses the full response again to read its own keys.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        recharge_sn = jsonObject.getString("recharge_sn");
                        // type is only ever 2 or 3 in this class, so exactly one pay path runs.
                        if (type==2){
                            payAli(response);
                        }else if (type==3){
                            wxpay(response);
                        }
                    }
                }).raw().error(new GlobleError()).build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Shows the loader at once, then waits 2000 ms before asking for the recharge gift; the loader
     * is stopped only inside the success callback.
     */
    private void getCoupon(String recharge_sn) {

        LatteLoader.newInstace().showLoading(mContext);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                Call call = RestClient.builder().url("v1/coupon/recharge-give")
                        .params("recharge_sn",recharge_sn)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LatteLoader.newInstace().stopLoading();
                                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                                // A null data object means no gift, and nothing more happens.
                                if (jsonObject!=null){
                                    LatteLogger.d("ztt  :"+jsonObject.toJSONString());
                                    String info = jsonObject.getString("info");
                                    // fastjson's getDoubleValue and getIntValue return 0 for a
                                    // missing key, so a response without "id" gives couponId 0 and
                                    // no popup.
                                    double money = jsonObject.getDoubleValue("money");
                                    int couponId = jsonObject.getIntValue("id");
                                    if (couponId!=0){
                                        getCoupon(couponId,info,money);
                                    }
                                }
                            }
                        }).error(new GlobleError()).build().get();
                mCalls.add(call);
            }

        }, 2000);

    }

    /**
     * Claims the coupon through ajax-get with a loader, and shows the popup only on success, using
     * the title and money from the recharge-give response rather than this response's body.
     */
    private void getCoupon(int couponId,String title, double money){
        Call call = RestClient.builder().url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids",couponId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        new RechargeCouponPop(mContext,title,money,R.mipmap.icon_recharge_coupon_bg).showPopupWindow();
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Starts PayAsyncTask on AsyncTask's shared thread pool with requestUrl from the data object
     * as its single parameter. The listener turns each outcome into a message and a log line.
     */
    private void payAli(String response) {
        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        String appId = jsonObject.getString("appId");
        String paySign = jsonObject.getString("paySign");
        String packageString = jsonObject.getString("package");
        String signType = jsonObject.getString("signType");
        String timeStamp = jsonObject.getString("timeStamp");
        String nonceStr = jsonObject.getString("nonceStr");
        String requestUrl = jsonObject.getString("requestUrl");

        new PayAsyncTask(this, new IAlPayResultListener() {
            @Override
            public void onPaySuccess() {
                // getCoupon only schedules its request, so the success message and the event
                // follow without waiting two seconds.
                getCoupon(recharge_sn);
                showMessage("充值成功");
                EventBus.getDefault().post(new MessageEvent<>("pay_success", ""));
            }

            @Override
            public void onPaying() {
                LatteLogger.d("onPaying");

            }

            @Override
            public void onPayFail(String errorMsg) {
                LatteLogger.d("onPayFail");
                showMessage("充值失败："+errorMsg);

            }

            @Override
            public void onPayCancel() {
                showMessage("充值取消");
                LatteLogger.d("onPayCancel");

            }

            @Override
            public void onPayConnectError() {
                // A connection error is only logged; the user sees no message for it.
                LatteLogger.d("onPayConnectError");

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{requestUrl});
    }


    /**
     * Reads lowercase keys (appid, partnerid, prepayid, noncestr, timestamp, package, sign),
     * unlike the camelCase keys in payAli, and copies them into a PayReq field by field.
     */
    private void wxpay(String response) {
        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        String appId = jsonObject.getString("appid");
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String pack = jsonObject.getString("package");
        String paySign = jsonObject.getString("sign");
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = pack;
        req.sign = paySign;
        req.extData = "app data";

        LatteLogger.d("hjb sign=" + paySign);
        // A null or empty prepayid ends here, before any callback is registered or any request is
        // sent.
        if(TextUtils.isEmpty(prepayId)){
            showMessage("微信商户异常");
            return;
        }

        // The callback is set on the shared LatteWeChat instance before pay(req), so the payment
        // result comes back to this screen. Success mirrors the payAli path, failure shows a
        // message, and cancel does nothing.
        LatteWeChat.getInstance().setPayCallback(new IWeChatPayCallback() {
            @Override
            public void onPaySuccess() {
                showMessage("充值成功");
                getCoupon(recharge_sn);
                EventBus.getDefault().post(new MessageEvent<>("pay_success", ""));
            }

            @Override
            public void onPayFail() {
                showMessage("调用微信支付失败");

            }

            @Override
            public void onPayCancel() {

            }
        }).pay(req);
    }
}
