/*
 * Runs a two-step phone screen: it first verifies the current number with an SMS code, then binds
 * a new number with a second code. The mode lives in isBind. When it is false, the masked current
 * number is shown and the next button calls confirmOldPhone; when it is true, the phone input is
 * shown and the button calls changePhone. getPhone loads the current number into oldPhone and
 * switches straight to binding when the account has none, and a successful first step also sets
 * isBind. Each code send starts a one-second Timer whose ticks drive a countdown on the send
 * button through onTimer.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserPhoneDelegate extends BaseActivity implements ITimerListener {

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.tvSendCode)
    AppCompatTextView mTvSendCode;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.tvNext)
    AppCompatTextView mTvNext;
    @BindView(R2.id.tvPhone)
    AppCompatTextView mTvPhone;
    /**
     * Chooses both the next-button action and, together with isNew, which of the two SMS sends is
     * used.
     */
    private boolean isBind = false;
    private Timer mTimer = null;
    /**
     * Seconds shown on the send button. initTimer resets it to 60 and onTimer counts it down.
     */
    private int mCount = 60;
    private boolean isNew = false;//本次功能为绑定新手机
    /**
     * Only getPhone fills this. It stays empty in bind-new mode, which never reads it.
     */
    private String oldPhone = "";

    /**
     * Carries no flag extra, and onBindView reads a missing flag as true, so this opens in
     * bind-new mode the same as passing true.
     */
    public static Intent newInstance(Context context) {

        return new Intent(context, UserPhoneDelegate.class);
    }

    public static Intent newInstance(Context context, boolean isNew) {

        Intent intent = new Intent(context, UserPhoneDelegate.class);
        intent.putExtra("flag", isNew);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_user_phone;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("修改手机");
        Intent intent = getIntent();
        // The default of true means only newInstance(context, false) starts with the
        // verify-current-number step.
        isNew = intent.getBooleanExtra("flag", true);
        if (isNew) {
            isBind = true;
            mTvPhone.setVisibility(View.GONE);
            mEdtPhone.setVisibility(View.VISIBLE);
            mTvNext.setText("确定");
            mTvTitle.setText("绑定新手机");
        } else {
            getPhone();
        }
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {

        finish();
    }

    @OnClick(R2.id.tvSendCode)
    public void onSendClick() {
        // Once binding is under way the code goes to the typed number, otherwise to the stored
        // oldPhone. The two sends differ only in the number used and the type value, 6 versus 3.
        if (isNew || isBind) {
            sendCodeNew();
        } else {
            sendCode();
        }
    }

    /**
     * Validates oldPhone against Android's Patterns.PHONE. An empty oldPhone, as before getPhone
     * answers, fails the check and only shows the format message.
     */
    private void sendCode() {
        String phone = oldPhone;
        if (Patterns.PHONE.matcher(phone).matches()) {

            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(_mActivity)
                    .params("phone", phone)
                    .params("type", 3)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            showMessage("发送成功");
                            initTimer();
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        } else {
            showMessage("手机号码格式不正确！");
        }

    }

    /**
     * Cancelling any previous Timer first keeps a single countdown running when a code is resent.
     * A delay of 0 makes the first tick run at once.
     */
    private void initTimer() {
        mCount = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    @OnClick(R2.id.tvNext)
    public void onNextClick() {
        if (isBind) {
            changePhone();
        } else {
            confirmOldPhone();
        }
    }

    /**
     * Both guards stop on an empty value and show the same message. On success the screen flips to
     * binding: isBind is set and the number input replaces the masked text. The countdown is also
     * stopped and the send button re-enabled, so a code can go to the new number at once, and the
     * used code is cleared.
     */
    private void confirmOldPhone() {
        if (TextUtils.isEmpty(oldPhone)) {
            showMessage("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEdtCode.getText())) {
            showMessage("验证码不能为空");
            return;
        }
        Call call = RestClient.builder()
                .url("v1/setting/phone-first")
                .loader(_mActivity)
                .params("code", mEdtCode.getText().toString())
                .params("phone", oldPhone)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        isBind = true;
                        mTvPhone.setVisibility(View.GONE);
                        mEdtPhone.setVisibility(View.VISIBLE);
                        mTvNext.setText("确定");
                        if (mTimer != null){
                            mTimer.cancel();
                            mTimer = null;
                        }
                        mEdtCode.setText("");
                        mEdtPhone.requestFocus();
                        mTvSendCode.setText("发送验证码");
                        mTvSendCode.setClickable(true);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    private void changePhone() {
        // Runs only when checkForm passes. On success it posts an update_phone event with the new
        // number, writes that number into the first stored UserProfile if one exists, and closes
        // the screen.
        if (checkForm()) {
            Call call = RestClient.builder()
                    .url("v1/setting/phone-second")
                    .loader(_mActivity)
                    .params("code", mEdtCode.getText().toString())
                    .params("phone", mEdtPhone.getText().toString())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            showMessage("绑定手机成功");
                            //发送一个notice
                            EventBus.getDefault().post(new MessageEvent<String>("update_phone",mEdtPhone.getText().toString()));
                            // Only the first loaded profile is updated. With none stored, the
                            // local copy is left as it is.
                            List<UserProfile> profiles = DatabaseManager.getInstance().getDao().loadAll();
                            if (profiles.size() > 0) {
                                UserProfile profile = profiles.get(0);
                                profile.setPhone(mEdtPhone.getText().toString());
                                DatabaseManager.getInstance().getDao().update(profile);
                            }
                            finish();
                        }
                    }).error(new GlobleError())
                    .raw()
                    .build()
                    .postRaw();
            mCalls.add(call);
        }
    }

    /**
     * The phone format is checked before the code, so a bad number is reported even when the code
     * is also empty.
     */
    private boolean checkForm() {

        String code = mEdtCode.getText().toString();
        String phone = mEdtPhone.getText().toString();

        if (!Patterns.PHONE.matcher(phone).matches()) {
            showMessage("手机号码格式不正确");
            return false;
        }

        if (code.isEmpty()) {
            showMessage("验证码不能为空");
            return false;
        }

        return true;
    }

    /**
     * Sends a GET to the same path the first step posts to; the reply's data carries has_phone and
     * phone. The number is stored in oldPhone and shown masked, and an account without a phone
     * switches to bind mode just as isNew does. It runs again on each sign_in event.
     */
    private void getPhone() {
        Call call = RestClient.builder()
                .url("v1/setting/phone-first")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        boolean hasPhone = data.getBooleanValue("has_phone");
                        String phone = data.getString("phone");
                        oldPhone = phone;
                        try {
                            // Keeps the first three characters and everything from index 7, so
                            // "13812345678" becomes "138****5678". A number of seven characters or
                            // fewer, or none at all, leaves mTvPhone's text unchanged.
                            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                                String masked = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                                mTvPhone.setText(masked);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mTvPhone.setText(phone);
                        }

                        //未绑定手机
                        if (!hasPhone) {
                            isBind = true;
                            mTvPhone.setVisibility(View.GONE);
                            mEdtPhone.setVisibility(View.VISIBLE);
                            mTvNext.setText("确定");
                            mTvTitle.setText("绑定新手机");
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    protected void onDestroy() {
        // Stopping the Timer here keeps its thread from posting ticks after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does the same cleanup for the system back key. The toolbar back view calls finish
        // instead and relies on onDestroy.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }

    private void sendCodeNew() {
        String phone = mEdtPhone.getText().toString();
        if (Patterns.PHONE.matcher(phone).matches()) {

            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(_mActivity)
                    .params("phone", phone)
                    .params("type", 6)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            showMessage("发送成功");
                            initTimer();
                        }
                    }).error(new GlobleError()).build().get();
            mCalls.add(call);
        } else {
            showMessage("手机号码格式不正确！");
        }

    }

    @Override
    public void onTimer() {
        // Timer tasks run on the Timer's own thread, so the view updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The null check skips the update once the view fields have been cleared.
                if (mTvSendCode != null){
                    mTvSendCode.setClickable(false);
                    // Shows the current count and then decrements it: ticks show 60s down to 0s,
                    // and the tick that shows 0s drops mCount to -1. That stops the timer and
                    // restores the send button, so the countdown lasts 61 ticks, about 60 seconds.
                    mTvSendCode.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mTvSendCode.setText("发送验证码");
                            mTvSendCode.setClickable(true);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only a sign_in action reloads the current number and mode through getPhone; every event
        // first goes through the base handler.
        if (event.getAction().equals("sign_in")) {
            getPhone();
        }
    }
}
