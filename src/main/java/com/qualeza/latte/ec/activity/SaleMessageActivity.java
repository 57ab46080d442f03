/*
 * Shows after-sales messages (category 4) in a list that grows a page at a time, and lets the user
 * delete a row, mark all messages read, or open a row's target screen. onBindView sets up the
 * toolbar and shows or hides the mark-all-read action from the launching intent. It then attaches
 * the adapter and asks for page 1. The field page links the calls: onLoadMoreRequested raises it,
 * getMessageList tags each request with it and drops replies for pages that are no longer current,
 * the error path lowers it again, and clearMessageRead sets it back to 1. Each request this class
 * builds is added to mCalls.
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
import com.qualeza.latte.ec.activity.adapter.SalesMessageAdapter;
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

/**
 * The adapter calls onLoadMoreRequested when the end of the list is reached while load-more is
 * enabled.
 */
public class SaleMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R2.id.tv_message_title)
    AppCompatTextView tv_message_title;
    @BindView(R2.id.tv_message_right)
    AppCompatTextView tv_message_right;

    /**
     * One-based number of the page most recently requested; it is read and written by load-more,
     * by reply handling and by mark-all-read.
     */
    private int page = 1;

    @BindView(R2.id.recycle_sales_msg)
    RecyclerView recycle_sales_msg;

    /**
     * Without the extra, getIntentData reads readMsg as 0, so the mark-all-read action stays
     * hidden.
     */
    public static Intent newInstance(Context mContext) {
        return new Intent(mContext, SaleMessageActivity.class);
    }

    /**
     * Any nonzero hasMsg, for example 1, makes getIntentData show the mark-all-read action.
     */
    public static Intent newInstance(Context mContext, int hasMsg) {
        Intent intent = new Intent(mContext, SaleMessageActivity.class);
        intent.putExtra("readMsg", hasMsg);
        return intent;
    }

    /**
     * 售后消息列表适配器
     */
    private SalesMessageAdapter salesMessageAdapter;

    /**
     * Rows asked for per request; list_num in the reply decides whether another page is fetched.
     */
    private int pageSize = 10;

    /**
     * 设置当前页面的布局文件
     *
     * @return
     */
    @Override
    public int setLayout() {
        return R.layout.activity_sales_message;
    }

    /**
     * 绑定View
     *
     * @param savedInstanceState
     */
    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        //设置StateBar的状态
        StatusBarUtil.StatusBarLightMode(this);
        //刘海屏的高度重设
        setStatusBarHeight(layoutToolbar);
        tv_message_title.setText("售后消息");
        tv_message_right.setText("全部已读");
        // initRecycleView and initData must run before getMessageList, because its reply writes
        // into salesMessageAdapter, which would otherwise still be null.
        getIntentData();
        initRecycleView();
        initData();
        getMessageList();
    }

    private void getIntentData() {
        // A missing extra reads as 0, the same as an explicit 0.
        int readMsg = getIntent().getIntExtra("readMsg", 0);
        //不能标记已读
        if (readMsg == 0) {
            tv_message_right.setVisibility(View.GONE);
        } else {
            tv_message_right.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManger = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_sales_msg.setLayoutManager(layoutManger);
    }

    private void initData() {
        // The null check keeps a single adapter and its rows if initData runs again.
        if (salesMessageAdapter == null) {
            salesMessageAdapter = new SalesMessageAdapter(R.layout.item_sales_message, new ArrayList<>());
            salesMessageAdapter.setSaleMessageActivity(this);
        }
        recycle_sales_msg.setAdapter(salesMessageAdapter);
        // The view is inflated with no parent and is shown by the adapter whenever its data list
        // is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_message_no_data, null);
        salesMessageAdapter.setEmptyView(view);
        //设置加载更多事件
        salesMessageAdapter.setOnLoadMoreListener(this, recycle_sales_msg);
        //是否开启如果是最后一页不相应请求数据
        salesMessageAdapter.disableLoadMoreIfNotFullPage(recycle_sales_msg);
        // Load-more starts turned off, so no extra page can be requested before the first reply
        // arrives.
        salesMessageAdapter.setEnableLoadMore(false);
    }

    private void getMessageList() {
        // requestPage is fixed when the request is sent. Example: page 2 is in flight and
        // mark-all-read resets page to 1; the late page-2 reply sees 2 != 1 and is discarded.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/message/list")
                .params("page", requestPage)
                .params("pageSize", pageSize)
                .params("category", 4)//4为售后消息
                .success(response -> {
                    // A response for a page that is no longer current is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    // The "data" object is written back out with Gson and read into
                    // MessageAllModel through JsonHelper.
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    MessageAllModel messageAllModel = JsonHelper.toObject(new Gson().toJson(jsonObject), MessageAllModel.class);
                    if (messageAllModel.getList().size() == 0) {
                        // Any empty page changes the text colour of the action, not only the first
                        // page.
                        tv_message_right.setTextColor(Color.parseColor("#5563DBD7"));
                    }
                    // Page 1 replaces every row, and any later page is appended to the rows
                    // already held.
                    if (page == 1) {
                        salesMessageAdapter.setNewData(messageAllModel.getList());
                    } else {
                        salesMessageAdapter.addData(messageAllModel.getList());
                        salesMessageAdapter.notifyDataSetChanged();
                    }
                    // list_num is the server's total. Example with pageSize 10 and list_num "23":
                    // after page 2 the adapter holds 20 rows, so loading continues; after page 3
                    // it holds 23 rows, so loadMoreEnd stops further requests.
                    if (Integer.parseInt(messageAllModel.getList_num()) > salesMessageAdapter.getData().size()) {
                        salesMessageAdapter.loadMoreComplete();
                    } else {
                        salesMessageAdapter.loadMoreEnd();
                    }
                })
                .error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (requestPage == page && page > 1) {
                        page--;
                        salesMessageAdapter.loadMoreFail();
                    }
                    // Every failure is passed to GlobleError, whether or not the page was rolled
                    // back.
                    new GlobleError().onError(code, msg);
                })
                .build()
                .get();
        // The call is kept in mCalls together with the others made by this activity.
        mCalls.add(call);
    }

    /**
     * The row at position is captured when the request is sent, and its current index is looked
     * up again when the reply arrives.
     */
    public void requestDelete(String msgId, int position) {
        MessageAllListModel item = salesMessageAdapter.getItem(position);
        Call call = RestClient.builder()
                .url("v1/message/remove")
                .params("id", msgId)
                .success(result -> {
                    // indexOf matches by equals. If the row has already gone, for example because
                    // mark-all-read cleared the list, the index is -1 and nothing is removed.
                    int index = salesMessageAdapter.getData().indexOf(item);
                    if (index >= 0) {
                        // After the removal the whole list is redrawn, not only the changed row.
                        salesMessageAdapter.remove(index);
                        salesMessageAdapter.notifyDataSetChanged();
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
                .params("category", 4)//售后消息
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //隐藏已读按钮
                        tv_message_right.setVisibility(View.GONE);
                        //清除数据
                        salesMessageAdapter.getData().clear();
                        salesMessageAdapter.notifyDataSetChanged();
                        // page goes back to 1 before the refetch, so the reply is treated as a
                        // first page and replaces the rows. Any load-more reply still pending is
                        // then dropped by its requestPage check.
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
        // A jump happens only when the row and its message exist. page_type selects a handler from
        // the factory, and a null handler means no screen is opened.
        MessageAllListModel data = salesMessageAdapter.getItem(position);
        if (data != null && data.getMessage() != null) {
            IMessageCenterJump jump = MessageCenterJumpFactory.getMessageJump(data.getMessage().getPage_type());
            if (jump != null) {
                jump.jump(salesMessageAdapter, position, _mActivity, mCalls);
            }
        }
        // The row is marked read whether or not a jump took place.
        MessageJumpHelper.hadReadMsg(salesMessageAdapter, _mActivity, mCalls, data);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so that getMessageList asks for the next page; its
        // error handler lowers it again if that page fails.
        page++;
        if (page > 1) {
            getMessageList();
        }
    }
}
