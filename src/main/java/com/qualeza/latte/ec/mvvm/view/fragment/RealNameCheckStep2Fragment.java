/*
 * Shows the second real-name step layout; onBindView does no setup, so the screen has no bound
 * views or handlers.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseFragment;

public class RealNameCheckStep2Fragment extends BaseFragment {
    @Override
    public Object setLayout() {
        return R.layout.fragment_real_name_step2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }
}
