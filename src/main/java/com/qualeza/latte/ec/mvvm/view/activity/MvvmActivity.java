package com.qualeza.latte.ec.mvvm.view.activity;

import android.os.Bundle;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.view.fragment.MvvmFragment;

public class MvvmActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.mvvm_activity;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Puts a new MvvmFragment in fl_root on first creation; a recreated screen keeps its own.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, new MvvmFragment()).commit();
        }
    }
}
