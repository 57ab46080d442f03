/*
 * Screen for editing the user's personal signature, sent to the server as "signature". onBindView
 * fills the field from an optional "showString" extra and locks the field until it is tapped.
 * Listeners added in onResume then keep the clear icon and the save button in step with the text
 * and the focus. Saving checks the length and posts the request. On success it shows a message and
 * closes the screen one second later.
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

import retrofit2.Call;

public class EditPersonSignActivity extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.et_person_sign)
    AppCompatEditText et_person_sign;
    @BindView(R2.id.iv_nick_name_close)
    AppCompatImageView iv_nick_name_close;
    @BindView(R2.id.tv_save_nick_name)
    AppCompatTextView tv_save_nick_name;
    /**
     * Text passed in through the "showString" extra, or null when the screen was started with the
     * one-argument newInstance.
     */
    private String showString;

    public   static  Intent newInstance(Context context){
        return new Intent(context,EditPersonSignActivity.class);
    }
    /**
     * The caller passes the current signature so that it appears prefilled and read-only until the
     * field is tapped.
     */
    public   static  Intent  newInstance(Context context,String string){
        Intent intent = new Intent(context,EditPersonSignActivity.class);
        intent.putExtra("showString",string);
        return  intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_edit_person_sign;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        showString = getIntent().getStringExtra("showString");
        // With a prefilled value the field cannot take focus, and save is disabled and drawn in
        // the faded colour (#63DBD7 with alpha 0x66). This lasts until a tap on the field goes
        // through wakeUpBoard.
        if(showString!=null){
            et_person_sign.setText(showString);
            et_person_sign.setFocusable(false);
            tv_save_nick_name.setTextColor(Color.parseColor("#6663DBD7"));
            tv_save_nick_name.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-empty text shows the clear icon and enables save in full colour; empty text hides
        // the icon and disables save.
        et_person_sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_nick_name_close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                tv_save_nick_name.setTextColor(Color.parseColor(s.length()>0?"#63DBD7":"#6663DBD7"));
                tv_save_nick_name.setEnabled(s.length()>0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When focus is lost, save is disabled even if text remains, so save works only while the
        // field has both focus and content.
        et_person_sign.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (et_person_sign.getText().length() > 0&&hasFocus) {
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

    @OnClick(R2.id.tv_save_nick_name)
    public void saveNickName(){
        // Only trimmed text of at least two characters is sent. For example, "  a " trims to "a"
        // (length 1), so a prompt to enter a signature is shown and no request is made, while "ab"
        // passes.
        String trim = et_person_sign.getText().toString().trim();
        if (trim.length() == 0||trim.length()<2) {
            showMessage("请输入您的个性签名");
            return;
        }
        saveUserInfo(trim);
    }

    @OnClick(R2.id.iconBack)
    public void iconBack(){
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_person_sign.getWindowToken(), 0);
        finish();
    }

    @OnClick(R2.id.et_person_sign)
    public void editTextContent(){
        wakeUpBoard();
    }

    private void wakeUpBoard() {
        // Restores the focusability removed in onBindView, then requests focus and asks the input
        // method to show the keyboard.
        et_person_sign.setFocusableInTouchMode(true);
        et_person_sign.setFocusable(true);
        et_person_sign.requestFocus();
        final InputMethodManager imm = (InputMethodManager) et_person_sign.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_person_sign, 0);
    }

    private void saveUserInfo(String trim) {
        // Posts the signature to v1/setting/edit-info with a loader on this activity. Errors go to
        // GlobleError, and the success handler never reads the response body.
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(_mActivity)
                .params("signature", trim)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("保存成功");
                        // The emitted string is ignored. The one-second delay leaves the success
                        // message visible before finish runs on the main thread.
                        Observable.just("Amit").delay(1, TimeUnit.SECONDS)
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
                .build().postRaw();
        // The call is kept in mCalls, the base activity's list of this screen's requests.
        mCalls.add(call);
    }


}
