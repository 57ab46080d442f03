/*
 * Edits the value sent as the wechat parameter and posts it to the same edit-info endpoint as the
 * category screen. An optional existing value arrives through the intent and starts the field
 * read-only with saving disabled. Tapping the field or the clear icon makes the field editable and
 * opens the keyboard. A text watcher and a focus listener together keep the clear icon and the
 * save button in step with the field. A save that passes the two-character minimum sends the value
 * and closes the screen one second after success.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class EditWeixinNumActivity extends BaseActivity {

    public static Intent newInstance(Context context) {
        return new Intent(context, EditWeixinNumActivity.class);
    }

    public static Intent newInstance(Context context, String str) {
        Intent mIntent = new Intent(context, EditWeixinNumActivity.class);
        mIntent.putExtra("showString", str);
        return mIntent;
    }

    /**
     * Value passed by the caller; it is null when the screen is started through the one-argument
     * newInstance.
     */
    private String showStirng;

    @BindView(R.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R.id.iv_nick_name_close)
    AppCompatImageView iv_nick_name_close;
    @BindView(R.id.et_weixin_num)
    AppCompatEditText et_weixin_num;
    @BindView(R.id.tv_save_nick_name)
    AppCompatTextView tv_save_nick_name;


    @Override
    public int setLayout() {
        return R.layout.activity_edit_weixin_num;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        showStirng = getIntent().getStringExtra("showString");
        // A preset value starts the field unfocusable and disables save, dimmed with alpha 0x66.
        // The text cannot be edited until wakeUpKeyBoard makes the field focusable again.
        if (showStirng != null) {
            et_weixin_num.setText(showStirng);
            et_weixin_num.setFocusable(false);
            tv_save_nick_name.setTextColor(Color.parseColor("#6663DBD7"));
            tv_save_nick_name.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Typing any nonempty text shows the clear icon and enables save in full color. Emptying
        // the field hides the icon and dims save with alpha 0x44.
        et_weixin_num.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                iv_nick_name_close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    tv_save_nick_name.setTextColor(Color.parseColor("#63DBD7"));
                    tv_save_nick_name.setEnabled(true);
                } else {
                    tv_save_nick_name.setTextColor(Color.parseColor("#4463DBD7"));
                    tv_save_nick_name.setEnabled(false);
                }
            }
        });
        // Losing focus, or gaining focus while empty, hides the clear icon and disables save even
        // when text remains; for example, "ab" with focus lost leaves save disabled.
        et_weixin_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (et_weixin_num.getText().length() > 0 && hasFocus) {
                    iv_nick_name_close.setVisibility(View.VISIBLE);
                    tv_save_nick_name.setTextColor(Color.parseColor("#63DBD7"));
                    tv_save_nick_name.setEnabled(true);
                } else {
                    iv_nick_name_close.setVisibility(View.GONE);
                    tv_save_nick_name.setTextColor(Color.parseColor("#6663DBD7"));
                    tv_save_nick_name.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.tv_save_nick_name)
    public void saveNickName() {
        String nickStr = et_weixin_num.getText().toString().trim();

        // After trimming, fewer than two characters is rejected with a prompt: " a " trims to "a"
        // and is refused, while "ab" goes through.
        if (nickStr.length() == 0 || nickStr.length() < 2) {
            showMessage("请输入微信号");
            return;
        }
        saveUserInfo(nickStr);
    }

    @OnClick(R.id.iconBack)
    public void iconBack() {
        finish();
    }

    @OnClick(R.id.iv_nick_name_close)
    public void clearEdit() {
        et_weixin_num.setText("");
        wakeUpKeyBoard();
    }

    @OnClick(R.id.et_weixin_num)
    public void editTextContent() {
        wakeUpKeyBoard();
    }

    /**
     * Both the clear icon and a tap on the field end up here, which undoes the read-only state
     * that onBindView sets for a preset value.
     */
    private void wakeUpKeyBoard() {
        //获取焦点，打开输入法
        et_weixin_num.setFocusableInTouchMode(true);
        //设置可获得焦点
        et_weixin_num.setFocusable(true);
        //请求获得焦点
        et_weixin_num.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) et_weixin_num.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_weixin_num, 0);
    }

    /**
     * Posts the trimmed value as the wechat parameter in a raw body. On success it shows a message
     * and finishes after a one-second delay on the main thread; the call is kept in mCalls.
     */
    private void saveUserInfo(String wechat) {
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("wechat", wechat)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("保存成功");
                        Observable.just("Amit").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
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

}
