/*
 * Shows the message centre list. Each time the fragment resumes, or another screen posts
 * "message_num_refresh_all", it fetches v1/message/index and builds a new MessageTypeAdapter from
 * the JSON through MessageTypeDataConverter. When that list request ends, whether it succeeded or
 * failed, the fragment asks CustomerServiceRequest for the latest online customer service message.
 * It merges that result into the current adapter as the one row of item type 5. A tap on a row
 * opens the detail screen chosen by the row's item type; the first four types also get the row's
 * STATUS value.
 */
package com.qualeza.latte.ec.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.activity.ChoiceActivity;
import com.qualeza.latte.ec.activity.SaleMessageActivity;
import com.qualeza.latte.ec.activity.ServiceMessageActivity;
import com.qualeza.latte.ec.activity.SystemMessageActivity;
import com.qualeza.latte.ec.bean.KefuLatestMsgModel;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.mvvm.view.activity.H5LocalImActivity;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.vo.InsMessage;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 描述: 消息页面，包含系统消息、最新销售消息、最新客服消息及消息入口
 */

public class MessageTypeDelegate extends BaseFragment {

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**列表的点击事件*/
    private BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MultipleItemEntity entity = null;
            try {
                entity = (MultipleItemEntity) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // STATUS must hold an Integer for every row type; for the type 5 row built in
            // getUnreadLatestAgentMsg it is the unread count.
            final int status = (int) entity.getField(MultipleFields.STATUS);
            LogUtils.d("itfreashman readMsg:" + status);
            final int type = adapter.getItemViewType(position);
            switch (type) {
                case 1:
                    startActivity(SystemMessageActivity.newInstance(mContext, status));
                    break;
                case 2:
                    startActivity(ServiceMessageActivity.newInstance(mContext, status));
                    break;
                case 3:
                    startActivity(ChoiceActivity.newInstance(mContext, status));
                    break;
                case 4:
                    startActivity(SaleMessageActivity.newInstance(mContext, status));
                    break;
                case 5:

                    startActivity(new Intent(mContext, H5LocalImActivity.class));

                    break;
                default:
                    break;
            }

        }

    };


    public static MessageTypeDelegate newInstance() {
        return new MessageTypeDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_message;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // Pads the toolbar by the status bar height and applies StatusBarUtil's light mode; the
        // back icon is hidden, so the toolbar has no back action.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(getActivity());
        mTvTitle.setText("消息中心");
        mIconBack.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the list after the user returns from any of the
        // detail screens the click listener opens.
        super.onResume();
        getMessage();
    }


    /**
     * 获取最新在线客服消息
     */
    private void getUnreadLatestAgentMsg() {

        Log.d("MessageTypeDelegate", "isAdded: " + isAdded() + ", "  + isVisible() + ", " +  isDetached());
        // This runs from a network callback, so the fragment may already be gone; no request is
        // made unless it is still added.
        if (!isAdded()) {
            return;
        }

        CustomerServiceRequest request = new CustomerServiceRequest();
        // The user id comes from the first stored UserProfile row; with no rows, a failed query,
        // or an id of 0 or less, no request is sent.
        long userId = 0;
        try {
            List<UserProfile> list = DatabaseManager.getInstance().getDao().loadAll();
            if (list.size() > 0) {
                userId = list.get(0).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userId <= 0) {
            return;
        }
        // Asks for page 1 of this user's agent message history; only the reply's unread count and
        // its latest message are used.
        Call call = request.getAgentMsgHistoriesByPage(1, userId, new CustomerServiceRequest.SuccessKefuListener() {
            @Override
            public void onSuccess(KefuLatestMsgModel response) {


                if (response == null) {
                    return;
                }
                final int unread = response.getUnread();

                // Builds the type 5 row. With unread 0 it shows a fixed placeholder text,
                // otherwise the content of the reply's latest message; STATUS stores the unread
                // count.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(5)
                        .setField(MultipleFields.TITLE, "在线客服")
                        .setField(MultipleFields.TEXT, unread == 0 ? "暂无最新客服消息" : response.getMessage().getContent())
                        .setField(MultipleFields.IMAGE_URL, "")
                        .setField(MultipleFields.STATUS, unread)
                        .build();


                // Replaces an existing type 5 row in place, or appends one if there is none, so a
                // refresh does not add a second row. E.g. row types [1,2,3,5] give index 3, which
                // is swapped with notifyItemChanged(3); [1,2,3] gets the row added at 3 with
                // notifyItemInserted(3). If no MessageTypeAdapter is set yet, nothing is shown.
                if (mRecyclerView != null) {
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    if (adapter instanceof MessageTypeAdapter) {
                        List<MultipleItemEntity> data = ((MessageTypeAdapter) adapter).getData();
                        int index = -1;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getItemType() == 5) {
                                index = i;
                                break;
                            }
                        }
                        if (index > -1) {
                            data.remove(index);
                            data.add(index, entity);
                            adapter.notifyItemChanged(index);
                        } else {
                            data.add(entity);
                            adapter.notifyItemInserted(data.size() - 1);
                        }
                    }
                }


            }
        });

        // Tracked in mCalls, like the list request in getMessage.
        mCalls.add(call);
    }



    /**
     * 获取最新消息，当没有最新消息时，显示您有 %s 条新消息
     */
    private String getLatestMsg(List<InsMessage> messageResponseList, int count) {
        // Returns the content of the last message, e.g. with three messages the one at index 2.
        // For null or empty input with count 4 it returns 您有4条新消息.
        if (messageResponseList != null && messageResponseList.size() > 0) {
            InsMessage response = messageResponseList.get(messageResponseList.size() - 1);
            return response.getContent();
        }
        return "您有" + count + "条新消息";
    }

    /**
     * 获取消息列表
     */
    private void getMessage() {

        // Each successful response replaces the layout manager and adapter, which drops any
        // earlier type 5 row; that is why the agent row is requested only after the new adapter is
        // set.
        Call call = RestClient.builder()
                .url("v1/message/index")
                .loader(_mActivity)
                .success(response -> {

                    LogUtils.d("itfreashman 消息fragment = " +JSON.parseObject(response).getJSONObject("data"));

                    LinearLayoutManager manager = new LinearLayoutManager(mContext);

                    mRecyclerView.setLayoutManager(manager);
                    MessageTypeDataConverter typeDataConverter = new MessageTypeDataConverter();
                    typeDataConverter.setJsonData(response);
                    MessageTypeAdapter adapter = MessageTypeAdapter.create(typeDataConverter);
                    mRecyclerView.setAdapter(adapter);
                    // The listener must be set again on each new adapter, because the previous
                    // adapter is discarded.
                    adapter.setOnItemClickListener(mItemClickListener);

                    //入口adapter更新
                    EventBus.getDefault().post(new MessageEvent<>("index_navigation_msg", ""));

                    getUnreadLatestAgentMsg();
                }).error(new GlobleError() {

                    @Override
                    public void onError(int code, String msg) {
                        // The base handler runs first, then the agent row is still requested. It
                        // can only appear if an adapter from an earlier successful load is in
                        // place.
                        super.onError(code, msg);
                       getUnreadLatestAgentMsg();
                    }
                })
                .build()
                .get();

        mCalls.add(call);

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class sees every event first; only the message_num_refresh_all action reloads
        // the list here.
        super.onMessageEvent(event);
        //其他页面会发通知过来
        if (event.getAction().equals("message_num_refresh_all")) {
            //更新数据
            getMessage();
        }
    }

}
