/*
 * Test screen that requests member info through an activity-scoped MvvmViewModel and shows the
 * returned username as a message.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mvvm.viewmodel.MvvmViewModel;

public class MvvmFragment extends BaseFragment {

    private MvvmViewModel mvvmViewModel;

    @Override
    public Object setLayout() {
        return R.layout.mvvm_fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mvvmViewModel = ViewModelProviders.of(getActivity()).get(MvvmViewModel.class);
        //测试请求接口
        mvvmViewModel.loadData("/v1/member/member-info", null,mCalls);
        // Registering after loadData still gets the reply, since LiveData delivers its latest
        // value to an observer once it becomes active.
        mvvmViewModel.getObseverData().observe(this, testModel -> {
            showMessage("" + testModel.member.username);
        });
    }
}
