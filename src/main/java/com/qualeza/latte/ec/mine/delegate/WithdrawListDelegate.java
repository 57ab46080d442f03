/*
 * Shows the withdrawal records screen. The activity inflates the shared list container layout,
 * places the toolbar below the status bar, and wires the back icon to finish the activity. It then
 * adds an AlreadyWithDrawListDelegate fragment into layoutContainer, and that fragment does the
 * actual listing.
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
 * 提现记录：页面内放 AlreadyWithDrawListDelegate 的记录列表。
 */
public class WithdrawListDelegate extends BaseActivity {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;

    public static Intent newInstance(Context context) {
        return new Intent(context, WithdrawListDelegate.class);
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_list_container;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("提现记录");
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutContainer, AlreadyWithDrawListDelegate.newInstance())
                    .commit();
        }
    }
}
