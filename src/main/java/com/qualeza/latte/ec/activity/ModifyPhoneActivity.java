/*
 * Runs a two-step phone number change. In the first step the user gets a type 3 SMS code for the
 * current number, which is shown masked, and nextStep hands the code to ModifyPhoneViewModel,
 * which holds valid_token; switchCurrentPage swaps to the second layout once that token is
 * non-empty. In the second step the user enters a new number and gets a type 6 code for it.
 * bindNewPhone then posts code, number and token, shows a popup and closes after two seconds. The
 * view model's phone and valid_token carry state between the steps, and each code send starts a
 * 60-second countdown on its button.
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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.viewmodel.ModifyPhoneViewModel;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.popwindow.BindNewPhonePopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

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

import retrofit2.Call;

public class ModifyPhoneActivity extends BaseActivity implements ModifyPhoneViewModel.ModifyPhoneViewModelUpdateUI {
    /**
     * Shared state across both steps: phone starts as the intent's number and is replaced by the
     * new number when a type 6 code is requested.
     */
    private ModifyPhoneViewModel viewModel;
    /**
     * Kept so onResume can remove the previous watcher before adding a new one; otherwise each
     * resume would stack another listener on the code field.
     */
    private TextWatcher codeWatcher;
    /**
     * Holds every countdown subscription so onDestroy can stop them all at once.
     */
    private final CompositeDisposable mCountdowns = new CompositeDisposable();
    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R2.id.tv_id_phone)
    AppCompatTextView tv_id_phone;
    @BindView(R2.id.et_input_code)
    AppCompatEditText et_input_code;
    @BindView(R2.id.tv_next_step)
    AppCompatTextView tv_next_step;
    @BindView(R2.id.tv_get_code)
    AppCompatTextView tv_get_code;
    @BindView(R2.id.tv_get_code_again)
    AppCompatTextView tv_get_code_again;
    @BindView(R2.id.et_new_phone)
    AppCompatEditText et_new_phone;
    @BindView(R2.id.et_input_again)
    AppCompatEditText et_input_again;
    @BindView(R2.id.cl_modify_phone_step_before)
    ConstraintLayout cl_modify_phone_step_before;
    @BindView(R2.id.cl_modify_phone_step_after)
    ConstraintLayout cl_modify_phone_step_after;


    /**
     * The phone extra is read back in onBindView and becomes viewModel.phone.
     */
    public static Intent newInstance(Context context, String phone) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(ModifyPhoneActivity.this);
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("修改手机号");
        viewModel = new ViewModelProvider(this).get(ModifyPhoneViewModel.class);
        viewModel.setModifyPhoneViewModelUpdateUI(this);
        Intent intent = getIntent();
        viewModel.phone = intent.getStringExtra("phone");
        // Masks digits 4 to 7: "13812345678" becomes "138" + "****" + "5678". A missing extra, or
        // a number of 7 characters or fewer, leaves tv_id_phone untouched.
        if (!TextUtils.isEmpty(viewModel.phone)) {
            if (viewModel.phone.length() > 7) {
                String idPhone = viewModel.phone.substring(0, 3) + "****" + viewModel.phone.substring(7, viewModel.phone.length());
                tv_id_phone.setText(idPhone);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (codeWatcher != null) {
            et_input_code.removeTextChangedListener(codeWatcher);
        }
        et_input_code.addTextChangedListener(codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next-step button is blue and enabled while the code field has any text, and
                // gray and disabled once it is emptied.
                if (s.length() > 0) {
                    tv_next_step.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_sign_in_sure_blue));
                    tv_next_step.setEnabled(true);
                } else {
                    tv_next_step.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_sign_in_sure_gray));
                    tv_next_step.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //获取验证码
    @OnClick(R2.id.tv_get_code)
    public void getCodeClick() {
        // Requests a type 3 code for the number passed in the intent; with no number the tap does
        // nothing.
        if (!TextUtils.isEmpty(viewModel.phone)) {
            sendCode(3);
        }
    }

    //获取重新验证码
    @OnClick(R2.id.tv_get_code_again)
    public void getCodeClickAgain() {
        String phone = et_new_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMessage("请输入新手机号");
            return;
        }
        if (!isPhoneNumber(phone)) {
            showMessage("请输入正确的手机号");
            return;
        }
        // sendCode reads viewModel.phone, so the new number must be stored here first; from then
        // on the original number is no longer held.
        viewModel.phone = phone;
        sendCode(6);
    }

    @OnClick(R2.id.tv_next_step)
    public void nextStep() {
        String code = et_input_code.getText().toString().trim();
        if (code.isEmpty()) {
            showMessage("请输入验证码");
            return;
        }
        // The view model gets the code and the activity's mCalls list; valid_token, which
        // bindNewPhone later sends, is read from the view model rather than returned here.
        viewModel.requestVaildToken(
                mContext,
                code,
                mCalls
        );
    }

    @OnClick(R2.id.icon_back_message)
    public void back() {
        finish();
    }

    @OnClick(R2.id.tv_commit)
    public void bindNewPhone() {
        // Reads the new number from the field again, not from viewModel.phone, so the posted
        // number is whatever is typed at submit time.
        String phone = et_new_phone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMessage("请输入新手机号");
            return;
        }
        String code = et_input_again.getText().toString().trim();
        if (code.isEmpty()) {
            showMessage("请输入验证码");
            return;
        }
        requestBindNewPhone(code, phone);
    }

    private void requestBindNewPhone(String code, String phone) {
        // Sent as a raw POST with code, phone and the valid_token from the first step; the Call is
        // kept in mCalls.
        Call httpcall = RestClient.builder()
                .loader(mContext)
                .url("v1/setting/phone-update")
                .params("code", code)
                .params("phone", phone)
                .params("valid_token", viewModel.valid_token)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BindNewPhonePopWindow bindNewPhonePopWindow = new BindNewPhonePopWindow(ModifyPhoneActivity.this);
                        bindNewPhonePopWindow.showPopupWindow();
                        // The emitted string is ignored; the stream only waits two seconds off the
                        // main thread, then closes the popup and the activity on the main thread.
                        Observable.just("Amit")
                                .delay(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        bindNewPhonePopWindow.dismiss();
                                        finish();
                                    }
                                });

                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(httpcall);
    }

    /**
     * Sends the number in viewModel.phone with the given type; the countdown starts only after a
     * successful response, so a failed send leaves the button enabled.
     */
    private void sendCode(int type) {
        RestClient.builder()
                .url("v1/member/sms")
                .loader(_mActivity)
                .params("phone", viewModel.phone)
                .params("type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        skipTime(60, type);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    // type 6 counts down on the resend button for the new phone, otherwise on the first code button
    private void skipTime(int mTime, int type) {
        // The button is disabled before the first tick so it cannot be tapped again during the
        // countdown.
        if (type == 6) {
            if (tv_get_code_again != null) tv_get_code_again.setEnabled(false);
        } else if (tv_get_code != null) {
            tv_get_code.setEnabled(false);
        }
        // interval emits 0, 1, 2… one second apart and take keeps mTime of them; map turns tick n
        // into mTime - 1 - n, so with 60 the button shows 59s after one second, counts down to 0s
        // after 60 seconds, and then onComplete runs.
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
                        // Registering the disposable here lets onDestroy cancel this countdown.
                        mCountdowns.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (type == 6) {
                            // The countdown is disposed in onDestroy. These checks still guard
                            // against the bound fields being null after unbind.
                            if (tv_get_code_again != null) {
                                tv_get_code_again.setTextColor(Color.parseColor("#B8B8B8"));
                                tv_get_code_again.setText(new StringBuilder(16).append("重发(").append(aLong).append("s)"));
                            }
                        } else {
                            if (tv_get_code != null) {
                                tv_get_code.setTextColor(Color.parseColor("#B8B8B8"));
                                tv_get_code.setText(new StringBuilder(16).append("重发(").append(aLong).append("s)"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores color, enabled state and label on whichever button counted
                        // down.
                        if (type == 6) {
                            if (tv_get_code_again != null) {
                                tv_get_code_again.setTextColor(Color.parseColor("#63DBD7"));
                                tv_get_code_again.setEnabled(true);
                                tv_get_code_again.setText("获取验证码");
                            }
                        } else {
                            if (tv_get_code != null) {
                                tv_get_code.setTextColor(Color.parseColor("#63DBD7"));
                                tv_get_code.setEnabled(true);
                                tv_get_code.setText("获取验证码");
                            }

                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes every pending countdown, so no further tick or
        // completion reaches the buttons.
        mCountdowns.clear();
        super.onDestroy();
    }

    /**
     * Pattern.matches needs the whole string to match: 11 digits starting with 1, so "13812345678"
     * passes, while 10 digits or a leading 2 fail.
     */
    public boolean isPhoneNumber(String string) {
        String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        final Pattern pattern = Pattern.compile(regex);
        return Pattern.matches(regex, string);
    }

    @Override
    public void switchCurrentPage() {
        // Nothing changes while valid_token is empty, so the first step stays visible until the
        // view model has stored a token.
        if (!viewModel.valid_token.isEmpty()) {
            cl_modify_phone_step_before.setVisibility(View.GONE);
            cl_modify_phone_step_after.setVisibility(View.VISIBLE);
        }
    }
}
