/*
 * Example screen built on LatteDelegate: it loads the example layout, binds no views, and routes a
 * click on the test icon to a method with an empty body.
 */
package com.tormevel.yrg;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.qualeza.latte.delegates.LatteDelegate;

import mall.mingyichuping.shop.R;

public class ExampleDelegate extends LatteDelegate {
    @Override
    public Object setLayout() {

        return R.layout.delegate_example;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }

    @OnClick(R.id.icon_test_ali_pay)
    void onClickTest() {
        testWX();
    }

    private void testWX() {
    }
}
