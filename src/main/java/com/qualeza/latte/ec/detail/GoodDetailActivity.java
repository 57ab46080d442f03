/*
 * Only supplies activity_good_detail as its layout; onBindView is empty, so no data is loaded or
 * bound.
 */
package com.qualeza.latte.ec.detail;

import android.os.Bundle;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;

public class GoodDetailActivity extends BaseActivity {



    @Override
    public int setLayout() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
