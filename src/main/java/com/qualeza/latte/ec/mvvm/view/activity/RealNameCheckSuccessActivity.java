/*
 * Shows the verification-success screen. The back icon just closes it. The commit button opens the
 * "/pages/Earnings/withdraw/withdraw_shop" route with channel_pay 1 and is_need_money_request
 * true, then closes this screen.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.joanzapata.iconify.widget.IconTextView;

@Route(path = "/app/check/real/name/success")
public class RealNameCheckSuccessActivity extends BaseActivity {
    @BindView(R2.id.btn_back)
    IconTextView btn_back;
    @BindView(R2.id.toolbarSent)
    Toolbar toolbarSent;
    @Override
    public int setLayout() {
        return R.layout.activity_check_real_name_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // 设置标题栏高度与状态栏一致
        setStatusBarHeight(toolbarSent);
    }

    @OnClick(R2.id.btn_back)
    void finishBack() {
        finish();
    }

    @OnClick(R2.id. tv_commit_right_now)
    void commitNow() {

        ARouter.getInstance()
                .build("/pages/Earnings/withdraw/withdraw_shop")
                .withInt("channel_pay", 1)
                .withBoolean("is_need_money_request", true)
                .navigation();
        // Finishing after navigation takes this screen off the back stack, so pressing back on the
        // opened page does not return here.
        finish();
    }
}
