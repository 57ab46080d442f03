/*
 * Collects a phone number and an SMS code and hands them to BindPhoneByLoginViewModel, which
 * reports back through the interface this activity implements. The get-code label validates the
 * phone, stores it on the view model and requests a code. skipTimeCall then starts a countdown
 * whose Disposable blocks repeat requests. The commit button sends the code and phone.
 * bindPhoneSuccess shows a popup and, one second later, dismisses it, finishes and posts a
 * "bind_phone_finish" event, while showErrorMsg shows failures inline. onDestroy stops the
 * countdown through compositeDisposable.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.viewmodel.BindPhoneByLoginViewModel;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.popwindow.BindNewPhonePopWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginWithWxBindPhoneActivity extends BaseActivity implements BindPhoneByLoginViewModel.BindPhoneByLoginViewModelInterface {
    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, LoginWithWxBindPhoneActivity.class);
    }

    @Override
    public int setLayout() {
        return R.layout.login_by_wx_bind_phone_activity;
    }

    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;

    @OnClick(R2.id.icon_back_message)
    public void backOnclick() {
        finish();
    }

    @BindView(R2.id.et_input_phone)
    AppCompatEditText et_input_phone;
    @BindView(R2.id.iv_account_input_close)
    AppCompatImageView iv_account_input_close;

    @OnClick(R2.id.iv_account_input_close)
    public void deleteInputPhone() {
        et_input_phone.setText("");
    }

    @BindView(R2.id.et_input_code)
    AppCompatEditText et_input_code;

    @BindView(R2.id.tv_error_msg)
    AppCompatTextView tv_error_msg;
    private Observer<Long> countdownTime;
    /**
     * Non-null while a countdown runs; getCode returns at once in that state, and onComplete or
     * onError clears it.
     */
    private Disposable countdownDisposable;
    /**
     * Keeps the two text watchers from being added again on each onResume.
     */
    private boolean watchersAdded;
    private BindPhoneByLoginViewModel viewModel;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("绑定手机号");

        // ViewModelProvider can return the same view model across configuration changes, so the
        // interface is registered here each time to point at the current activity.
        viewModel = new ViewModelProvider(this).get(BindPhoneByLoginViewModel.class);
        viewModel.setBindPhoneByLoginViewModelInterface(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (watchersAdded) {
            return;
        }
        watchersAdded = true;
        et_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the phone field has text.
                iv_account_input_close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tv_bind_phone_commit.setBackgroundResource(R.drawable.ec_shape_sign_in_sure_blue);
                    tv_bind_phone_commit.setEnabled(true);
                } else {
                    tv_bind_phone_commit.setEnabled(false);
                    tv_bind_phone_commit.setBackgroundResource(R.drawable.ec_shape_sign_in_sure_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @BindView(R2.id.tv_bind_phone_commit)
    AppCompatTextView tv_bind_phone_commit;

    /**
     * Hides the error text before each attempt so only the latest failure is shown. An empty code
     * shows a prompt, and an empty phone does nothing. The phone sent is the current field text,
     * not viewModel.phone, so editing the field after requesting a code changes the number
     * submitted.
     */
    @OnClick(R2.id.tv_bind_phone_commit)
    public void bindPhone() {
        tv_error_msg.setVisibility(View.GONE);
        String code = et_input_code.getText().toString().trim();
        String phone = et_input_phone.getText().toString().trim();

        if (code.isEmpty()) {
            showMessage("请输入验证码");
            return;
        }

        if (!code.isEmpty() && !phone.isEmpty()) {
            viewModel.requestBindNewPhone(mContext, code, phone, mCalls);
        }
    }

    @BindView(R2.id.tv_get_code)
    AppCompatTextView tv_get_code;

    /**
     * Checks run in order: a running countdown first, then an empty phone, then the phone's
     * format. Only a number that passes all three is stored in viewModel.phone and sent with type
     * 6.
     */
    @OnClick(R2.id.tv_get_code)
    public void getCode() {
        if (countdownDisposable != null) {
            return;
        }
        tv_error_msg.setVisibility(View.GONE);
        String phone = et_input_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMessage("请输入手机号");
            return;
        }

        if (!isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        }

        viewModel.phone = phone;

        sendCode(6);
    }

    private void sendCode(int type) {
        viewModel.requestCode(mContext, type, viewModel.phone);
    }

    /**
     * Counts down the same way as on the password-reset screen: take(mTime) with n mapped to mTime
     * - 1 - n, so 60 shows 59s down to 0s before onComplete restores the label.
     */
    private void skipTime(final int mTime, int type) {
        countdownTime = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the Disposable to compositeDisposable lets onDestroy stop the countdown.
                countdownDisposable = d;
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Long aLong) {
                // The subscription is disposed in onDestroy. This check still guards against
                // tv_get_code being null after unbind().
                if (null != tv_get_code) {
                    tv_get_code.setTextColor(Color.parseColor("#B8B8B8"));
                    tv_get_code.setText(new StringBuilder("重发(")
                            .append(aLong)
                            .append("s)")
                            .toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                countdownDisposable = null;
            }

            @Override
            public void onComplete() {
                countdownDisposable = null;
                if (null != tv_get_code) {
                    tv_get_code.setTextColor(Color.parseColor("#63DBD7"));
                    tv_get_code.setText("获取验证码");
                }
            }
        };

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
                .subscribe(countdownTime);
    }


    /**
     * Pattern.matches requires the whole string to match, so the input must be exactly 11 digits
     * beginning with 1. For example, "13812345678" passes, while the ten-digit "1381234567" and
     * "23812345678" fail.
     */
    public boolean isPhoneNumber(String mobiles) {
        Pattern.compile("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}");
        return Pattern.matches("(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}", mobiles);
    }

    /**
     * The popup is dismissed before finish so it is not left attached to a finishing window. The
     * event is then posted on the default EventBus for any subscriber to react to.
     */
    @Override
    public void bindPhoneSuccess() {
        BindNewPhonePopWindow phonePopWindow = new BindNewPhonePopWindow(this);
        phonePopWindow.showPopupWindow();

        Observable.just("Amit")
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        phonePopWindow.dismiss();
                        finish();
                        EventBus.getDefault().post(new MessageEvent<>("bind_phone_finish", true));
                    }
                });
    }

    @Override
    public void showErrorMsg(String msg) {
        tv_error_msg.setVisibility(View.VISIBLE);
        tv_error_msg.setText(msg);
    }

    /**
     * Called by the view model to start the countdown; i is the number of seconds.
     */
    @Override
    public void skipTimeCall(int i, int type) {
        skipTime(i, type);
    }

    /**
     * Created with the activity and disposed in onDestroy; under RxJava's contract, anything added
     * after that is disposed immediately.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
