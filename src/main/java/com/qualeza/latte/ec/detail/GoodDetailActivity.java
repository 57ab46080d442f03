package com.qualeza.latte.ec.detail;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;

/**
 * Target of the /good/detail route, which the free-prize page opens with the goods ID as "id".
 */
@Route(path = "/good/detail")
public class GoodDetailActivity extends BaseActivity {



    @Override
    public int setLayout() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
