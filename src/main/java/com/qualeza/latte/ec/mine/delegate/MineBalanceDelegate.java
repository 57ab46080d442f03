/*
 * Shows the member's account balance and sends a withdrawal through whichever payout channel the
 * server currently names. On bind it loads the balance into mBalance and reads the stored profile
 * into token and uid. On every resume it stores the server's contract-signing URLs in Constant. A
 * withdraw click fetches the active channel and branches to one of three contract checks, and each
 * check opens either a withdraw screen carrying mBalance or a signing flow. EventBus messages
 * either mark isRefresh, so the next onResume reloads the balance, or re-run the linghuoxin
 * contract check, and every request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ResultModel;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.bean.PayChannelModel;
import com.qualeza.latte.ec.bean.TaxSignSuccessModel;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.uimodule.webpage.WebViewCommonActivity;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Registered under this ARouter path, so other screens open it by path and not by class.
 */
@Route(path = "/pages/Earnings/balance/balance")
public class MineBalanceDelegate extends BaseActivity {


    @BindView(R.id.iconBack)
    IconTextView mIconBack;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R.id.layoutMoneyDetail)
    LinearLayoutCompat mLayoutMoneyDetail;
    @BindView(R.id.btnRecharge)
    AppCompatButton mBtnRecharge;
    @BindView(R.id.layoutWithDraw)
    AppCompatButton mLayoutWithDraw;
    /**
     * Written only by getUserInfo and passed as the money extra to every withdraw screen; a
     * withdraw started before the balance response arrives carries 0.
     */
    private double mBalance = 0;
    /**
     * Set only when requestPayFlow picks the linghuoxin channel, from that channel's month
     * maximum, and forwarded as singleMax by checkLocalTax; stays empty for the other channels.
     */
    private String limitMax = "";

    @OnClick(R.id.iconBack)
    void onBackClick() {
        this.finish();
    }

    @OnClick(R.id.btnRecharge)
    void onRechargeClick() {
        ARouter.getInstance().build("/pages/Earnings/topUp/topUp").navigation();
    }

    @OnClick(R.id.layoutWithDraw)
    public void onWithDrawClick() {
        // The button never opens a withdraw screen itself; the active channel must be fetched
        // first.
        requestPayFlow();
    }

    /**
     * Fetches the withdraw_channel setting and tests its used key against each channel's key in a
     * fixed order: wangwangxin leads to checkSign, linghuoxin records its month maximum and leads
     * to checkLocalTax, and jiaxintang leads to checkSignWithJiaXinTang. When used matches none of
     * the three keys, the click has no visible effect.
     */
    private void requestPayFlow() {
        Call call = RestClient.builder()
                .url("v1/public/setting")
                .loader(_mActivity)
                .params("key", "withdraw_channel")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        // The fastjson object is serialised back to text with Gson so JsonHelper
                        // can map it onto PayChannelModel.
                        PayChannelModel dataBean = JsonHelper.toObject(new Gson().toJson(data), PayChannelModel.class);
                        if (dataBean.getUsed().equals(dataBean.getChannels().getWangwangxin().getKey())) {
                            checkSign();
                        } else if (dataBean.getUsed().equals(dataBean.getChannels().getLinghuoxin().getKey())) {
                            // limitMax must be set before checkLocalTax runs, because that call's
                            // success handler reads it.
                            limitMax = dataBean.getChannels().getLinghuoxin().getMonthMax();
                            checkLocalTax();
                        } else if (dataBean.getUsed().equals(dataBean.getChannels().getJiaxintang().getKey())) {
                            checkSignWithJiaXinTang();
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Asks whether the user has signed with the jiaxintang channel. A data value of 1 opens the
     * shop withdraw screen with the balance and channel_pay 1. Any other value, including a
     * missing field that fastjson reads as 0, opens the real-name check with fragmentType 1.
     */
    private void checkSignWithJiaXinTang() {
        Call call = RestClient.builder()
                .url("v1/jxt/is-signed")
                .loader(mContext)
                .success(response -> {
                    LogUtils.d("itfreashman v1/jxt/is-signed = " + response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getIntValue("data") == 1) {
                        ARouter.getInstance().build("/pages/Earnings/withdraw/withdraw_shop")
                                .withDouble("money", mBalance)
                                .withInt("channel_pay", 1)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/app/check/real/name")
                                .withInt("fragmentType", 1)
                                .navigation();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Filled from the first stored UserProfile in onBindView. checkSign sends uid as user_key and
     * appends token to the mini program page path; both stay empty strings when no profile is
     * stored or the read fails.
     */
    private String token = "";
    private String uid = "";
    private int type = 1;

    /**
     * Asks the linghuoxin service whether the contract is in place. When data is true, it opens
     * the tax cash-out screen with the balance and limitMax. When data is false or missing
     * (fastjson reads a missing boolean as false), it opens the signing web page at
     * Constant.TAX_H5, which holds whatever requestTaxUrl last stored. onMessageEvent runs it
     * again after tax_sign_success, so a finished signing continues straight to cash-out.
     */
    private void checkLocalTax() {
        Call call = RestClient.builder()
                .url("v1/linghuoxin/judge-contract")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean aBoolean = jsonObject.getBooleanValue("data");
                        if (aBoolean) {
                            ARouter.getInstance().build("/cash_out_tax/").withDouble("money", mBalance)
                                    .withString("singleMax", limitMax)
                                    .navigation();
                        } else {
                            LogUtils.d("itfreashman h5 = " + Constant.TAX_H5);
                            startActivity(WebViewCommonActivity.newInstance(mContext, "签约", Constant.TAX_H5));
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void checkTax() {
        LogUtils.d("itfreashman url = " + Constant.IS_TAX_SING);
        Call call = RestClient.builder()
                .url(Constant.IS_TAX_SING)
                .loader(this)
                .clearHeaders()
                .success(response -> {
                    LogUtils.d("itfreashman = " + response);
                    JSONObject jsonObject1 = JSON.parseObject(response);
                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                    if (jsonObject == null) {
                        LogUtils.d("itfreashman h5 = " + Constant.TAX_H5);
                        startActivity(WebViewCommonActivity.newInstance(mContext, "签约", Constant.TAX_H5));
                        return;
                    }
                    if (jsonObject != null) {

                        int esign_identity = jsonObject.getIntValue("esign_identity");
                        if (esign_identity == 1) {
                            notifySignSuccessTax(jsonObject);
                            ARouter.getInstance().build("/cash_out_tax/").withDouble("money", mBalance)
                                    .withString("singleMax", limitMax)
                                    .navigation();
                        } else {
                            LogUtils.d("itfreashman h5 = " + Constant.TAX_H5);
                            startActivity(WebViewCommonActivity.newInstance(mContext, "签约", Constant.TAX_H5));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        try {
                            if (code == 403) {//token失效
                                if (AccountManager.isSignIn()) {
                                    LatteLogger.d("itfreashman token 失效");
                                    EventBus.getDefault().post(new MessageEvent("logout_token", msg));
                                }
                            } else if (code == 10000) {
                                ResultModel bean = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("itfreashman onError ======= " + bean.message);
                                ToastUtils.show(bean.message);
                            } else if (code == 11002) {//地址错误
                                ResultModel bean = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("itfreashman onError ======= " + bean.message);
                                ToastUtils.show(bean.message);
                                EventBus.getDefault().post(new MessageEvent("hide_address_layout", ""));
                            } else if (code == 502) {//502Bad Gateway
                                ToastUtils.show(msg);
                            } else if (code < 0) {
                                LogUtils.d("itfreashman h5 = " + Constant.TAX_H5);
                                startActivity(WebViewCommonActivity.newInstance(mContext, "签约", Constant.TAX_H5));
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                                ToastUtils.show("网络错误");
                            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                                LatteLogger.d("hjb canceld");
                            } else if (!TextUtils.isEmpty(msg) &&

                                    (msg.contains("UnknownHostException")
                                            || msg.contains("Unable to resolve host")
                                            || msg.contains("connect")
                                            || msg.contains("only-if-cached")
                                    )
                            ) {
                                ToastUtils.show("请检查网络");
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                                ToastUtils.show("Not Found");
                            } else {
                                ResultModel bean = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("itfreashman onError ======= " + bean.message);
                                ToastUtils.show(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void notifySignSuccessTax(JSONObject res) {
        TaxSignSuccessModel taxSignSuccessModel = JsonHelper.toObject(new Gson().toJson(res), TaxSignSuccessModel.class);
        if (taxSignSuccessModel == null) {
            return;
        }
        Call call = RestClient.builder()
                .url("v1/linghuoxin/contract-sign")
                .params("response", taxSignSuccessModel)
                .success(s -> {
                    LogUtils.d("itfreashman = " + s);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    @OnClick(R.id.layoutMoneyDetail)
    void onMoneyDetailClick() {
        // The balance history screen is started from the Intent that its newInstance factory
        // builds.
        startActivity(BalanceListDelegate.newInstance(mContext));
    }

    @OnClick(R.id.layoutWithDrawDetail)
    void onWithdrawDetailClick() {

        startActivity(WithdrawListDelegate.newInstance(mContext));

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_balance;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height before the title and data are filled in.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("余额");
        // The balance request starts before the database read, and the two do not depend on each
        // other.
        getUserInfo();
        try {
            //先从数据存获取用户信息
            List<UserProfile> userProfiles = DatabaseManager.getInstance(mContext).getDao().loadAll();
            if (userProfiles.size() > 0) {
                UserProfile userProfile = userProfiles.get(0);
                token = userProfile.getAccessToken();
                uid = userProfile.getUserId() + "";

                type = userProfile.getLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by sign_in or withdraw_success events and cleared in onResume, so several such events
     * before one resume cause a single balance reload.
     */
    private boolean isRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        // Starts false, so the first resume after onBindView does not load the balance a second
        // time; later resumes reload it only after a flagged event.
        if (isRefresh) {
            isRefresh = false;
            getUserInfo();
        }
        // Runs on every resume, including the first, so the static signing URLs follow the
        // server's latest values while this screen is shown.
        requestTaxUrl();
    }

    /**
     * Loads the linghuoxin signing settings and copies h5SignUrl and isSignUrl into the static
     * Constant fields. checkLocalTax reads TAX_H5 from there when it opens the signing page.
     */
    private void requestTaxUrl() {
        Call call = RestClient.builder()
                .url("v1/linghuoxin/setting")
                .success(s -> {
                    LogUtils.d("itfreashman response = " + s);
                    JSONObject jsonObject = JSON.parseObject(s);

                    JSONObject data = jsonObject.getJSONObject("data");
                    String h5SignUrl = data.getString("h5SignUrl");
                    String isSignUrl = data.getString("isSignUrl");

                    Constant.TAX_H5 = h5SignUrl;
                    Constant.IS_TAX_SING = isSignUrl;
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // sign_in and withdraw_success only mark isRefresh, so the balance reload waits for
        // onResume; tax_sign_success re-runs checkLocalTax at once. The base handler runs first
        // for every event.
        if (event.getAction().equals("sign_in") || event.getAction().equals("withdraw_success")) {
            isRefresh = true;
        } else if (event.getAction().equals("tax_sign_success")) {
            checkLocalTax();
        }
    }

    /**
     * Fetches member statistics, stores data.balance in mBalance and shows it formatted by
     * MoneyCaculateUtils.transFormatMoney. fastjson's getDoubleValue yields 0 when balance is
     * absent, so the screen then shows a zero balance and not an error.
     */
    private void getUserInfo() {
        Call get = RestClient.builder()
                .url("v1/member/member-stat")
                .loader(_mActivity)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        mBalance = data.getDoubleValue("balance");
                        mTvTotalMoney.setText(MoneyCaculateUtils.transFormatMoney(mBalance));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(get);
    }

    /**
     * Checks the wangwangxin contract with a signed request. Status 1 opens the shop withdraw
     * screen with the balance. Any other status opens a WeChat mini program page with the stored
     * token in its path so the user can sign there.
     */
    private void checkSign() {
        // Unix time in whole seconds, sent as time and also hashed into sign, so both values
        // describe the same instant; for example, 12345678 ms gives 12345.
        long timestamp = System.currentTimeMillis() / 1000L;
        // The uppercase hex MD5 of the merchant key followed directly by the decimal timestamp,
        // matching the merchant_key and time parameters sent with it.
        String signature = EncryptUtils.encryptMD5ToString("MYCP" + timestamp).toUpperCase();
        Call call = RestClient.builder()
                .url(ApiMethod.THIRDPARTY_CONTRACT_GET_CONTRACT)
                .params("merchant_key", "MYCP")
                .params("time", timestamp)
                .params("sign", signature)
                .params("user_key", uid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int status = data.getIntValue("status");
                        if (status == 1) {//1-已签约
                            ARouter.getInstance().build("/pages/Earnings/withdraw/withdraw_shop")
                                    .withDouble("money", mBalance)
                                    .navigation();
                        } else {
                            try {
                                // If the mini program reports success, vip_success is broadcast
                                // with the returned user info and this screen closes; on failure
                                // only a message is shown. Exceptions thrown while opening it are
                                // printed, so the screen simply stays put.
                                LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
                                    @Override
                                    public void onSignInSuccess(String userInfo) {
                                        LatteLogger.d("wxmini", userInfo);
                                        EventBus.getDefault().post(new MessageEvent("vip_success", userInfo));
                                        finish();
                                    }

                                    @Override
                                    public void onSignFail(String message) {
                                        LatteLogger.d("wxmini", message);
                                        showMessage("跳转失败");
                                    }
                                }).openMiniProgramePaywithId("pages/index/index?merchant_key=MYCP&token=" + token, "YOUR_MINI_PROGRAM_ID");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


}
