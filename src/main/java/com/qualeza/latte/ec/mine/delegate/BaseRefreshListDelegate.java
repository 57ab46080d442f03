/*
 * Activity that hosts a titled, pull-to-refresh list loaded in a single request with no paging.
 * onBindView binds the toolbar views first and then builds the list. showList creates the
 * subclass's adapter and fires the first getList, and every refresh repeats the same request. Each
 * success replaces all rows with what convert returns; by default, convert maps every element of
 * data.list through convertRow.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 标题栏下一个可下拉刷新的列表（delegate_refresh_list）：子类给出标题、适配器、接口，
 * 以及 data.list 每一行的转换（或整个回应的转换）。
 */
public abstract class BaseRefreshListDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected RelativeLayout mLayoutToolbar;
    protected AppCompatTextView mTvTitle;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;

    protected BaseQuickAdapter<MultipleItemEntity, ?> mAdapter;

    protected abstract String listTitle();

    protected abstract BaseQuickAdapter<MultipleItemEntity, ?> createAdapter();

    protected abstract String listUrl();

    /** data.list 的一行（子类改写 convert 时不用） */
    protected MultipleItemEntity convertRow(JSONObject object) {
        return null;
    }

    /**
     * A missing list yields an empty result. Otherwise each element maps to exactly one row, in
     * the same order.
     */
    protected List<MultipleItemEntity> convert(String response) {
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
        int size = array == null ? 0 : array.size();
        for (int i = 0; i < size; i++) {
            list.add(convertRow(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Closes the activity. bindToolbar wires this to the back icon.
     */
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_refresh_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        bindToolbar();
        showList();
    }

    /**
     * This also finds the swipe layout and recycler view, so showList depends on running after it.
     */
    protected void bindToolbar() {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(listTitle());
    }

    protected void showList() {
        // mAdapter is created here before getList runs, because getList hands mAdapter to its
        // error handler at the time the call is built.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getList();
    }

    /**
     * Refetches the whole list. The result replaces the current rows rather than adding to them.
     */
    @Override
    public void onRefresh() {
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url(listUrl())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Both null checks let a late response arrive without touching views or an
                        // adapter that are not set.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter == null) return;
                        // setNewData discards the previous rows, so a refresh never duplicates
                        // entries.
                        mAdapter.setNewData(convert(response));
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // The pending call is registered in the inherited mCalls list.
        mCalls.add(call);
    }
}
