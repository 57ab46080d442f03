/*
 * Lets the user enter a nickname and save it to the server. A showString extra pre-fills the field
 * and locks it until the user taps it. Listeners added in onResume enable the save button and
 * clear icon only while there is text. saveNickName rejects names shorter than 2 characters after
 * trimming. A successful save shows a message and closes the screen one second later.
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
import com.zenvotix.latte.ec.R2;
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

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * 填写用户昵称
 */
public class EditNickNameActivity extends BaseActivity {

    @BindView(R2.id.et_nick_name)
    AppCompatEditText et_nick_name;
    @BindView(R2.id.iv_nick_name_close)
    AppCompatImageView iv_nick_name_close;
    @BindView(R2.id.tv_save_nick_name)
    AppCompatTextView tv_save_nick_name;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;

    private String showString;

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        return intent;
    }

    /**
     * Passing showStr pre-fills the field and starts it locked; the single-argument form leaves it
     * empty and editable.
     */
    public static Intent newInstance(Context context, String showStr) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        intent.putExtra("showString", showStr);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        showString = getIntent().getStringExtra("showString");
        if (showString != null) {
            et_nick_name.setText(showString);
            // The pre-filled field cannot take focus, and saving is disabled with a translucent
            // colour, until a tap on the field or the clear icon calls wakeUpKeyboard.
            et_nick_name.setFocusable(false);
            tv_save_nick_name.setTextColor(Color.parseColor("#6663DBD7"));
            tv_save_nick_name.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every text change keeps the clear icon and save button in step with the input: any text
        // makes both active, and empty text hides the icon and disables saving.
        et_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence inputText, int start, int before, int count) {
                iv_nick_name_close.setVisibility(inputText.length() > 0 ? View.VISIBLE : View.GONE);
                if (inputText.length() > 0) {
                    tv_save_nick_name.setTextColor(Color.parseColor("#63DBD7"));
                    tv_save_nick_name.setEnabled(true);
                } else {
                    tv_save_nick_name.setTextColor(Color.parseColor("#4463DBD7"));
                    tv_save_nick_name.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On focus change, saving is enabled only when the field has focus and holds text; losing
        // focus always disables it.
        et_nick_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (et_nick_name.getText().length() > 0 && hasFocus) {
                    iv_nick_name_close.setVisibility(View.VISIBLE);
                    tv_save_nick_name.setTextColor(Color.parseColor("#63DBD7"));
                    tv_save_nick_name.setEnabled(true);
                } else {
                    iv_nick_name_close.setVisibility(View.GONE);
                    tv_save_nick_name.setTextColor(Color.parseColor("#4463DBD7"));
                    tv_save_nick_name.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R2.id.tv_save_nick_name)
    public void saveNickName() {
        String persionNickName = et_nick_name.getText().toString().trim();
        // Length is checked after trimming, so " a " becomes "a" of length 1 and is rejected with
        // a message, without any request.
        if (persionNickName.length() < 2) {
            showMessage("昵称至少2位");
            return;
        }
        saveUserInfo(persionNickName);
    }

    @OnClick(R2.id.iconBack)
    public void iconBack() {
        finish();
    }

    @OnClick(R2.id.iv_nick_name_close)
    public void clearTextWords() {
        // Emptying the text fires onTextChanged, which hides the clear icon and disables saving.
        et_nick_name.setText("");
        wakeUpKeyboard();
    }

    @OnClick(R2.id.et_nick_name)
    public void editTextContent() {
        LogUtils.d("editTextContent ====");
        wakeUpKeyboard();
    }

    private void wakeUpKeyboard() {
        // Focus must be turned back on first, because a pre-filled field was made non-focusable in
        // onBindView; requestFocus and showSoftInput would have no effect otherwise.
        et_nick_name.setFocusableInTouchMode(true);
        et_nick_name.setFocusable(true);
        et_nick_name.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) et_nick_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_nick_name,0);
    }

    /*
    保存用户数据
     */
    private void saveUserInfo(String persionNickName) {
        // The nickname goes out as the "username" param on a raw-body POST, with a loader shown
        // over the activity.
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("username", persionNickName)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("保存成功");
                        // The single value is emitted after a one-second delay on the io scheduler
                        // and delivered on the main thread, so finish runs on the UI thread after
                        // the success message has been visible briefly.
                        Observable.just("Amit").delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                finish();
                            }
                        });
                    }
                }).raw().error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

}
