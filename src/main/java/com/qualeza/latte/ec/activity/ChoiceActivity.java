/*
 * Shows a paged list of messages in category 3, lets the user open a message, delete it, or mark
 * all of them read. onBindView sets up the toolbar, creates the adapter and then fetches page 1.
 * Later pages come from the adapter's load-more callback through onLoadMoreRequested. The field
 * page is shared by the fetch, its callbacks and clearMessageRead, and a captured copy of it lets
 * a late reply be ignored. Each network Call is added to mCalls, which BaseActivity holds.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.ChoiceActivityAdapter;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.bean.MessageAllModel;
import com.qualeza.latte.ec.message.MessageDetailDelegate;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 精选活动页
 */
public class ChoiceActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.tv_message_right)
    AppCompatTextView tv_message_right;
    @BindView(R2.id.recycle_activity)
    RecyclerView recycle_activity;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;

    /**
     * page is the 1-based number of the page last requested: onLoadMoreRequested raises it, a
     * failed later page lowers it again, and clearMessageRead resets it to 1; pageSize is sent
     * unchanged with every list request.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Created once in initData. The list callbacks, requestDelete and jumpToDetails all read and
     * change its data, so it must exist before getMessageList runs.
     */
    private ChoiceActivityAdapter choiceActivityAdapter;

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, ChoiceActivity.class);
        return intent;
    }

    /**
     * A readMsg of 0, which is also the value when the extra is missing, hides the "mark all read"
     * button; any other value shows it.
     */
    public static Intent newInstance(Context context,int readMsg) {
        Intent intent = new Intent(context, ChoiceActivity.class);
        intent.putExtra("readMsg", readMsg);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choice_only_activity;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("精选活动");
        tv_message_right.setText("全部已读");
        // The adapter is built in initData before getMessageList, because the response callback
        // writes straight into it.
        getIntentData();
        initRecycleView();
        initData();
        getMessageList();
    }

    private void getIntentData(){
        int readMsg = getIntent().getIntExtra("readMsg", 0);
        tv_message_right.setVisibility(readMsg == 0 ? View.GONE : View.VISIBLE);
    }

    private void getMessageList() {
        // The page number is captured at send time so the callbacks can tell whether page has
        // moved on, for example when clearMessageRead resets it to 1 while a page 3 request is
        // still in flight.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/message/list")
                .params("page", requestPage)
                .params("pageSize", pageSize)
                .params("category", 3)
                .success(response -> {
                    // A response for a page that is no longer current is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    // The "data" object is turned back into a JSON string with Gson, and
                    // JsonHelper then maps it onto MessageAllModel.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    String dataStr = new Gson().toJson(data);
                    MessageAllModel mAllModel = JsonHelper.toObject(dataStr, MessageAllModel.class);
                    List<MessageAllListModel> mMsgList = mAllModel.getList();
                    // With no items, the "mark all read" text switches to a translucent form of
                    // the same colour (alpha byte 55).
                    if (mMsgList.size() == 0) {
                        tv_message_right.setTextColor(Color.parseColor("#5563DBD7"));
                    }
                    // Page 1 replaces whatever the adapter held; any later page is appended.
                    if (page == 1) {
                        choiceActivityAdapter.setNewData(mMsgList);
                    } else {
                        choiceActivityAdapter.addData(mMsgList);
                        choiceActivityAdapter.notifyDataSetChanged();
                    }
                    // list_num is compared with the number of rows already loaded, so it works as
                    // a total item count. With "25": after page 1 there are 10 rows, 25 > 10, and
                    // loading continues; after page 3 there are 25 rows and loadMoreEnd shows the
                    // end footer. A non-numeric value throws NumberFormatException.
                    int total_page = Integer.parseInt(mAllModel.getList_num());
                    int all_data_num = choiceActivityAdapter.getData().size();
                    if (total_page > all_data_num) {
                        //还有更多数据,本次加载完成
                        choiceActivityAdapter.loadMoreComplete();
                    } else {
                        //显示加载到底的布局
                        choiceActivityAdapter.loadMoreEnd();
                    }
                }).error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (requestPage == page && page > 1) {
                        // Lowering page means the next load-more asks for the same page again: if
                        // page 2 fails, page goes back to 1 and the next request raises it to 2.
                        // Page 1 is never lowered.
                        page--;
                        choiceActivityAdapter.loadMoreFail();
                    }
                    new GlobleError().onError(code, msg);
                }).build().get();

        mCalls.add(call);
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutMangerVertical = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_activity.setLayoutManager(linearLayoutMangerVertical);
    }

    private void initData() {
        if (choiceActivityAdapter == null) {
            // The adapter is given this activity as well as its item layout and an empty starting
            // list.
            choiceActivityAdapter = new ChoiceActivityAdapter(R.layout.item_choice_actvity_only, new ArrayList<>());
            choiceActivityAdapter.setChoiceActivity(this);
        }
        recycle_activity.setAdapter(choiceActivityAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_message_no_data, null);
        choiceActivityAdapter.setEmptyView(view);
        choiceActivityAdapter.setOnLoadMoreListener(this, recycle_activity);
        // Load-more starts switched off; the listener registered above is what calls
        // onLoadMoreRequested.
        choiceActivityAdapter.disableLoadMoreIfNotFullPage(recycle_activity);
        choiceActivityAdapter.setEnableLoadMore(false);
    }

    public void requestDelete(String code, int pos) {
        // The item is captured now because the position may point elsewhere by the time the reply
        // arrives.
        MessageAllListModel item = choiceActivityAdapter.getItem(pos);
        Call call = RestClient.builder()
                .url("v1/message/remove")
                .params("id", code)
                .success(response -> {
                    // The index is looked up again on success, since a reload or another delete
                    // may have shifted rows. If the item is gone, nothing is removed.
                    int index = choiceActivityAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        choiceActivityAdapter.remove(index);
                        choiceActivityAdapter.notifyDataSetChanged();
                    }
                }).error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }


    @OnClick(R2.id.icon_back_message)
    public void back() {
        finish();
    }

    @OnClick(R2.id.tv_message_right)
    public void readAllMsg() {
        clearMessageRead();
    }

    private void clearMessageRead() {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/message/read")
                .params("category", 3)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // After the server marks everything read, the button is hidden, the list
                        // is emptied and page 1 is fetched again. A "message_num_refresh_all"
                        // event is then posted on the default EventBus.
                        tv_message_right.setVisibility(View.GONE);
                        choiceActivityAdapter.getData().clear();
                        choiceActivityAdapter.notifyDataSetChanged();
                        page = 1;
                        getMessageList();
                        EventBus.getDefault().post(new MessageEvent<String>("message_num_refresh_all", ""));
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /*
    跳转消息详情并标记已读
     */
    public void jumpToDetails(int position) {
        MessageAllListModel item = choiceActivityAdapter.getItem(position);
        // page_value holds the id passed to MessageDetailDelegate. When it is empty, the tap does
        // nothing: no navigation and no read mark.
        String btnJumpValue = item.getMessage().getPage_value();
        String jumpValue = item.getMessage().getPage_type(); //消息跳转类型
        LogUtils.d("sampledev" + "ChoiceActivity jumpToDetails = " + btnJumpValue);
        if (!btnJumpValue.isEmpty()){
            // A non-empty page_value that is not an integer throws NumberFormatException here.
            int orderId = Integer.parseInt(item.getMessage().getPage_value());
            startActivity(MessageDetailDelegate.newInstance(mContext, orderId,item.getMessage().getTitle(),item.getMessage().getCreated_at(),item.getMessage().getContent()));
            _mActivity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
            MessageAllListModel item1 = choiceActivityAdapter.getItem(position);
            // Only an item with a non-empty id is marked read on the server. On success its
            // readflag is set to "1" locally and the list is redrawn.
            if (item1 != null && item1.getId() != null && !item1.getId().isEmpty()) {
                Call call = RestClient.builder()
                        .url("v1/message/batch-read")
                        .loader(_mActivity)
                        .params("id", item1.getId())
                        .success(response -> {
                            item1.setReadflag("1");
                            choiceActivityAdapter.notifyDataSetChanged();
                        }).error(new GlobleError()).build().get();
                mCalls.add(call);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page starts at 1 and only grows here, so the check passes on every call and the next
        // page is requested.
        page += 1;
        if (page > 1) {
            getMessageList();
        }
    }
}
