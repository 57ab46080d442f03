/*
 * Registration screen that collects a user name, phone, verification code and password, checks
 * them locally and closes itself one second after a successful check. Tapping send checks the
 * phone, issues a GET to the SMS endpoint through RestClient, and on success starts a one-second
 * Timer. Each Timer tick is moved onto the UI thread, where it counts the send label down from 60
 * and re-enables it once the count passes zero. mTimer is shared state: initTimer replaces any
 * running timer, and onBackPressed and onDestroy cancel it so ticks stop with the screen.
 */
package com.qualeza.latte.ec.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.Timer;

import retrofit2.Call;

/**
 * Implements ITimerListener so the BaseTimerTask created in initTimer can call onTimer on each
 * tick.
 */
public class SignUpDelegate extends BaseActivity implements ITimerListener {

    private String authValue;

    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.edtUserName)
    AppCompatEditText mEdtUserName;
    @BindView(R2.id.split1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.split2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.tvSend)
    AppCompatTextView mBtnSend;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.split3)
    AppCompatTextView mSplit3;
    @BindView(R2.id.edtPassword)
    AppCompatEditText mEdtPassword;
    @BindView(R2.id.iconPassword)
    IconTextView mIconPassword;
    @BindView(R2.id.layoutPassword)
    LinearLayoutCompat mLayoutPassword;
    @BindView(R2.id.btnLogin)
    AppCompatButton mBtnLogin;
    private boolean isShowPassword = false;
    private ISignListener mISignListener = null;
    private String auths="已阅读并且同意以下协议《用户服务协议》《注册协议》";
    private Timer mTimer = null;
    /**
     * Seconds left on the resend countdown; initTimer resets it to 60 and each tick lowers it by
     * one.
     */
    private int mCount = 60;
    private String wxcode="";
    private boolean isSelected=true;
    private String authValue2="";

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    /**
     * Builds the Intent that opens this screen, carrying wxCode as the "wxcode" string extra.
     */
    public static Intent newInstance(Context context,String wxCode){
        Intent intent = new Intent(context, SignUpDelegate.class);
        intent.putExtra("wxcode",wxCode);
        return intent;
    }

    @OnClick(R2.id.btnLogin)
    public void onClickSignUp() {
        // The confirmation appears only when checkForm passes; on failure checkForm has already
        // shown its own reason.
        if (checkForm()) {
            showMessage("提交成功，请耐心等待审核结果。");
            // Posting finish 1000 ms later on a Handler lets the confirmation stay visible before
            // the screen closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }
    }
    @OnClick(R2.id.tvSend)
    public void onSendClick(){
        sendCode();
    }
    /**
     * Checks the fields in a fixed order and returns at the first failure, so only one message
     * shows per call: empty name, empty phone, phone not matching Patterns.PHONE, empty code, then
     * empty password. Name, code and password are only tested for emptiness, so a password of a
     * single space passes.
     */
    private boolean checkForm() {
        final String password = mEdtPassword.getText().toString();
        final String userName = mEdtUserName.getText().toString();
        final String phone = mEdtPhone.getText().toString();
        final String code = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(userName)){
            showMessage("用户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)){
            showMessage("手机号码不能为空");
            return false;
        }
        if (!Patterns.PHONE.matcher(phone).matches()) {
            showMessage("手机号码格式错误");
            return false;
        }
        if (TextUtils.isEmpty(code)){
            showMessage("验证码不能为空");
            return false;
        }
        if (password.isEmpty()) {
            showMessage("请填写密码");
            return false;
        }
        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_sign_up;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(mLayoutToolbar);
    }

    /**
     * Uses the same Patterns.PHONE test as checkForm, then sends the phone with type 3 to
     * v1/member/sms. The countdown starts only in the success callback, so a failed request leaves
     * the send label clickable.
     */
    private void sendCode() {
        final String phone = mEdtPhone.getText().toString();
        if (Patterns.PHONE.matcher(phone).matches()) {
            final Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(_mActivity)
                    .params("phone", phone)
                    .params("type", 3)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show("发送成功");
                            initTimer();
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
            // The Call is added to mCalls, which is declared in the base class, so the request
            // stays tracked after this method returns.
            mCalls.add(call);
        } else {
            showMessage("手机号码格式不正确！");
        }
    }
    /**
     * Cancels any running Timer before creating a new one, so two tasks never lower mCount at
     * once. The new task fires immediately and then every 1000 ms.
     */
    private void initTimer() {
        mCount = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer callbacks arrive on the Timer's own thread, so the view changes are posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mBtnSend becomes null once the bindings are cleared, so a tick that arrives late
                // changes nothing.
                if (mBtnSend != null) {
                    mBtnSend.setClickable(false);
                    mBtnSend.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mBtnSend.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                    // mCount drops after the label is set, so the first tick shows 60s. After the
                    // tick that shows 0s, mCount is -1, so the timer is cancelled and the label,
                    // clickability and main colour are restored.
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mBtnSend.setText("发送验证码");
                            mBtnSend.setClickable(true);
                            mBtnSend.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Stops the countdown before leaving, so no further ticks run against a closing screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
