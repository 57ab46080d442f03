/*
 * Opens the order detail page through ARouter's "/order/detail" route, passing the message's page
 * value as the int extra "id". The value must parse as an integer: "105" navigates with id 105,
 * while a non-numeric value throws NumberFormatException before any navigation. The transition
 * override is called only after navigation has been requested.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.factory.IMessageCenterJump;

import java.util.List;

import retrofit2.Call;

public class OrderDetailJump implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        MessageAllListModel messageListModel = (MessageAllListModel)adapter.getItem(position);
        String pageId = messageListModel.getMessage().getPage_value();
        String pageType = messageListModel.getMessage().getPage_type();
        int orderId = Integer.parseInt(messageListModel.getMessage().getPage_value());
        ARouter.getInstance()
                .build("/order/detail")
                .withInt("id", orderId)
                .navigation();
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }
}
