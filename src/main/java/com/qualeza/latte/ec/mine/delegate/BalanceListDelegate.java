/*
 * Screen that only hosts the balance history fragment in its container.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;

/**
 * 余额明细：页面内放 MoneyHistoryDelegate（钱包余额收支明细），返回由它自己的标题栏处理。
 */
public class BalanceListDelegate extends BaseActivity {

    public static Intent newInstance(Context context) {
        return new Intent(context, BalanceListDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_fragment_host;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutContainer, MoneyHistoryDelegate.newInstance())
                    .commit();
        }
    }
}
