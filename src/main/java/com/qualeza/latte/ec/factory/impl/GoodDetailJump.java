/*
 * Opens the goods detail screen for a tapped message. The entry at position is cast to
 * MessageAllListModel, and its page value is parsed as an integer id, so "42" becomes 42 and is
 * passed to GoodDetailDelegate.newInstance. A non-numeric value throws NumberFormatException. The
 * slide animation is applied right after startActivity, the order overridePendingTransition needs.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.factory.IMessageCenterJump;

import java.util.List;

import retrofit2.Call;

public class GoodDetailJump implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        MessageAllListModel messageListModel = (MessageAllListModel)adapter.getItem(position);
        String pageId = messageListModel.getMessage().getPage_value();
        String pageType = messageListModel.getMessage().getPage_type();
        activity.startActivity(GoodDetailDelegate.newInstance(activity, Integer.parseInt(messageListModel.getMessage().getPage_value())));
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }
}
