/*
 * Shows a list of version notes under a fixed title, with a back button that closes the screen.
 * The rows come from SettingVersionDataConvert.convert() and are passed straight to
 * SettingVersionAdapter in a vertical list. Nothing is fetched or saved here, and the list is
 * built once when the views are bound.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.SettingVersionAdapter;
import com.qualeza.latte.ec.mine.convert.SettingVersionDataConvert;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 功    能：应用版本说明
 * <p>
 */

public class SettingVersionDelegate extends BaseActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }


    /**
     * Launch intent with no extras.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, SettingVersionDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_setting_version;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("版本说明");


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives convert()'s result directly, with no further filtering or sorting.
        SettingVersionDataConvert convert=new SettingVersionDataConvert();
        SettingVersionAdapter adapter=new SettingVersionAdapter(convert.convert());
        mRecyclerView.setAdapter(adapter);
    }
}
