/*
 * Navigates to the "/mine/team/perform" route with no extras, so every message of this type lands
 * on the same screen whatever its page value. The entry is still cast to MessageAllListModel, so
 * an adapter item of another type throws ClassCastException. The slide transition is applied
 * afterwards.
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

public class ShopGradeJump implements IMessageCenterJump {

    @Override
    public void jump(BaseQuickAdapter adapter, int position, AppCompatActivity activity, List<Call> callList) {
        MessageAllListModel messageListModel = (MessageAllListModel)adapter.getItem(position);
        String pageId = messageListModel.getMessage().getPage_value();
        String pageType = messageListModel.getMessage().getPage_type();
        ARouter.getInstance().build("/mine/team/perform").navigation();
        activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }
}
