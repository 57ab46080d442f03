/*
 * Shows a paged, pull-to-refresh list of system messages (category 1). onBindView sets the header,
 * shows "全部已读" only when the readMsg extra is nonzero, sets up the adapter, loads page 1 and
 * registers for refresh. The field page is shared state: load-more raises it before fetching,
 * refresh and read-all reset it to 1 after clearing the rows, and each reply is applied only while
 * its page is still current. The adapter calls back requestDelete and jumpToDetails to delete or
 * open a row.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.SystemMessageAdapter;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ec.bean.MessageAllModel;
import com.qualeza.latte.ec.factory.IMessageCenterJump;
import com.qualeza.latte.ec.factory.MessageCenterJumpFactory;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SystemMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {
    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.tv_message_right)
    AppCompatTextView tv_message_right;
    //外层相对布局
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R2.id.recycle_system_msg)
    RecyclerView recycle_system_msg;
    @BindView(R2.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;

    /**
     * Built once in initData and then used by every request callback and by the adapter's own
     * calls back into this activity.
     */
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * One-based page currently wanted; each request captures it so late replies can be recognised.
     */
    private int page=1;
    /**
     * Rows requested per page.
     */
    private int pageSize=10;
    /**
     * This form sets no readMsg extra, so getIntentData reads 0 and the read-all button stays
     * hidden.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        return intent;
    }

    /**
     * A nonzero readMsg makes the "全部已读" button visible.
     */
    public static Intent newInstance(Context context,int readMsg) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra("readMsg",readMsg);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // 设置状态栏为白底黑字
        StatusBarUtil.StatusBarLightMode(this);
        // 设置沉浸式状态栏
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("系统消息");
        tv_message_right.setText("全部已读");
        // Runs before the list is set up, so the button's visibility is settled before any data
        // arrives.
        getIntentData();
        initRecycleView();
        initData();
        getMessageList();
        sw_refresh.setOnRefreshListener(this);
    }
    private void getIntentData(){
        int readMsg = getIntent().getIntExtra("readMsg",0);
        tv_message_right.setVisibility(readMsg==0?View.GONE:View.VISIBLE);
    }
    private void initRecycleView(){
        final LinearLayoutManager layoutManager = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_system_msg.setLayoutManager(layoutManager);
    }
    private void initData(){
        // The adapter is created once; a later call reuses it and its rows instead of starting
        // empty.
        if (systemMessageAdapter == null) {
            systemMessageAdapter = new SystemMessageAdapter(R.layout.item_system_message, new ArrayList<>());
            systemMessageAdapter.setSystemMessageActivity(this);
        }
        recycle_system_msg.setAdapter(systemMessageAdapter);
        // Registers this activity as the load-more listener; onLoadMoreRequested then drives
        // paging.
        systemMessageAdapter.setOnLoadMoreListener(this, recycle_system_msg);

        systemMessageAdapter.disableLoadMoreIfNotFullPage(recycle_system_msg);

        systemMessageAdapter.setEnableLoadMore(false);

    }
    private void getMessageList(){
        // Captured at send time because page may change before the reply arrives. For example, if
        // a refresh resets page to 1 while page 3 is loading, the page 3 reply is dropped.
        final int requestPage = page;
        final Call call = RestClient.builder()
                .url("v1/message/list")
                .params("page",requestPage)
                .params("pageSize",pageSize)
                .params("category",1)
                .success(response -> {
                    // A response for a page that is no longer current is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    if (null != sw_refresh) {
                        if (sw_refresh.isRefreshing()) {
                            sw_refresh.setRefreshing(false);
                        }
                    }

                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    MessageAllModel messageAllModel = JsonHelper.toObject(new Gson().toJson(data), MessageAllModel.class);

                    // An empty page dims the read-all text with a semi-transparent color and
                    // installs the no-data placeholder view.
                    if (messageAllModel.getList().size()==0) {
                        tv_message_right.setTextColor(Color.parseColor("#5563DBD7"));
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_all_message_no_data, null);
                        systemMessageAdapter.setEmptyView(inflate);
                    }
                    // Page 1 replaces all rows, and any later page is appended after the existing
                    // ones.
                    if (page==1) {
                        systemMessageAdapter.setNewData(messageAllModel.getList());
                    } else {
                        systemMessageAdapter.addData(messageAllModel.getList());
                        systemMessageAdapter.notifyDataSetChanged();
                    }
                    // list_num is the server's total as a string. With a total of 25, the 20 rows
                    // held after page 2 keep load-more open, and the 25 after page 3 end it.
                    if (Integer.parseInt(messageAllModel.getList_num()) > systemMessageAdapter.getData().size()) {
                        systemMessageAdapter.loadMoreComplete();
                    } else {
                        systemMessageAdapter.loadMoreEnd();
                    }
                })
                .error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (requestPage == page && page > 1) {
                        page--;
                        systemMessageAdapter.loadMoreFail();
                    }
                    // Reported for every failure, whether or not the page rolled back.
                    new GlobleRefreshError(sw_refresh).onError(code, msg);
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * The row is removed only after the server confirms. The row at position is captured when the
     * request is sent and looked up again when the reply arrives.
     */
    public void requestDelete(String id,int position){
        // Taken before the request so the later lookup can follow the row even if positions shift.
        final MessageAllListModel item = systemMessageAdapter.getItem(position);
        final Call call = RestClient.builder()
                .url("v1/message/remove")
                .params("id",id)
                .success(response -> {
                    // If the row is gone by the time the reply arrives, for example after a
                    // refresh, indexOf gives -1 and nothing is removed.
                    int index = systemMessageAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        systemMessageAdapter.remove(index);
                        systemMessageAdapter.notifyDataSetChanged();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * A null item or a null message skips navigation, and so does a page_type with no handler in
     * the factory. hadReadMsg is still called in every case, even with a null item.
     */
    public void jumpToDetails(int position){
        MessageAllListModel messageAllListModel = systemMessageAdapter.getItem(position);
        if (messageAllListModel==null||messageAllListModel.getMessage()==null) {}else{
            IMessageCenterJump messageJump = MessageCenterJumpFactory.getMessageJump(messageAllListModel.getMessage().getPage_type());
            if (messageJump!=null) {
                messageJump.jump(systemMessageAdapter,position,_mActivity,mCalls);
            } }
        MessageJumpHelper.hadReadMsg(systemMessageAdapter,_mActivity,mCalls,messageAllListModel);
    }

    @OnClick(R2.id.icon_back_message)
    public void back(){
        finish();
    }

    @OnClick(R2.id.tv_message_right)
    public void readAllMsg(){
        clearMessageRead();
    }

    /**
     * Once the server confirms, it hides the button and reloads from page 1. It then posts
     * "message_num_refresh_all" on the default EventBus so subscribers elsewhere can refresh their
     * unread counts.
     */
    private void clearMessageRead() {
        final Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/message/read")
                .params("category",1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        tv_message_right.setVisibility(View.GONE);
                        // Rows are cleared before page is reset, so the list is empty until the
                        // page 1 reply lands.
                        systemMessageAdapter.getData().clear();
                        systemMessageAdapter.notifyDataSetChanged();
                        page=1;
                        getMessageList();
                        EventBus.getDefault().post(new MessageEvent<String>("message_num_refresh_all",""));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the new value is captured as requestPage; the error path
        // lowers it again on failure.
        page++;
        if(page>1){
         getMessageList();
        }
    }
    @Override
    public void onRefresh() {
        //重新加载索引
        systemMessageAdapter.getData().clear();
        systemMessageAdapter.notifyDataSetChanged();
        page=1;
        getMessageList();
    }
}
