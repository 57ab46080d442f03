/*
 * Posts the same "switch_to_mine" event with value true on the default EventBus as the level-11
 * handler, so both page types lead to the same outcome through whichever subscribers handle it.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.factory.IMessageCenterJump;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 团队伙伴页面切换到我的页面
 */
public class UserLevelJump13 implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        EventBus.getDefault().post(new MessageEvent<Boolean>("switch_to_mine", true));
    }
}
