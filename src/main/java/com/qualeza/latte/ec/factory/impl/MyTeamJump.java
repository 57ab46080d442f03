/*
 * Opens the team screen through MineTeamDelegate2 with an argument of 0, ignoring which entry was
 * tapped. It then applies the slide-in and slide-out transition to that launch.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.factory.IMessageCenterJump;
import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;

import java.util.List;

import retrofit2.Call;

public class MyTeamJump implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        activity.startActivity(MineTeamDelegate2.newInstance(activity,0));
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }
}
