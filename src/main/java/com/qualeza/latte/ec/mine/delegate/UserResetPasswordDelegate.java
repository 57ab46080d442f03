/*
 * Runs the reset-password screen, where the user enters a phone number, name, verification code
 * and new password, asks for a code by SMS, and submits the reset. Tapping send checks the phone
 * number and requests a code. On success it starts a one-second timer whose ticks count the send
 * label down from 60 and then make the label clickable again. Tapping the confirm button checks
 * the form and posts the reset, and success closes the screen. Each request's Call is added to
 * mCalls, a collection held by the base activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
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

public class UserResetPasswordDelegate extends BaseActivity implements ITimerListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.edtSend)
    AppCompatEditText mEdtSend;
    @BindView(R2.id.tvSend)
    AppCompatTextView mTvSend;
    @BindView(R2.id.edtPassword)
    AppCompatEditText mEdtPassword;
    @BindView(R2.id.btnSure)
    AppCompatButton mBtnSure;
    @BindView(R2.id.edtNickName)
    AppCompatEditText mEdtNickname;
    @BindView(R2.id.split)
    AppCompatTextView tvSplit;
    @BindView(R2.id.iconPassword)
    IconTextView mIconPassword;

    private Timer mTimer = null;
    /**
     * Seconds left on the resend countdown; each initTimer resets it to 60.
     */
    private int mCount = 60;
    /**
     * Tracks whether the password field currently shows plain text; it starts hidden.
     */
    private boolean isShowPassword =false;

    @OnClick(R2.id.iconBack)
    public void onBackClick(){ finish(); }

    @OnClick(R2.id.tvSend)
    public void onSendClick(){ sendCode(); }

    @OnClick(R2.id.btnSure)
    public void onSureClick(){ if(checkForm()){ resetPassword(); } }

    public static Intent newInstance(Context context){
        return new Intent(context,UserResetPasswordDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_reset_password;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("重置密码");
        // Shows the name field and its divider, since this screen sends a name with the reset.
        mEdtNickname.setVisibility(View.VISIBLE);
        tvSplit.setVisibility(View.VISIBLE);
        mEdtPassword.setHint("请输入新密码");
    }

    /**
     * Runs every check without stopping at the first failure, so one tap may show several
     * messages, and it returns true only if all checks pass. Phone and password are trimmed before
     * checking, while name and code are tested as typed, so a name made only of spaces passes.
     */
    private boolean checkForm() {
        String phone = mEdtPhone.getText().toString().trim();
        String nickname = mEdtNickname.getText().toString();
        String password = mEdtPassword.getText().toString().trim();
        String code = mEdtSend.getText().toString();
        boolean isPass = true;

        if (TextUtils.isEmpty(nickname)) {
            showMessage("请输入用户名");
            isPass=false;
        }

        if (!Patterns.PHONE.matcher(phone).matches()) {
            showMessage("手机号码错误");
            isPass=false;
        }

        if (password.isEmpty()) {
            showMessage("请填写密码");
            isPass=false;
        }

        if (code.isEmpty()) {
            showMessage("请填写验证码");
            isPass=false;
        }

        return isPass;
    }

    private void resetPassword(){
        // The fields are read again here without trimming, so what is sent can differ from what
        // checkForm tested; a phone number with a trailing space, for example, is sent with that
        // space. The parameters go out as a raw request body.
        Call call = RestClient.builder()
                .url("v1/setting/reset-password")
                .loader(_mActivity)
                .params("phone",mEdtPhone.getText().toString())
                .params("code",mEdtSend.getText().toString())
                .params("pwd",mEdtPassword.getText().toString())
                .params("nickname",mEdtNickname.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("重置密码成功");
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);
    }

    private void sendCode() {
        String phone = mEdtPhone.getText().toString();

        // The phone number is checked untrimmed, so a trailing space makes it fail the pattern.
        if(Patterns.PHONE.matcher(phone).matches()){
            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(_mActivity)
                    .params("phone",phone)
                    .params("type",4)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show("发送成功");
                            // The countdown starts only after the server confirms the send.
                            initTimer();
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();

            mCalls.add(call);
        }else {
            showMessage("手机号码格式不正确！");
        }

    }

    private void initTimer() {
        mCount =60;

        // Any running timer is cancelled first, so a second successful send restarts the countdown
        // instead of adding a second one.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        BaseTimerTask timerTask = new BaseTimerTask(this);
        // The first tick fires at once, then one follows every 1000 ms.
        mTimer.schedule(timerTask,0,1000);
    }

    @Override
    public void onTimer() {
        // The label is changed inside runOnUiThread because views may only be touched on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mTvSend is null once the bindings are released, so a late tick only stops the timer.
                if(mTvSend==null) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                } else {
                    mTvSend.setClickable(false);
                    mTvSend.setText(MessageFormat.format("重新发送{0}s", mCount));
                    // Trace: the first tick shows 60 and leaves 59. The tick that shows 0 drops
                    // the count to -1 and, in the same run, stops the timer and restores the
                    // label, so the label becomes clickable again 60 seconds after the first tick.
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mTvSend.setText("发送验证码");
                            mTvSend.setClickable(true);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R2.id.iconPassword)
    public void onPassworidClick(){
            // Each tap flips the icon and the input type together, keeping both in step with
            // isShowPassword.
            if(isShowPassword){
                mIconPassword.setText("{icon-645}");
                isShowPassword=false;
                mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                mIconPassword.setText("{icon-646}");
                isShowPassword=true;
                mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_NORMAL);
            }
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so that no tick runs after the screen is left with the back key.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}
