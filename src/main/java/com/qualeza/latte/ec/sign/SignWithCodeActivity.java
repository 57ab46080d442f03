/*
 * Sign-in screen that logs a member in by phone plus SMS code, by phone plus password, or through
 * LatteWeChat authorization, with loginType choosing between the first two and RestClient posting
 * each request. A successful login runs responseLogin: it broadcasts a sign_in event, hands the
 * response to SignHandler, stores the username, asks for a live-service token through
 * initLiveLogin and finishes one second later. LatteWeChat accounts without a phone go through
 * responseLogin2 instead and open the bind-phone screen; this screen stays open until a
 * bind_phone_finish event arrives. Sending a code starts a Timer whose ticks drive a 60-second
 * resend countdown through onTimer on the UI thread. Text watchers on both fields enable the
 * buttons and show the clear icons once the fields have text.
 */
package com.qualeza.latte.ec.sign;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ResultModel;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.activity.LoginWithWxBindPhoneActivity;
import com.qualeza.latte.ec.config.Constant;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.SignInBindPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.UidUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/mine/sign")
public class SignWithCodeActivity extends BaseActivity implements ITimerListener {

    /**
     * Values of loginType: with TYPE_CODE the second field is sent as an SMS code to
     * v1/member/login, and with TYPE_PWD it is sent as a password to v1/member/login-old.
     */
    private static final int TYPE_CODE = 0x01;
    private static final int TYPE_PWD = 0x02;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;

