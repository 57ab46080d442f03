/*
 * Runs a two-step password reset for the phone number passed in the intent. Tapping the get-code
 * label requests an SMS, and on success a 60-second countdown starts whose Disposable blocks
 * further requests. Typing a code enables the next-step button, which posts the code, stores the
 * returned valid_token and swaps the first step's layout for the second. The commit button on the
 * second layout checks that both password fields match, posts the new password with that token,
 * and closes the screen a second later. onDestroy disposes any running countdown.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class ForgetLoginPwdActivity extends BaseActivity {

    /**
     * Builds an intent with no phone extra, so onBindView leaves tv_id_phone untouched and
     * getCodeClick never sends a code, since both need a non-empty phone.
     */
    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, ForgetLoginPwdActivity.class);
    }

    /**
     * The phone goes in the "phone" extra, which onBindView reads back into the phone field used
     * for masking and for the SMS request.
     */
    public static Intent newInstance(Context mContext, String phone) {
        Intent intent = new Intent(mContext, ForgetLoginPwdActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_login_pwd;
    }

    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("忘记密码");

        // Masks the middle digits only when the number is longer than seven characters. For
        // example, "13812345678" keeps "138", replaces indices 3 to 6 with "****" and keeps "5678"
        // from index 7, giving "138****5678". Shorter numbers are not shown.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 7) {
                String start = phone.substring(0, 3);
                String end = "****" + phone.substring(7, phone.length());
                tv_id_phone.setText(start + end);
            }
        }
    }

    @OnClick(R2.id.icon_back_message)
    public void back() {
        finish();
    }

    private String phone;
    /**
     * Set by requestVaildToken from the server response and sent with the new password, so it
     * stays null until the code step succeeds.
     */
    private String valid_token;

    @BindView(R2.id.et_input_code)
    AppCompatEditText et_input_code;
    @BindView(R2.id.tv_next_step)
    AppCompatTextView tv_next_step;

    @BindView(R2.id.cl_forget_pwd_step_before)
    ConstraintLayout cl_forget_pwd_step_before;
    @BindView(R2.id.cl_forget_pwd_step_after)
    ConstraintLayout cl_forget_pwd_step_after;

    /**
     * Only checks that the trimmed code is non-empty; whether it is correct is left to the server.
     */
    @OnClick(R2.id.tv_next_step)
    public void nextStep() {
        String inputCode = et_input_code.getText().toString().trim();
        if (inputCode.isEmpty()) {
            showMessage("请输入验证码");
            return;
        }
        requestVaildToken(inputCode);
    }

    //提交
    @BindView(R2.id.tv_commit)
    AppCompatTextView tv_commit;
    @BindView(R2.id.et_new_pwd)
    AppCompatEditText et_new_pwd;
    @BindView(R2.id.et_input_again)
    AppCompatEditText et_input_again;

    /**
     * The commit button sits in the second-step layout, so it can only be reached after
     * requestVaildToken has revealed that layout and set valid_token. Both fields are trimmed
     * before they are compared, so " abc " and "abc" count as equal.
     */
    @OnClick(R2.id.tv_commit)
    public void commitClick() {
        String new_pwd = et_new_pwd.getText().toString().trim();
        if (new_pwd.isEmpty()) {
            showMessage("请输入新密码");
            return;
        }

        String input_again = et_input_again.getText().toString().trim();
        if (input_again.isEmpty()) {
            showMessage("请再次输入新密码");
            return;
        }

        if (new_pwd.equals(input_again)) {
            requestReSetPwd(input_again);
        } else {
            showMessage("两次密码输入不一致");
        }

    }

    private void requestReSetPwd(String pwd) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/setting/reset-password-v2")
                .params("pwd", pwd)
                .params("valid_token", valid_token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("修改成功");

                        // Waits one second before finish so the success message can be seen. The
                        // emitted value only triggers the step and is ignored, and finish runs on
                        // the main thread through observeOn.
                        Observable.just("Amit")
                                .delay(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        finish();
                                    }
                                });

                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @BindView(R2.id.tv_get_code_forget_login)
    AppCompatTextView tv_get_code;

    /**
     * Non-null while a countdown subscription is active. getCodeClick refuses a new SMS request
     * until onComplete or onError clears it.
     */
    private Disposable mCountDown;
    /**
     * onResume runs on every return to the foreground, so this flag makes sure the code watcher is
     * attached only once. Without it, each resume would add another listener.
     */
    private boolean mCodeWatcherAdded;

    @OnClick(R2.id.tv_get_code_forget_login)
    public void getCodeClick() {
        if (!TextUtils.isEmpty(phone) && mCountDown == null) {
            sendCode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCodeWatcherAdded) {
            return;
        }
        mCodeWatcherAdded = true;

        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables next-step with the blue background as soon as the code field has any
                // character, and disables it with the gray background when the field becomes empty
                // again.
                if (s.length() > 0) {
                    tv_next_step.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.ec_shape_sign_in_sure_blue));
                    tv_next_step.setEnabled(true);
                } else {
                    tv_next_step.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.ec_shape_sign_in_sure_gray));
                    tv_next_step.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @BindView(R2.id.tv_id_phone)
    AppCompatTextView tv_id_phone;

    /**
     * Reads data.valid_token from the response. A non-empty token hides the first-step layout and
     * shows the password layout, which is the only way the commit button becomes reachable.
     */
    private void requestVaildToken(String inputCode) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/setting/phone-valid")
                .params("code", inputCode)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject result = JSON.parseObject(response);
                        JSONObject data = result.getJSONObject("data");
                        valid_token = data.getString("valid_token");
                        if (!valid_token.isEmpty()) {
                            cl_forget_pwd_step_before.setVisibility(View.GONE);
                            cl_forget_pwd_step_after.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //发送验证码
    private void sendCode() {
        // Sends a GET to the SMS endpoint with type 3. The countdown starts only in the success
        // callback, so a failed request leaves the label clickable.
        RestClient.builder()
                .url("v1/member/sms")
                .loader(_mActivity)
                .params("phone", phone)
                .params("type", 3)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        skipTime(60);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Ticks once per second for mTime ticks and maps tick index n to mTime - 1 - n. With 60, the
     * label reads 59s after the first second and 0s on the sixtieth tick, after which onComplete
     * restores the original text. observeOn delivers every tick to the main thread for the view
     * updates.
     */
    private void skipTime(final int mTime) {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(mTime)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - 1 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountDown = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The subscription is disposed in onDestroy. This check still guards
                        // against tv_get_code being null after unbind().
                        if (null != tv_get_code) {
                            tv_get_code.setTextColor(Color.parseColor("#B8B8B8"));
                            tv_get_code.setText(new StringBuilder("重发(")
                                    .append(aLong).append("s)").toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the field on error, as on completion, lets the user request
                        // another code.
                        mCountDown = null;
                    }

                    @Override
                    public void onComplete() {
                        mCountDown = null;
                        if (null != tv_get_code) {
                            tv_get_code.setTextColor(Color.parseColor("#63DBD7"));
                            tv_get_code.setText("获取验证码");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy so no further tick or completion runs after the screen
        // is destroyed.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }
}
