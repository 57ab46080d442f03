/*
 * A screen where the user enters a phone number, an SMS code and a password. Tapping send checks
 * the number and requests a code. On success it starts a 60-second countdown that relabels the
 * send view and blocks resending. The countdown runs on a java.util.Timer thread and moves each
 * tick to the UI thread. A non-null mTimer marks the countdown as running, and both back press and
 * destruction cancel it.
 */
package com.zenvotix.latte.ec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.Timer;

import retrofit2.Call;

public class ShopAuditActivity extends BaseActivity implements ITimerListener{

    @BindView(R2.id.btnJump)
    AppCompatTextView mBtnJump;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.ivLogo)
    AppCompatImageView mIvLogo;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.tvSendCode)
    AppCompatTextView mBtnSend;
    @BindView(R2.id.layoutCode)
    LinearLayoutCompat mLayoutCode;
    @BindView(R2.id.edtPassword)
    AppCompatEditText mEdtPassword;
    @BindView(R2.id.iconPassword)
    IconTextView mIconPassword;
    @BindView(R2.id.layoutPassword)
    LinearLayoutCompat mLayoutPassword;
    @BindView(R2.id.btnLogin)
    AppCompatButton mBtnLogin;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * False means the password is masked; the first tap reveals it.
     */
    private boolean isShowPassword;
    /**
     * Non-null exactly while a countdown runs; onSendClick uses it to ignore taps.
     */
    private Timer mTimer;
    /**
     * Seconds left to show. initTimer resets it to 60, and each tick lowers it by one.
     */
    private int mCount = 60;

    public static Intent newInstance(Context context) {
        return new Intent(context, ShopAuditActivity.class);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_audit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @OnClick(R2.id.btnSend)
    public void onSendClick() {
        // A running countdown makes the tap a no-op.
        if (mTimer != null) {
            return;
        }
        sendCode();
    }

    @OnClick(R2.id.iconPassword)
    public void onPassworidClick() {
        if (isShowPassword) {
            mIconPassword.setText("{icon-645}");
            isShowPassword = false;
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mIconPassword.setText("{icon-646}");
            isShowPassword = true;
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text,
        // or at 0 when the text is empty.
        String password = mEdtPassword.getText().toString();
        int index = 0;
        if (!TextUtils.isEmpty(password)) {
            index = password.length();
        }
        mEdtPassword.setSelection(index);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        final String phone = mEdtPhone.getText().toString();
        // Uses Android's loose phone pattern. A failing number only shows a message and sends
        // nothing.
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
                            // The countdown starts only after the server accepts. On error,
                            // GlobleError reports it and sending stays available.
                            initTimer();
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
            // The call is kept in the base activity's mCalls list.
            mCalls.add(call);
        } else {
            showMessage("手机号码格式不正确！");
        }
    }


    /**
     * 开始计时
     */
    private void initTimer() {
        mCount = 60;
        // Any older timer is cancelled first, so two tasks never tick the same counter.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        // The first tick fires at once, then every 1000 ms.
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Ticks arrive on the timer's thread, so view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mBtnSend is null once the view binding is cleared, so late ticks do nothing.
                if (mBtnSend!=null) {
                    mBtnSend.setClickable(false);
                    mBtnSend.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mCount--;
                    // Worked trace: ticks show 60 down to 1. The 61st tick sets "0s", drops mCount
                    // to -1, and at once restores the send label and clickability.
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mBtnSend.setText("发送验证码");
                            mBtnSend.setClickable(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops ticks before leaving, so none post to a finishing screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Also cancels here for exits that skip onBackPressed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
