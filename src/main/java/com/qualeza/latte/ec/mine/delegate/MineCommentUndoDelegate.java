package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.CommentUnDoAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 我的评价：待评价标签。v1/goods-evaluate/list的data.list_no分页，no_id是上一页最后一行的id（0为第一页）。
 */
public class MineCommentUndoDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private RecyclerView mRecyclerView = null;
    private CommentUnDoAdapter mAdapter = null;
    private int mLastId = 0;
    private int pageSize = 10;

    public static MineCommentUndoDelegate newInstance() {
        return new MineCommentUndoDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_comment_undo;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommentUnDoAdapter(R.layout.item_comment_undo, new ArrayList<MultipleItemEntity>());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        getList();
    }

    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("yes_id", 0)
                .params("no_id", mLastId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        handlerListData(response);
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    private void handlerListData(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list_no");
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        int size = array == null ? 0 : array.size();
        for (int i = 0; i < size; i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.GOODS_ID, item.getIntValue("goods_id"))
                    .setField(CommonOb.MultipleFields.ORDER_ID, item.getIntValue("order_id"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("goods_thumb"))
                    .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_name"))
                    .setField(CommonOb.MultipleFields.TAG, item.getString("sku_properties_name"))
                    .setField(CommonOb.MultipleFields.TEXT, item.getString("intro"))
                    .build());
            mLastId = item.getIntValue("id");
        }
        mAdapter.addData(list);
        if (size < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        if (mAdapter.getData().size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_list_order);
        }
    }

    @Override
    public void onRefresh() {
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
