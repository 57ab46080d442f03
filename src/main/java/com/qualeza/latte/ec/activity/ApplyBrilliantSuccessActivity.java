/*
 * Displays a static screen whose only action, the tv_show_home button, closes it. On binding, it
 * sizes the toolbar for the status bar and switches the status bar to light mode.
 */
package com.qualeza.latte.ec.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;

import qiu.niorgai.StatusBarCompat;

public class ApplyBrilliantSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbarSent)
    Toolbar toolbarSent;

    @BindView(R.id.tv_show_home)
    AppCompatTextView tv_show_home;


    @Override
    public int setLayout() {
        return R.layout.actvitiy_apply_brilliant_success;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(toolbarSent);
        StatusBarCompat.changeToLightStatusBar(this);


    }

    /**
     * finish() pops only this activity off its task; no other screen is started here.
     */
    @OnClick(R.id.tv_show_home)
    void sentBack() {
        finish();
    }

}
