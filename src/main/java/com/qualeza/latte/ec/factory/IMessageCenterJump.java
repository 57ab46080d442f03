/*
 * Contract for acting on a tapped message-centre entry, given the list adapter, the tapped
 * position, the host activity and a list of calls.
 */
package com.qualeza.latte.ec.factory;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import retrofit2.Call;

public interface IMessageCenterJump {
    void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList);
}
