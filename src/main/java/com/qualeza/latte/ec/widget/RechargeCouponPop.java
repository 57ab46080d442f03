/*
 * Coupon popup over the pop_recharge_coupon layout. The constructor gives layoutCoupon the passed
 * background resource, fills in the title and amount, and makes a tap on the coupon close it. The
 * amount is the double's default string after ￥, so 10 shows as ￥10.0.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvotix.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值送券：在背景图上显示券名和金额，点击关闭
 */
public class RechargeCouponPop extends BasePopupWindow {

    public RechargeCouponPop(Context context, String title, double money, int backgroundRes) {
        super(context);
        final View layout = findViewById(R.id.layoutCoupon);
        layout.setBackgroundResource(backgroundRes);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(title);
        ((AppCompatTextView) findViewById(R.id.tvMoney)).setText("￥" + money);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_recharge_coupon);
    }
}
