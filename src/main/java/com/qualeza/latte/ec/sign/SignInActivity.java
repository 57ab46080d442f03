/*
 * Runs the sign-in screen: password login, WeChat login, a show/hide toggle for the password
 * field, and navigation back to the main page or to password reset. Binding the view signs the
 * account out and wipes the cached profile, so reaching the app's signed-in state needs a fresh
 * login. Both login paths post app, device and network details to the server and pass the response
 * to SignHandler.onSignIn for storage. They then save the username, request a separate
 * live-service token through initLiveLogin, post a "sign_in" event and close the activity. Leaving
 * without logging in posts a "main_index" event carrying a page index.
 */
package com.qualeza.latte.ec.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.mine.delegate.UserResetPasswordDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.UidUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SignInActivity extends BaseActivity {

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop;

    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;

    @BindView(R2.id.edtPassword)
    AppCompatEditText mEdtPassword;

    @BindView(R2.id.tvResetPassword)
    AppCompatTextView mTvResetPassword;

    @BindView(R2.id.btnLogin)
    AppCompatButton mBtnLogin;

    @BindView(R2.id.iconWeChat)
    AppCompatImageButton mIconWechat;

    @BindView(R2.id.iconQQ)
    AppCompatImageButton mIconQQ;

    @BindView(R2.id.iconSinna)
    AppCompatImageButton mIconSinna;

    @BindView(R2.id.tvRegister)
    AppCompatTextView mTvRegister;

    @BindView(R2.id.textView1)
    AppCompatTextView mTv1;
    @BindView(R2.id.textView2)
    AppCompatTextView mTv2;

    @BindView(R2.id.iconPassword)
    IconTextView mIconPassword;

    @BindView(R2.id.layoutPassword)
    LinearLayoutCompat mLayoutPassword;

    /**
     * Passed to SignHandler.onSignIn, which skips its callback when this is null.
     */
    private ISignListener mISignListener = null;

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        return intent;
    }

    //重置密码
    @OnClick(R2.id.tvResetPassword)
    public void onResetClick() {
        startActivity(new Intent(mContext, UserResetPasswordDelegate.class));

    }

    //顶部主页面
    @OnClick(R2.id.iconBack)
    public void onBackClick() {

        // The event carries appLive only when it equals -99; every other value is sent as 0.
        if (appLive == -99) {
            EventBus.getDefault().post(new MessageEvent("main_index", appLive));
        } else {
            EventBus.getDefault().post(new MessageEvent("main_index", 0));
        }

        finish();
    }

    /**
     * 是否显示密码
     */
    private boolean isShowPassword = false;

    @OnClick(R2.id.iconPassword)
    public void onPassworidClick() {
        // Each tap flips isShowPassword and swaps both the icon glyph and the password field's
        // input type; the shown state uses TYPE_CLASS_TEXT.
        if (isShowPassword) {
            mIconPassword.setText("{icon-645}");
            isShowPassword = false;
            mEdtPassword.setInputType(129);

        } else {
            mIconPassword.setText("{icon-646}");
            isShowPassword = true;
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT);

        }
        // The cursor is placed after the last character: text of length 6 gives position 6, and an
        // empty field gives 0.
        String editPs = mEdtPassword.getText().toString();
        int pos = !TextUtils.isEmpty(editPs) ? editPs.length() : 0;
        mEdtPassword.setSelection(pos);
    }

    @Override
    public void onBackPressed() {
        // The super call handles the back press first, and the event then always asks for index 0,
        // unlike the back icon.
        super.onBackPressed();
        EventBus.getDefault().post(new MessageEvent("main_index", 0));
    }

    /**
     * 密码登录
     */
    @OnClick(R2.id.btnLogin)
    void onClickSignIn() {
        // checkForm runs both checks and shows a message for each empty field. The request is
        // built only when phone and password are both non-empty.
        if (checkForm()) {
            // Sends the entered account and password to login-old as a raw body, together with
            // app, system, device and network details; errors go to GlobleError.
            Call call = RestClient.builder()
            .url("v1/member/login-old")
                    .loader(_mActivity)
                    .params("account", mEdtPhone.getText().toString())
                    .params("password", mEdtPassword.getText().toString())
                    .params("appName", AppUtils.getAppName())
                    .params("appVersion", AppUtils.getAppVersionName())
                    .params("systemType", "android")
                    .params("systemVersion", DeviceUtils.getSDKVersionName())
                    .params("deviceId", UidUtils.getUniquePsuedoID())
                    .params("deviceModel", DeviceUtils.getModel())
                    .params("deviceName", UidUtils.getDeveiceBrand())
                    .params("uiMode", UidUtils.isTabletDevice(mContext))
                    .params("operator", NetworkUtils.getNetworkOperatorName())
                    .params("connectionType", NetworkUtils.getNetworkType().name())
                    .params("channel", "local")
            .success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // On this path the sign_in event is posted before SignHandler stores the
                        // profile and token. The WeChat path posts it afterwards.
                        EventBus.getDefault().post(new MessageEvent("sign_in", "登录成功"));
                        SignHandler.onSignIn(response, mISignListener);
                        JSONObject obj_profile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
                        JSONObject obj_member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
                        // This is the memberProfile id, whereas SignHandler uses the member id as
                        // the user id.
                        long id = obj_profile.getLong("id");
                        String username = obj_member.getString("username");
                        //保存直播用户名
                        LattePreference.addCustomAppProfile("username", username);
                        //看播、开播登录
                        initLiveLogin(id, username);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).raw()
            .error(new GlobleError())
            .build()
            .postRaw();
            mCalls.add(call);
        }
    }

    @OnClick(R2.id.iconWeChat)
    void onClickWeChat() {

        // The callback is registered before signIn starts the WeChat flow. On success, the
        // returned string is sent to the server as the authorization code.
        LatteWeChat.getInstance()
                .onSignSuccess(new IWeChatSignInCallback() {
                    @Override
                    public void onSignInSuccess(String userInfo) {
                        getWxUserInfo(userInfo);
                    }

                    @Override
                    public void onSignFail(String errorMsg) {
                        showMessage("微信登录失败：" + errorMsg);
                    }
                })
                .signIn();
    }

    //注册账号
    @OnClick(2131429198)
    public void onRegisterClick() {
        showMessage("关注公众号 前往注册");
    }

    private boolean checkForm() {
        String phone = mEdtPhone.getText().toString();
        String password = mEdtPassword.getText().toString();
        boolean isPass = true;

        // Neither value is trimmed, so a field holding only spaces passes.
        if (phone.isEmpty()) {
            showMessage("用户昵称不能为空");
            isPass = false;

        }

        if (password.isEmpty()) {
            showMessage("请填写密码");
            isPass = false;
        }

        return isPass;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_sign_in;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Opening the screen marks the account signed out locally and deletes the stored profile.
        // A database failure is printed and ignored, so the screen still loads.
        AccountManager.setSignState(false);

        try {
            //清楚缓存的用户信息
            DatabaseManager.getInstance().getDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 微信登录授权制动登录接口
     *
     * @param code
     */
    private void getWxUserInfo(String code) {
        // Sends the same device details as the password login, plus the WeChat code. Here the
        // sign_in event is posted only after SignHandler has stored the profile.
        Call call = RestClient.builder()
                .url("v1/third/wxapp-login")
                .params("code", code)
                .params("appName", AppUtils.getAppName())
                .params("appVersion", AppUtils.getAppVersionName())
                .params("systemType", "android")
                .params("systemVersion", DeviceUtils.getSDKVersionName())
                .params("deviceId", UidUtils.getUniquePsuedoID())
                .params("deviceModel", DeviceUtils.getModel())
                .params("deviceName", UidUtils.getDeveiceBrand())
                .params("uiMode", UidUtils.isTabletDevice(mContext))
                .params("operator", NetworkUtils.getNetworkOperatorName())
                .params("connectionType", NetworkUtils.getNetworkType().name())
                .params("channel", "local")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //注册信息持久化
                        SignHandler.onSignIn(response, mISignListener);

                        JSONObject obj_profile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
                        JSONObject obj_member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
                        long id = obj_profile.getLong("id");

                        String username = obj_member.getString("username");
                        //保存直播用户名
                        LattePreference.addCustomAppProfile("username", username);
                        //看播、开播登录
                        initLiveLogin(id, username);
                        //通知界面登录成功
                        EventBus.getDefault().post(new MessageEvent("sign_in", "登录成功"));
                        finish();
                    }
                })

                .error(new GlobleError())
                .raw().build().postRaw();
        mCalls.add(call);

    }

    /**
     * Checked by onBackClick, which forwards it in the main_index event only when it is -99.
     */
    int appLive;

    /**
     * 看播、开播登录
     */
    private void initLiveLogin(long id, String userName) {
        // A null or empty username is sent as "" for nick_name.
        if (EmptyUtils.isEmpty(userName)) {
            userName = "";
        }
        // This request is not added to mCalls. On success, the returned data.token is saved as
        // liveToken; failures are only logged, and the caller does not check the outcome before
        // finishing.
        RestClient.builder().url(ApiMethod.USER_LOGIN_LIVE)
                .params("external_id", id)
                .params("nick_name", userName)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String token = JSON.parseObject(response).getJSONObject("data").getString("token");
                        LattePreference.addCustomAppProfile("liveToken", token);
                    }
                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(msg);
            }
        }).build().postRaw();
    }

}
