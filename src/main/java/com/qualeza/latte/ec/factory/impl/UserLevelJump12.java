/*
 * Starts MineTeamDelegate2 with argument 0, the same launch as the team handler but without a
 * custom transition, and ignores the tapped entry.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.factory.IMessageCenterJump;
import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;

import java.util.List;

import retrofit2.Call;

public class UserLevelJump12 implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        activity.startActivity(MineTeamDelegate2.newInstance(activity,0));
    }
}
