/*
 * Opens the screen a tapped message points to and then marks that message read on the server.
 * jumpToPage reads the message at the adapter position and picks a destination from its page_type
 * string. It starts that destination through an Intent, an ARouter path or an EventBus event, then
 * calls hadReadMsg. hadReadMsg sends the read request and, on success, flips the item's read flag
 * and redraws the list; its Call goes into the caller's mCalls list.
 */
package com.qualeza.latte.ec.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.delegate.MineTeamDelegate2;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;
import com.qualeza.latte.ec.mvvm.view.activity.ShopLivelyActivity;
import com.qualeza.latte.net.RestClient;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MessageJumpHelper {


    /**
     * For page types 1, 2 and 3, page_value must parse as an int, since Integer.parseInt throws
     * otherwise; for example type "2" with value "15" opens goods detail 15. Types 4, 10, 11, 12
     * and 13 ignore page_value, and type 5 requires it non-empty but always opens the team page
     * with 0. Any other type, or an empty value for 1, 2, 3 or 5, does nothing and leaves the
     * message unread.
     */
    public static void jumpToPage(BaseQuickAdapter baseQuickAdapter, int position, AppCompatActivity activity, List<Call> mCalls) {
        MessageAllListModel messageAllListModel = (MessageAllListModel) baseQuickAdapter.getItem(position);
        String page_value = messageAllListModel.getMessage().getPage_value();
        String page_type = messageAllListModel.getMessage().getPage_type();
        //page_type 1 订单， 2 商品,3 退货，4 业绩 5:我的团队
        LogUtils.d("MessageJumpHelper jumpToDetails = " + page_value);
        if (page_type.equals("3") && !page_value.isEmpty()) {
            activity.startActivity(ReturnDetailDelegate.newInstance(activity, Integer.parseInt(messageAllListModel.getMessage().getPage_value())));
            activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        } else if (page_type.equals("1") && !page_value.isEmpty()) {
            int orderId = Integer.parseInt(messageAllListModel.getMessage().getPage_value());
            // The order detail route is built by path with the id as the int extra "id", and the
            // activity's transition is then overridden the same way as for the Intent-started
            // pages.
            ARouter.getInstance().build("/order/detail").withInt("id", orderId).navigation();
            activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        } else if (page_type.equals("2") && !page_value.isEmpty()) {
            activity.startActivity(GoodDetailDelegate.newInstance(activity, Integer.parseInt(messageAllListModel.getMessage().getPage_value())));
            activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        } else if (page_type.equals("4")) {
            ARouter.getInstance().build("/mine/team/perform").navigation();
            activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }
        else if (page_type.equals("5") && !page_value.isEmpty()) {
            activity.startActivity(MineTeamDelegate2.newInstance(activity,0));
            activity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }

        else if (page_type.equals("11")) {
            // Types 11 and 13 start no screen; both post the same switch_to_mine event for
            // whatever subscriber listens on the default EventBus.
            EventBus.getDefault().post(new MessageEvent<>("switch_to_mine",true));
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }
        else if (page_type.equals("10")) {
            activity.startActivity(ShopLivelyActivity.newInstance(activity));
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }
        else if (page_type.equals("12")) {
            activity.startActivity(MineTeamDelegate2.newInstance(activity,0));
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }
        else if (page_type.equals("13")) {
            EventBus.getDefault().post(new MessageEvent<>("switch_to_mine",true));
            hadReadMsg(baseQuickAdapter, activity, mCalls, messageAllListModel);
        }


    }

    public static void hadReadMsg(BaseQuickAdapter baseQuickAdapter, AppCompatActivity mContext, List<Call> mCalls, MessageAllListModel messageAllListModel) {
        // A message with no id is skipped, so no request is sent and its read flag stays as it
        // was.
        if (messageAllListModel == null || messageAllListModel.getId() == null || messageAllListModel.getId().isEmpty()) {
            return;
        }
        Call call = RestClient.builder()
                .url("v1/message/batch-read")
                .loader(mContext)
                .params("id", messageAllListModel.getId())
                .success(response -> {
                    // Only the local model is changed, and notifyDataSetChanged redraws the whole
                    // list because the item's position is not passed in.
                    messageAllListModel.setReadflag("1");
                    baseQuickAdapter.notifyDataSetChanged();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
