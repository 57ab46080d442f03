/*
 * Shows the add-card screen with its toolbar. onBindView looks up the toolbar and title views,
 * makes the back icon finish the page, adjusts the toolbar through the base class status bar
 * helper and sets the title.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;

/**
 * 添加银行卡。调用方只打开本页、等待 "bank_add"；提交的内容在现有代码中没有依据，本页不发请求。
 */
public class BankAccountAddDelegate extends BaseActivity {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;

    /**
     * Takes no extras; the page needs nothing from its caller.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, BankAccountAddDelegate.class);
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_bank_account_add;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("添加银行卡");
    }
}
