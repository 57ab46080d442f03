/*
 * Launches ShopLivelyActivity with only the host activity as input, ignoring the tapped entry. It
 * sets no custom transition, so the system default animation applies.
 */
package com.qualeza.latte.ec.factory.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.factory.IMessageCenterJump;
import com.qualeza.latte.ec.mvvm.view.activity.ShopLivelyActivity;

import java.util.List;

import retrofit2.Call;

public class SunShineJump implements IMessageCenterJump {
    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        activity.startActivity(ShopLivelyActivity.newInstance(activity));
    }
}