    @BindView(R2.id.iv_account_input_close)
    AppCompatImageView iv_account_input_close;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.tv_send)
    AppCompatTextView mTvSend;

    /**
     * Holds either the SMS code or the password, depending on loginType. showView clears it and
     * swaps its hint and masking on every mode switch.
     */
    @BindView(R2.id.edt_pwd)
    AppCompatEditText mEdtPwd;
    @BindView(R2.id.iv_pwd_input_close)
    AppCompatImageView iv_pwd_input_close;
    @BindView(R2.id.tv_change_sign)
    AppCompatTextView mTvChangeSign;
    @BindView(R2.id.layout_sure)
    LinearLayoutCompat mLayoutSure;

    /**
     * Countdown timer for the resend button, and null while no countdown runs. initTimer replaces
     * it, and onTimer and onDestroy cancel it and set it to null.
     */
    private Timer mTimer;
    /**
     * Seconds left on the resend countdown. initTimer resets it to 60, and each tick of onTimer
     * lowers it by one.
     */
    private int mCount = 60;
    ScheduledExecutorService scheduledExecutorService = new ScheduledThreadPoolExecutor(2);


    @Override
    public int setLayout() {
        return R.layout.activity_code_sign_layout;
    }

    /**
     * Set from the "appLive" Intent extra by SignWithCodeActivity$$ARouter$$Autowired, which keeps
     * the current value, 0 by default, when the extra is absent.
     */
    int appLive;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(mLayoutToolbar);
        // These listeners are removed again in onDestroy, so the registrations here and the
        // removals there must stay paired.
        mEdtPhone.addTextChangedListener(phoneTextWatcher);
        mEdtPwd.addTextChangedListener(pwdTextWatcher);
    }

    public static Intent newInstance(Context context) {
        return new Intent(context, SignWithCodeActivity.class);
    }

    /**
     * Nothing in this class assigns it after the null initializer, and it is passed unchanged to
     * SignHandler.onSignIn.
     */
    private ISignListener mISignListener = null;

    @OnClick(R2.id.layout_sure)
    public void onSureClick() {
        // checkForm shows its own messages, so a failed check needs no further feedback here. The
        // keyboard is hidden only when a request is about to go out.
        if (checkForm()) {
            closeAllKeyBoard();
            if (loginType == TYPE_CODE) {
                sign();
            } else if (loginType == TYPE_PWD) {
                signPwd();
            }
        }
    }

    /**
     * Hides the soft keyboard through the window tokens of both input fields before a login
     * request starts.
     */
    private void closeAllKeyBoard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdtPhone.getWindowToken(), 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEdtPwd.getWindowToken(), 0);
    }

    @OnClick(R2.id.tv_send)
    public void onSendClick() {
        sendCode();
    }

    @OnClick(R2.id.iv_wx)
    public void onwxClick() {
        // onSignSuccess registers the callback before signIn starts authorization. getWxUserInfo
        // then posts the string the callback delivers as the code parameter. Any exception thrown
        // while starting is only printed.
        try {
            LatteWeChat.getInstance()
                    .onSignSuccess(new IWeChatSignInCallback() {
                        @Override
                        public void onSignInSuccess(String userInfo) {
                            getWxUserInfo(userInfo);
                        }

                        @Override
                        public void onSignFail(String error) {
                            showMessage("微信登录失败：" + error);
                        }
                    })
                    .signIn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads data.member.phone from the third-party login response. A null or empty phone logs in
     * without finishing and opens LoginWithWxBindPhoneActivity, while a present phone runs the
     * full responseLogin, which finishes this screen. If data or member is missing, the chained
     * getJSONObject call returns null and the next call throws NullPointerException.
     */
    private void bindPhoneByWeixin(String response) {
        String phone = JSON.parseObject(response).getJSONObject("data").getJSONObject("member").getString("phone");
        if (TextUtils.isEmpty(phone)) {
            responseLogin2(response);
            startActivity(LoginWithWxBindPhoneActivity.newInstance(this));
        } else {
            responseLogin(response);
        }
    }

    @OnClick(R2.id.tv_change_sign)
    public void onTypeClick() {
        // Flips between the two modes. showView then empties the second field, so text entered in
        // one mode is never carried into the other.
        loginType = loginType == TYPE_CODE ? TYPE_PWD : TYPE_CODE;
        showView();
    }

    @OnClick(R2.id.iv_close)
    public void closeLogin() {
        // Posts auto_switch_home with true before finishing, the same event onBackPressed sends.
        EventBus.getDefault().post(new MessageEvent("auto_switch_home", true));
        finish();
    }

    @OnClick(R2.id.iv_account_input_close)
    public void clearAccountInput() {
        mEdtPhone.setText("");
    }

    @OnClick(R2.id.iv_pwd_input_close)
    public void clearPwdInput() {
        mEdtPwd.setText("");
    }

    private int loginType = TYPE_CODE;

    /**
     * Code mode shows plain text and the send button, and password mode masks the input and hides
     * the send button. In each mode the switch label names the other mode.
     */
    private void showView() {
        mEdtPwd.setText("");
        if (loginType == TYPE_CODE) {
            mTvChangeSign.setText("账号登录");
            mTvSend.setVisibility(View.VISIBLE);
            mEdtPwd.setHint("请输入验证码");
            mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (loginType == TYPE_PWD) {
            mTvChangeSign.setText("验证码登录");
            mTvSend.setVisibility(View.GONE);
            mEdtPwd.setHint("请输入密码");
            mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowOrDismiss();//每次回到界面时刷新收益开关
    }

    @Override
    public void onDestroy() {
        mEdtPhone.removeTextChangedListener(phoneTextWatcher);
        mEdtPwd.removeTextChangedListener(pwdTextWatcher);
        // Cancelling stops further ticks, so onTimer no longer posts updates after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Both checks always run instead of stopping at the first failure, so with both fields empty
     * two messages appear and the method returns false. It checks only for emptiness; the phone
     * format is checked only in sendCode.
     */
    private boolean checkForm() {

        final String phone = mEdtPhone.getText().toString();
        final String pwd = mEdtPwd.getText().toString();

        boolean isPass = true;

        if (phone.isEmpty()) {
            showMessage("手机号不能为空");
            isPass = false;
        }

        if (TextUtils.isEmpty(pwd)) {
            if (loginType == TYPE_CODE) {
                showMessage("请填写验证码");
            } else if (loginType == TYPE_PWD) {
                showMessage("请填写密码");
            }
            isPass = false;
        }
        return isPass;
    }

    private void sign() {
        // Trims both fields before sending, while signPwd sends them untrimmed. The returned Call
        // is added to mCalls.
        Call call = RestClient.builder()
                .url("v1/member/login")
                .loader(_mActivity)
                .params("account", mEdtPhone.getText().toString().trim())
                .params("code", mEdtPwd.getText().toString().trim())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        responseLogin(response);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Code 11002 shows SignInBindPop, 302 parses msg as JSON for a QR popup,
                        // and every other code falls back to GlobleError's own handling.
                        if (code == 11002) {//标注绑定账号异常
                            new SignInBindPop(mContext).showPopupWindow();
                        } else if (code == 302) {
                            handleLoginException302(msg);
                        } else {
                            super.onError(code, msg);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();//post请求
        mCalls.add(call);
    }

    private void handleLoginException302(String msg) {
        // msg must be a JSON body with a data object. When data.code_url is empty or missing,
        // Constant.SHARE_URL becomes the QR content instead. The top-level message becomes the
        // popup text next to the 100 by 100 bitmap.
        final String code_url = JSON.parseObject(msg).getJSONObject("data").getString("code_url");
        String message = JSON.parseObject(msg).getString("message");
        Bitmap codeImg;
        if (TextUtils.isEmpty(code_url)) {
            codeImg = QRCodeUtil.createQRCodeBitmap(Constant.SHARE_URL, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        } else {
            codeImg = QRCodeUtil.createQRCodeBitmap(code_url, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        }
        new SignQrPop(mContext, codeImg, message).showPopupWindow();
    }

    private void signPwd() {
        // Besides the raw password, sends app and device details gathered from AppUtils,
        // DeviceUtils, UidUtils and NetworkUtils, with channel fixed to local. The error branches
        // match those in sign.
        Call call = RestClient.builder()
                .url("v1/member/login-old")
                .loader(_mActivity)
                .params("account", mEdtPhone.getText().toString())
                .params("password", mEdtPwd.getText().toString())

                // 应用名称
                .params("appName", AppUtils.getAppName())
                // 应用版本名称
                .params("appVersion", AppUtils.getAppVersionName())
                // 系统平台
                .params("systemType", "android")
                // 系统版本
                .params("systemVersion", DeviceUtils.getSDKVersionName())
                // 独立设备号
                .params("deviceId", UidUtils.getUniquePsuedoID())
                // 设备型号
                .params("deviceModel", DeviceUtils.getModel())
                // 设备品牌
                .params("deviceName", UidUtils.getDeveiceBrand())
                // 终端类型 false手机 true平板
                .params("uiMode", UidUtils.isTabletDevice(mContext))
                // 运营商
                .params("operator", NetworkUtils.getNetworkOperatorName())
                // 网络类型
                .params("connectionType", NetworkUtils.getNetworkType().name())
                // 渠道号
                .params("channel", "local")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        responseLogin(response);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 11002) {//标注绑定账号异常
                            new SignInBindPop(mContext).showPopupWindow();
                        } else if (code == 302) {
                            handleLoginException302(msg);
                        } else {
                            super.onError(code, msg);
                        }
                    }
                })

                .raw()
                .build()
                .postRaw();//post请求
        mCalls.add(call);
    }

    private void responseLogin(String response) {
        // The sign_in event and SignHandler run before any parsing, so a response without
        // data.memberProfile or data.member throws only after both have run.
        EventBus.getDefault().post(new MessageEvent("sign_in", "登录成功"));
        SignHandler.onSignIn(response, mISignListener);
        final JSONObject memberProfile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
        final JSONObject member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
        long id = memberProfile.getLong("id");
        String username = member.getString("username");
        LattePreference.addCustomAppProfile("username", username);

        // memberProfile.id becomes external_id and the username becomes nick_name for the
        // live-service login.
        initLiveLogin(id, username);

        // Finishing waits one second and is delivered on the main thread, where finish must be
        // called.
        Observable.just("tick").delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Same steps as responseLogin but without the delayed finish, so the activity stays open
     * behind the bind-phone screen.
     */
    private void responseLogin2(String response) {
        EventBus.getDefault().post(new MessageEvent("sign_in", "登录成功"));
        SignHandler.onSignIn(response, mISignListener);
        final JSONObject memberProfile = JSON.parseObject(response).getJSONObject("data").getJSONObject("memberProfile");
        final JSONObject member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
        long id = memberProfile.getLong("id");
        String username = member.getString("username");
        LattePreference.addCustomAppProfile("username", username);

        initLiveLogin(id, username);
    }

    /**
     * Validates the phone before any request: an empty phone stops with one message, and a number
     * that fails isChinaPhoneLegal stops with another. The countdown starts only after the server
     * reports success.
     */
    private void sendCode() {
        String phone = mEdtPhone.getText().toString();
        if (phone.isEmpty()) {
            showMessage("请输入手机号");
            return;
        }
        if (!isChinaPhoneLegal(phone)) {
            showMessage("手机号码格式不正确！");
            return;
        }
        RestClient.builder()
                .url("v1/member/sms")
                .loader(_mActivity)
                .params("phone", phone)
                .params("type", 7)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("发送成功");
                        initTimer();
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Here code 11002 shows a toast with the message parsed from msg by Gson,
                        // and 302 encodes msg itself, not a parsed URL, into the QR image and uses
                        // it as the popup text.
                        if (code == 11002) {//标注绑定账号异常
                            ResultModel model = new Gson().fromJson(msg, ResultModel.class);
                            LatteLogger.d("appdev onError ======= " + model.message);
                            ToastUtils.show(model.message);
                        } else if (code == 302) {
                            Bitmap codeImg = QRCodeUtil.createQRCodeBitmap(msg, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                            new SignQrPop(mContext, codeImg, msg).showPopupWindow();
                        } else {
                            super.onError(code, msg);
                        }
                    }
                })
                .build()
                .get();
    }

    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Requires exactly 11 characters: a 3-character prefix followed by 8 digits. 13812345678
        // passes. 15412345678 fails on the 15[0-35-9] branch, and 17912345678 fails on 17[0-8].
        String regExp = "^((19[0-9])|(16[0-9])|(13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Only afterTextChanged acts. Any non-empty phone text makes the send button and the sure
     * layout clickable, turns the sure background blue and shows the clear icon; empty text
     * reverses all four.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                mTvSend.setClickable(true);
                mLayoutSure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_sign_in_sure_blue));
                mLayoutSure.setClickable(true);
                iv_account_input_close.setVisibility(View.VISIBLE);
            } else {
                mTvSend.setClickable(false);
                iv_account_input_close.setVisibility(View.GONE);
                mLayoutSure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_sign_in_sure_gray));
                mLayoutSure.setClickable(false);
            }
        }
    };
    /**
     * Shows the clear icon only while the second field contains text.
     */
    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                iv_pwd_input_close.setVisibility(View.VISIBLE);
            } else {
                iv_pwd_input_close.setVisibility(View.GONE);
            }
        }
    };

    //返回键监听
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.d("login onBackPressed ");
        // Same auto_switch_home event the close button posts.
        EventBus.getDefault().post(new MessageEvent("auto_switch_home", true));
        finish();
    }

    /**
     * A null or empty username is sent as an empty nick_name. On success data.token is stored
     * under liveToken. Failures are only logged, so the login itself goes ahead without a live
     * token.
     */
    private void initLiveLogin(long externalId, String username) {
        String nickName = EmptyUtils.isEmpty(username) ? "" : username;
        RestClient.builder()
                .url(ApiMethod.USER_LOGIN_LIVE)
                .params("external_id", externalId)
                .params("nick_name", nickName)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        String token = JSON.parseObject(response).getJSONObject("data").getString("token");
                        LattePreference.addCustomAppProfile("liveToken", token);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        com.blankj.utilcode.util.LogUtils.d(msg);
                    }
                })
                .build()
                .postRaw();
    }

    private void initTimer() {
        // Resetting the count to 60 and cancelling any earlier Timer makes a repeated send restart
        // the countdown instead of running two countdowns side by side.
        mCount = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        final ITimerListener iTimerListener = this::onTimer;
        final BaseTimerTask baseTimerTask = new BaseTimerTask(iTimerListener);
        // BaseTimerTask gets this::onTimer as its listener. The first tick fires at once, then one
        // fires every 1000 ms.
        mTimer.schedule(baseTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer ticks run off the UI thread, so view updates go through runOnUiThread. The label
        // shows mCount before it is decremented, so the ticks read 60s down to 0s. When mCount
        // reaches -1 on the 61st tick, 60 seconds after the first, the timer stops and the button
        // resets.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvSend != null) {
                    mTvSend.setClickable(false);
                    mTvSend.setText(MessageFormat.format("重发{0}s", mCount));
                    mCount--;
                    if (mCount < 0 && mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        mTvSend.setText("发送验证码");
                        mTvSend.setClickable(true);
                    }
                }
            }
        });
    }

    private void getWxUserInfo(String nickname) {
        // The parameter named nickname carries the string from the LatteWeChat callback and is
        // sent as code along with the same device details as signPwd. Success goes through
        // bindPhoneByWeixin.
        Call call = RestClient.builder()
                // 微信登录，code 为微信授权返回的 code
                .url("v1/third/wxapp-login")
                .params("code", nickname)

                // 应用名称
                .params("appName", AppUtils.getAppName())
                // 应用版本名称
                .params("appVersion", AppUtils.getAppVersionName())
                // 系统平台
                .params("systemType", "android")
                // 系统版本
                .params("systemVersion", DeviceUtils.getSDKVersionName())
                // 独立设备号
                .params("deviceId", UidUtils.getUniquePsuedoID())
                // 设备型号
                .params("deviceModel", DeviceUtils.getModel())
                // 设备品牌
                .params("deviceName", UidUtils.getDeveiceBrand())
                // 终端类型 false手机 true平板
                .params("uiMode", UidUtils.isTabletDevice(mContext))
                // 运营商
                .params("operator", NetworkUtils.getNetworkOperatorName())
                // 网络类型
                .params("connectionType", NetworkUtils.getNetworkType().name())
                // 渠道号
                .params("channel", "local")

                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        bindPhoneByWeixin(response);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Unlike sign, a 302 error here encodes msg directly into the QR image
                        // instead of reading data.code_url.
                        if (code == 11002) {//标注绑定账号异常
                            new SignInBindPop(mContext).showPopupWindow();
                        } else if (code == 302) {
                            Bitmap codeImg = QRCodeUtil.createQRCodeBitmap(msg, 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                            new SignQrPop(mContext, codeImg, msg).showPopupWindow();
                        } else {
                            super.onError(code, msg);
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);
    }

    /**
     * Fetches member info and stores data.profit_switch as the profit_switch app flag;
     * getBooleanValue yields false when the key is missing. Every error code except 403 is shown
     * as a short toast.
     */
    private void isShowOrDismiss() {
        RestClient.builder()
                .url("/v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        LogUtils.d("appdev switch开关 = " + data);
                        LattePreference.setAppFlag("profit_switch", data.getBooleanValue("profit_switch"));
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code != 403) {
                            com.blankj.utilcode.util.ToastUtils.showShort(msg);
                        }
                    }
                })
                .build()
                .get();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The superclass handles the event first. Only bind_phone_finish closes this screen, and
        // every other action is ignored here.
        super.onMessageEvent(event);
        switch (event.getAction()) {
            case "bind_phone_finish":
                finish();
                break;

        }
    }
}
