package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.TeamSalesOrderListAdapter;
import com.qualeza.latte.ec.mine.convert.TeamSalesOrderDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 团队销售：type 1 为团队出单排行（TeamSalesOrderDataConvert），type 2 为团队会员（TeamSalesVipDelegate）。
 */
public class TeamSalesDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout mLayoutToolbar;
    private AppCompatTextView mTvTitle;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private TeamSalesOrderListAdapter mAdapter;

    public static Intent newInstance(Context context, int type) {
        Intent intent = new Intent(context, TeamSalesDelegate.class);
        intent.putExtra("type", type);
        return intent;
    }

    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_team_sales;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mLayoutToolbar = findViewById(R.id.layoutToolbar);
        mTvTitle = findViewById(R.id.tvTitle);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackClick());
        setStatusBarHeight(mLayoutToolbar);
        if (getIntent().getIntExtra("type", 1) == 2) {
            mTvTitle.setText("团队会员");
            mSwipeRefreshLayout.setVisibility(View.GONE);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.layoutContainer, TeamSalesVipDelegate.newInstance())
                        .commit();
            }
            return;
        }
        mTvTitle.setText("出单排行");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TeamSalesOrderListAdapter(R.layout.item_team_sales_order, new ArrayList<>());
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
                .url(ApiMethod.MEMBER_MEMBER_ORDER_RANK)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter != null) {
                            mAdapter.setNewData(new TeamSalesOrderDataConvert().setJsonData(response).convert());
                        }
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
}
