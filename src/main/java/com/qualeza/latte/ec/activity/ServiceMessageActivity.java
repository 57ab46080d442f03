/*
 * Lists service messages (category 2) page by page and supports deleting a row, marking every
 * service message read, and opening a row's detail screen. Setup in onBindView runs in a fixed
 * order: toolbar, read-action visibility from the intent, layout manager, adapter, then the first
 * page request. All paging goes through the field page, which load-more increments, failed later
 * pages decrement, and mark-all-read resets. Replies are matched against the page they were sent
 * for, so a stale reply cannot overwrite newer rows. Each request built here is kept in mCalls.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.qualeza.latte.ec.activity.adapter.ServiceMessageAdapter;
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

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implementing the listener lets the adapter call onLoadMoreRequested when the list reaches its
 * end with load-more on.
 */
public class ServiceMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.tv_message_right)
    AppCompatTextView tv_message_right;


    @BindView(R2.id.recycle_service_msg)
    RecyclerView recycle_service_msg;


    /**
     * One-based number of the last page requested, shared by the load-more, reply and
     * mark-all-read paths.
     */
    private int page = 1;//分页加载
    /**
     * 服务消息列表适配器
     */
    private ServiceMessageAdapter serviceMessageAdapter;

    /**
     * Page size sent with each request, compared in effect against list_num to decide whether
     * loading continues.
     */
    private int pageSize = 10;

    /**
     * Leaves out readMsg, which getIntentData then reads as 0, hiding the mark-all-read action.
     */
    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, ServiceMessageActivity.class);
    }

    /**
     * A nonzero hasMsg shows the mark-all-read action, and 0 hides it.
     */
    public static Intent newInstance(Context mContext, int hasMsg) {
        Intent intent = new Intent(mContext, ServiceMessageActivity.class);
        intent.putExtra("readMsg", hasMsg);
        return intent;
    }

    /**
     * 设置当前页面的布局文件
     *
     * @return
     */
    @Override
    public int setLayout() {
        return R.layout.activity_service_message_activity;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        //设置StateBar的状态
        StatusBarUtil.StatusBarLightMode(this);
        //刘海屏的高度重设
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("服务消息");
        tv_message_right.setText("全部已读");
        // getIntentData, initRecycleView and initData all come before getMessageList, whose reply
        // needs serviceMessageAdapter to exist.
        getIntentData();
        initRecycleView();
        initData();
        getMessageList();
    }

    private void getIntentData() {
        // The value 0 is both the default and the hide signal.
        int readMsg = getIntent().getIntExtra("readMsg", 0);
        //不能标记已读
        if (readMsg == 0) {
            tv_message_right.setVisibility(View.GONE);
        } else {
            tv_message_right.setVisibility(View.VISIBLE);
        }
    }

    private void getMessageList() {
        // The page is captured at send time. Example: a page-3 request is pending when
        // mark-all-read sets page to 1; the page-3 reply compares 3 with 1 and returns without
        // touching the list.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/message/list")
                .loader(_mActivity)
                .params("page", requestPage)
                .params("pageSize", pageSize)
                .params("category", 2)//2为服务消息
                .success(response -> {
                    // A response for a page that is no longer current is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    // The "data" object is converted back to JSON text with Gson and then mapped
                    // to MessageAllModel.
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    MessageAllModel messageAllModel = JsonHelper.toObject(new Gson().toJson(jsonObject), MessageAllModel.class);
                    // An empty page of any number recolours the action text.
                    if (messageAllModel.getList().size() == 0) {
                        tv_message_right.setTextColor(Color.parseColor("#5563DBD7"));
                    }
                    // The first page replaces the rows, and later pages are appended and the list
                    // is redrawn.
                    if (page == 1) {
                        serviceMessageAdapter.setNewData(messageAllModel.getList());
                    } else {
                        serviceMessageAdapter.addData(messageAllModel.getList());
                        serviceMessageAdapter.notifyDataSetChanged();
                    }
                    // Example with list_num "15" and pageSize 10: page 1 leaves 10 rows, so
                    // loadMoreComplete keeps paging; page 2 brings the total to 15, so loadMoreEnd
                    // stops it.
                    if (Integer.parseInt(messageAllModel.getList_num()) > serviceMessageAdapter.getData().size()) {
                        serviceMessageAdapter.loadMoreComplete();
                    } else {
                        serviceMessageAdapter.loadMoreEnd();
                    }
                })
                .error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (requestPage == page && page > 1) {
                        page--;
                        serviceMessageAdapter.loadMoreFail();
                    }
                    // The code and message are passed to GlobleError on every failure.
                    new GlobleError().onError(code, msg);
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManger = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_service_msg.setLayoutManager(layoutManger);
    }


    private void initData() {
        if (serviceMessageAdapter == null) {
            // Created once; a repeated initData reuses the existing adapter.
            serviceMessageAdapter = new ServiceMessageAdapter(R.layout.item_service_message, new ArrayList<>());
            serviceMessageAdapter.setServiceMessageActivity(this);
        }
        recycle_service_msg.setAdapter(serviceMessageAdapter);
        // The view has no parent and is shown by the adapter whenever its data list is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_message_no_data, null);
        serviceMessageAdapter.setEmptyView(view);
        //设置加载更多事件
        serviceMessageAdapter.setOnLoadMoreListener(this, recycle_service_msg);
        //是否开启如果是最后一页不相应请求数据
        serviceMessageAdapter.disableLoadMoreIfNotFullPage(recycle_service_msg);
        // Load-more is off until the first reply has been handled.
        serviceMessageAdapter.setEnableLoadMore(false);
    }

    /**
     * The row at position is captured when the request is sent and looked up again when the reply
     * arrives, so earlier removals do not shift which row is removed.
     */
    public void requestDelete(String msgId, int position) {
        MessageAllListModel item = serviceMessageAdapter.getItem(position);
        Call call = RestClient.builder()
                .url("v1/message/remove")
                .params("id", msgId)
                .success(result -> {
                    // The row is found again by equals. If it has already been removed, for
                    // example by a cleared list, indexOf gives -1 and the removal is skipped.
                    int index = serviceMessageAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        serviceMessageAdapter.remove(index);
                        serviceMessageAdapter.notifyDataSetChanged();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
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

    /**
     * 全部标记已读
     */
    private void clearMessageRead() {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/message/read")
                .params("category", 2)//服务消息
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //隐藏已读按钮
                        tv_message_right.setVisibility(View.GONE);
                        //清除数据
                        serviceMessageAdapter.getData().clear();
                        serviceMessageAdapter.notifyDataSetChanged();
                        // Resetting page before getMessageList makes the new reply replace the
                        // list, and a pending load-more reply is dropped because its captured page
                        // no longer matches.
                        page = 1;
                        //重新获取数据填充
                        getMessageList();
                        //刷新消息列表
                        EventBus.getDefault().post(new MessageEvent<>("message_num_refresh_all", ""));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    public void jumpToDetails(int position) {
        // The jump needs a row and a message. Its page_type picks a handler, and when no handler
        // is found the screen simply stays put.
        MessageAllListModel data = serviceMessageAdapter.getItem(position);
        if (data != null && data.getMessage() != null) {
            IMessageCenterJump jump = MessageCenterJumpFactory.getMessageJump(data.getMessage().getPage_type());
            if (jump != null) {
                jump.jump(serviceMessageAdapter, position, _mActivity, mCalls);
            }
        }
        //标记当前消息已读
        MessageJumpHelper.hadReadMsg(serviceMessageAdapter, _mActivity, mCalls, data);
    }


    @Override
    public void onLoadMoreRequested() {
        // Logs the page number before it is incremented.
        LogUtils.d("loadmore ServiceMessageActivity  onLoadMoreRequested = " + page);
        // Incremented first so the request asks for the next page; a failure of that page
        // decrements it again.
        page++;
        if (page > 1) {
            getMessageList();
        }
    }
}
