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
        // Swaps whatever fl_root holds for a new MvvmFragment each time views are bound.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, new MvvmFragment()).commit();
    }
}
