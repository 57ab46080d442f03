/*
 * First step of real-name verification: the user enters a name and an ID card number, each field
 * with a clear icon, and submits them. Text watchers toggle the submit button and the clear icons
 * as the fields change. Submission stores trimmed values on the activity-scoped RealNameCheckVM
 * and posts them via params(). Any value emitted by the ViewModel's string LiveData counts as
 * success: the fragment opens the success route and finishes the activity.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mvvm.viewmodel.RealNameCheckVM;

import me.jessyan.autosize.utils.LogUtils;

public class RealNameCheckStep1Fragment extends BaseFragment {
    private RealNameCheckVM viewModel;
    @BindView(R2.id.et_name)
    AppCompatEditText et_name;
    @BindView(R2.id.et_id_card)
    AppCompatEditText et_id_card;
    @BindView(R2.id.iv_name_close)
    AppCompatImageView iv_name_close;
    @BindView(R2.id.iv_id_card_close)
    AppCompatImageView iv_id_card_close;
    @BindView(R2.id.tv_commit_check_name)
    AppCompatTextView tv_commit_check_name;

    @Override
    public Object setLayout() {
        return R.layout.fragment_real_name_step1;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        viewModel = ViewModelProviders.of(_mActivity).get(RealNameCheckVM.class);
        registerListener();
        observerCommitData();
    }

    private void observerCommitData() {
        // Registered once in onBindView, so it fires for every later emission, whatever the
        // payload.
        viewModel.getLiveDataString().observe(this, data -> {
            LogUtils.d("appdev v1/jxt/sign = " + data);
            ARouter.getInstance().build("/app/check/real/name/success").navigation();
            _mActivity.finish();
        });
    }

    private void registerListener() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows whichever field changed last. Emptying this field disables
                // submit even if the ID field still has text, hence the empty checks again in
                // commitCheckRealName.
                if (s.length() > 0) {
                    tv_commit_check_name.setEnabled(true);
                    tv_commit_check_name.setAlpha(1);
                    iv_name_close.setVisibility(View.VISIBLE);
                } else {
                    tv_commit_check_name.setEnabled(false);
                    // Half alpha shows the disabled state.
                    tv_commit_check_name.setAlpha(0.5f);
                    iv_name_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_id_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name watcher, but shows or hides the ID card clear icon.
                if (s.length() > 0) {
                    tv_commit_check_name.setEnabled(true);
                    tv_commit_check_name.setAlpha(1);
                    iv_id_card_close.setVisibility(View.VISIBLE);
                } else {
                    tv_commit_check_name.setEnabled(false);
                    tv_commit_check_name.setAlpha(0.5f);
                    iv_id_card_close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R2.id.tv_commit_check_name)
    void commitCheckRealName() {
        // Values are trimmed before the check, so input of only spaces counts as empty. The name
        // is checked before the ID is even read.
        viewModel.name = et_name.getText().toString().trim();
        if (viewModel.name.isEmpty()) {
            showMessage("请填写真实姓名");
            return;
        }
        viewModel.id_card = et_id_card.getText().toString().trim();
        if (viewModel.id_card.isEmpty()) {
            showMessage("请填写身份证号");
            return;
        }
        // params() is called after both fields are stored on the ViewModel, so the request carries
        // the values just entered.
        viewModel.loadData("v1/jxt/sign", viewModel.params(), mCalls, "post", mContext);
    }

    @OnClick(R2.id.iv_name_close)
    void resetName() {
        // Setting empty text fires the watcher, which hides this icon and disables submit.
        et_name.setText("");
    }

    @OnClick(R2.id.iv_id_card_close)
    void resetCard() {
        et_id_card.setText("");
    }
}
