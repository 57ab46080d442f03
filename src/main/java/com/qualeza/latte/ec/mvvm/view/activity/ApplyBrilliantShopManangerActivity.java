/*
 * Hosts a three-step application flow in a single container. The first-step fragment is shown only
 * on first creation, and later steps replace it when message events with matching action strings
 * arrive. Before each switch, the activity-scoped view model's clearLastLiveData runs.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.view.fragment.ApplyFirstFragment;
import com.qualeza.latte.ec.mvvm.view.fragment.ApplySecondFragment;
import com.qualeza.latte.ec.mvvm.view.fragment.ApplyThreeFragment;
import com.qualeza.latte.ec.mvvm.viewmodel.ApplyBrilliantViewModel;

import qiu.niorgai.StatusBarCompat;

public class ApplyBrilliantShopManangerActivity extends BaseActivity {

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;

    private ApplyBrilliantViewModel viewModel;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_brilliant_shop_manager;
    }

    @Override
    protected void onBindView( Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        viewModel = ViewModelProviders.of(this).get(ApplyBrilliantViewModel.class);
        tvTitle.setText("申请卓越店主");
        // A non-null bundle means the fragment manager restored the earlier fragment on
        // recreation. Adding ApplyFirstFragment again would throw the user back to step one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ApplyFirstFragment()).commit();
        }
    }

    @Override
    public void onMessageEvent( MessageEvent event) {
        super.onMessageEvent(event);
        // Only these two exact action strings switch steps. Any other event is handled only by the
        // superclass call above.
        if (event.getAction().equals("APPLY_BRILLIANT_SHOP_STEP2")) {
            viewModel.clearLastLiveData();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ApplySecondFragment()).commit();
        } else if (event.getAction().equals("APPLY_BRILLIANT_SHOP_STEP3")) {
            viewModel.clearLastLiveData();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ApplyThreeFragment()).commit();
        }
    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }


}
