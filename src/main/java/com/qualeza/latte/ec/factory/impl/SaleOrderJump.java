/*
 * Opens the return detail screen for an after-sale message. The tapped entry's page value is
 * parsed as an integer order id and passed to ReturnDetailDelegate.newInstance, so "7" opens id 7
 * and a non-numeric value throws NumberFormatException. The slide transition is set straight after
 * startActivity.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.factory.IMessageCenterJump;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;

import java.util.List;

import retrofit2.Call;

public class SaleOrderJump implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        MessageAllListModel messageListModel = (MessageAllListModel)adapter.getItem(position);
        String pageId = messageListModel.getMessage().getPage_value();
        String pageType = messageListModel.getMessage().getPage_type();
        int orderId = Integer.parseInt(messageListModel.getMessage().getPage_value());
        activity.startActivity(ReturnDetailDelegate.newInstance(activity, orderId));
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }
}
