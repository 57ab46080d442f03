/*
 * Runs a screen that either changes the login password or, for an account without one, sets a
 * first password. On bind it picks the mode: a true signIn extra switches straight to set mode,
 * and otherwise hasPassword asks the server and hides the old-password row when has_pwd is false.
 * The shared flag mHasPwd stays true until one of those clears it, and it tells checkForm whether
 * the old password is required. Tapping the submit view runs checkForm, and only if that passes
 * does changePwd post the three fields and close the screen on success.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.ForgetLoginPwdActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

public class UserChangePassordDelegate extends BaseActivity{

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvName = null;
    @BindView(R2.id.edtOldPwd)
    AppCompatEditText mEdtOldPwd = null;
    @BindView(R2.id.tvNewPwd)
    AppCompatEditText mTvNewPwd = null;
    @BindView(R2.id.edtConfirmPwd)
    AppCompatEditText mEdtConfirmPwd = null;
    @BindView(R2.id.layoutOld)
    ConstraintLayout mLayoutOld = null;
    /**
     * Starts true, so the old password is required until the signIn extra or the server reply
     * clears it. A submit tapped before hasPassword answers is therefore checked as a change, not
     * a first set.
     */
    private boolean mHasPwd = true;
    /**
     * Only the phone factory fills this. It stays null with the other two factories and is passed
     * on to the forgot-password screen as it is.
     */
    private String phone;
    private boolean isSign = false;

    public static Intent newInstance(Context context) {
        return new Intent(context, UserChangePassordDelegate.class);
    }

    public static Intent newInstance(Context context,String phone) {
        Intent intent = new Intent(context, UserChangePassordDelegate.class);
        intent.putExtra("phone",phone);
        return intent;
    }

    /**
     * Each factory sets at most one extra, so a screen opened with a phone never has signIn and
     * always asks the server whether a password exists.
     */
    public static Intent newInstance(Context context,boolean isSign) {
        Intent intent = new Intent(context, UserChangePassordDelegate.class);
        intent.putExtra("signIn", isSign);
        return intent;
    }

    /**
     * Checks in order and stops at the first failure with a message: the old password (only when
     * mHasPwd is set), the new password, the confirmation, then that the confirmation equals the
     * new one exactly. Nothing is trimmed, so a new "abc" with a confirmation of "abc " fails the
     * last step.
     */
    private  boolean checkForm(){
        String oldPwd   = mEdtOldPwd.getText().toString();
        String pwd1   = mTvNewPwd.getText().toString();
        String pwd2   = mEdtConfirmPwd.getText().toString();

        if(mHasPwd && oldPwd.isEmpty()){
            showMessage("旧密码不能为空");
            return false;
        }

        if (pwd1.isEmpty()) {
            showMessage("请填写新密码");
            return false;
        }

        if (pwd2.isEmpty()) {
            showMessage("请填写确认密码");
            return false;
        }

        if(!pwd2.equals(pwd1)){
            showMessage("两次新密码格式不正确");
            return false;
        }

        return true;
    }

    private void changePwd() {

        // All three fields are sent even in set mode, where the hidden old-password field goes as
        // whatever it holds, usually empty. The call is built with raw(), sent with postRaw() and
        // kept in mCalls.
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/setting/edit-password")
                .params("oldpwd", mEdtOldPwd.getText().toString())
                .params("newpwd1", mTvNewPwd.getText().toString())
                .params("newpwd2", mEdtConfirmPwd.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("修改密码成功");
                        // Closing happens only on success. Failures go to GlobleError and leave
                        // the screen open with the typed values.
                        finish();
                    }
                }).error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_change_password;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvName.setText("修改登录密码");
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // hasExtra decides the path. Without the extra the server decides, and a signIn value of
        // false also falls back to asking the server.
        if(intent.hasExtra("signIn")){
            isSign = intent.getBooleanExtra("signIn",false);
            if(isSign){
                mLayoutOld.setVisibility(View.GONE);
                mTvName.setText("设置密码");
                this.mHasPwd = false;
            }else {
                hasPassword();
            }
        }else {
            hasPassword();
        }
    }

    private void hasPassword() {
        // Sends a GET to the same path the change is posted to and reads data.has_pwd. The UI is
        // adjusted before the flag is copied into mHasPwd, and only a false reply hides the
        // old-password row and retitles the screen; a true reply changes nothing visible.
        Call call = RestClient.builder()
                .url("v1/setting/edit-password")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        boolean hasPwd = JSON.parseObject(response).getJSONObject("data").getBooleanValue("has_pwd");
                        if(!hasPwd){
                            mLayoutOld.setVisibility(View.GONE);
                            mTvName.setText("设置密码");

                        }
                        mHasPwd = hasPwd;
                    }
                }).error(new GlobleError())
                .build()
                .get();
         mCalls.add(call);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //忘记原password
    @OnClick(R2.id.tv_forget_pwd)
    public void forgetPwdClick() {
        // phone is null here when the screen was not opened through the phone factory.
        startActivity(ForgetLoginPwdActivity.newInstance(this, phone));
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    //修改原password
    @OnClick(R2.id.tv_modify_login_pwd)
    public void changePasswordClick(){
        LogUtils.d("changePassword clcik");
        if(checkForm()){
            changePwd();
        }
    }
}
