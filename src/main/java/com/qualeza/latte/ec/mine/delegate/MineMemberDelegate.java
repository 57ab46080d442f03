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
import com.qualeza.latte.ec.mine.adapter.MineMemberAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 我的会员：头像、昵称、状态说明和时间。
 */
public class MineMemberDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private MineMemberAdapter mAdapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, MineMemberDelegate.class);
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
        mTvTitle.setText("我的会员");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineMemberAdapter(R.layout.item_mine_member, new ArrayList<>());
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
                .url(ApiMethod.MEMBER_MY_MEMBER)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter == null) return;
                        ArrayList<MultipleItemEntity> list = new ArrayList<>();
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                        int size = array == null ? 0 : array.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            list.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.NAME, object.getString("nickname"))
                                    .setField(CommonOb.MultipleFields.TEXT, object.getString("status_name"))
                                    .setField(CommonOb.MultipleFields.TIME, object.getString("created_at"))
                                    .build());
                        }
                        mAdapter.setNewData(list);
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
}
