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
import com.qualeza.latte.ec.mine.adapter.MemberCenterAdadpter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import java.util.List;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 会员中心：会员商品卡片列表（图、价、标题、简介、角标和标签）。
 */
public class MemberCenterDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private MemberCenterAdadpter mAdapter;

    public static Intent newInstance(Context context) {
        return new Intent(context, MemberCenterDelegate.class);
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
        mTvTitle.setText("会员中心");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MemberCenterAdadpter(R.layout.item_member_center, new ArrayList<>());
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
                .url(ApiMethod.INDEX_MEMBER_GOODS)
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
                            List<MultipleItemEntity> labels = new ArrayList<>();
                            JSONArray labelArray = object.getJSONArray("label");
                            int labelSize = labelArray == null ? 0 : labelArray.size();
                            for (int j = 0; j < labelSize; j++) {
                                labels.add(MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.NAME, labelArray.getJSONObject(j).getString("name"))
                                        .build());
                            }
                            list.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("image"))
                                    .setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("shop_price"))
                                    .setField(CommonOb.MultipleFields.TITLE, object.getString("goods_name"))
                                    .setField(CommonOb.MultipleFields.TEXT, object.getString("intro"))
                                    .setField(CommonOb.MultipleFields.TAG, object.getString("tag"))
                                    .setField(CommonOb.GoodFields.LIST_LABLE, labels)
                                    .setField(CommonOb.MultipleFields.LEFT, 10)
                                    .setField(CommonOb.MultipleFields.RIGHT, 10)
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
