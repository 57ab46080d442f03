package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.TaskCenterAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ec.mine.convert.TaskCenterDataConvert;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 任务中心：任务列表（TaskCenterDataConvert），参加成功后 TaskCenterAdapter 回调 onRefresh 重新加载。
 */
public class TaskCenterDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private TaskCenterAdapter mAdapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, TaskCenterDelegate.class);
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_refresh_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("任务中心");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaskCenterAdapter(R.layout.item_task_center, new ArrayList<>());
        mAdapter.setDelegate(this);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getList();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    private void getList() {
        Call call = RestClient.builder()
                .url(ApiMethod.MEMBER_TASK)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter == null) return;
                        mAdapter.setNewData(new TaskCenterDataConvert().setJsonData(response).convert());
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
}
