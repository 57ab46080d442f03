/*
 * Navigates nowhere itself: it posts a "switch_to_mine" MessageEvent carrying true on the default
 * EventBus, and any subscribers registered for it perform the switch. If none are registered, the
 * tap has no visible effect.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.factory.IMessageCenterJump;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class UserLevelJump11 implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        EventBus.getDefault().post(new MessageEvent<Boolean>("switch_to_mine", true));
    }
}
