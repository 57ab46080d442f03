/*
 * Shows one tab of the user's goods evaluations as a list that supports both pull-to-refresh and
 * load-more. onBindView wires the subclass's adapter and layout manager, then requests the first
 * page. Each successful page is expanded into rows by convertItem and appended to the adapter, and
 * the last evaluation's id becomes the cursor for the next request. Refresh resets the cursor and
 * drops all rows before fetching again, while load-more repeats the request with the current
 * cursor.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的评价的一个标签：v1/goods-evaluate/list 按游标分页，listKey 为 "no"（待评价）或 "yes"（已评价）：
 * 请求带 no_id / yes_id（上一页最后一条的 id，0 为第一页），回应读 data.list_no / data.list_yes。
 */
public abstract class BaseMineCommentDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    protected RecyclerView mRecyclerView = null;
    protected BaseQuickAdapter<MultipleItemEntity, ?> mAdapter = null;
    /**
     * Cursor for paging. It is 0 until the first page arrives and again after a refresh, and
     * otherwise holds the id of the last evaluation received.
     */
    private int mLastId = 0;
    /**
     * Sent to the server as the page size and also used as the threshold that decides whether more
     * pages can exist.
     */
    private int pageSize = 10;

    protected abstract String listKey();

    protected abstract BaseQuickAdapter<MultipleItemEntity, ?> createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /** 一条评价加到列表里的行 */
    protected abstract void convertItem(JSONObject item, List<MultipleItemEntity> list);

    /**
     * The refresh listener, adapter and layout manager are all set before getList, so the first
     * callback finds mAdapter and mSwipeRefreshLayout ready to use.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = createAdapter();
        mRecyclerView.setLayoutManager(createLayoutManager());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        getList();
    }

    private void getList() {
        // Only the cursor parameter for this tab carries mLastId, and the other is always 0. For
        // example, on the yes tab after a page ending at id 57, the request sends yes_id=57 and
        // no_id=0.
        final boolean done = "yes".equals(listKey());
        final Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("yes_id", done ? mLastId : 0)
                .params("no_id", done ? 0 : mLastId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        handlerListData(response);
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // The pending call is registered in the inherited mCalls list.
        mCalls.add(call);
    }

    private void handlerListData(String response) {
        // The spinner is stopped before parsing, so it stops whether or not the page holds any
        // items. The response is expected to contain a data object.
        mSwipeRefreshLayout.setRefreshing(false);
        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list_" + listKey());
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        // A missing array is treated as an empty page.
        int size = array == null ? 0 : array.size();
        for (int i = 0; i < size; i++) {
            JSONObject item = array.getJSONObject(i);
            convertItem(item, list);
            // This is overwritten for every item, so after the loop it holds the id of the page's
            // last evaluation. An empty page leaves the cursor unchanged.
            mLastId = item.getIntValue("id");
        }
        mAdapter.addData(list);
        // A page shorter than pageSize means the data is exhausted. With pageSize 10, a page of 7
        // items ends loading, while a page of 10 allows another request.
        if (size < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The empty view appears only when no rows exist at all, not merely when this page was
        // empty.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_list_order);
        }
    }

    @Override
    public void onRefresh() {
        // The cursor must be reset before getList so the request asks for the first page. The rows
        // are cleared so that page replaces the old list instead of being appended to it.
        mLastId = 0;
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}
