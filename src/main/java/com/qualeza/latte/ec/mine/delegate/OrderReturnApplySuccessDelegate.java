/*
 * Shows the screen that follows a submitted return application. newInstance packs the application
 * id and order id into a nested bundle, and onBindView reads them back. The detail button opens
 * ReturnDetailDelegate with both ids and then closes this screen. The home button posts a
 * MessageEvent on the default EventBus without closing this screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderReturnApplySuccessDelegate extends BaseActivity {

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;

    /**
     * Set in onBindView from the intent; both stay 0 until then.
     */
    private int id, orderId;

    @OnClick(R2.id.tvShowDetail)
    public void onShowDetail() {
        startActivity(ReturnDetailDelegate.newInstance(mContext,id,orderId));
        // Finished so that pressing back on the detail screen does not return here.
        finish();
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tvShowHome)
    public void onHomeClick() {
        EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
    }

    public static Intent newInstance(Context context, int id, int orderId) {
        Intent intent = new Intent(context, OrderReturnApplySuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("orderId", orderId);
        // Both values go under a single "bundle" extra, the key that onBindView reads.
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return_apply_success;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("提交成功");
        setStatusBarHeight(mLayoutToolbar);

        // Expects the intent built by newInstance; without the "bundle" extra, getBundleExtra
        // returns null and the reads below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        id = bundle.getInt("id");
        orderId = bundle.getInt("orderId");
    }
}
