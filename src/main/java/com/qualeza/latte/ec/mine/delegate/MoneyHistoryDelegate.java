/*
 * Shows the wallet balance income and expense history as a list inside a LatteDelegate screen,
 * with a back icon that pops the screen. The toolbar container is handed to setStatusBarHeight in
 * onBindView, while the RecyclerView gets its layout manager and adapter only later, in
 * onLazyInitView.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.LatteDelegate;
import com.qualeza.latte.ec.mine.adapter.MoneyHistoryAdapter;
import com.qualeza.latte.ec.mine.convert.MoneyHistoryDataConvert;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * 钱包余额收支明细
 */
public class MoneyHistoryDelegate extends LatteDelegate{

    /**
     * Annotations use R2 ids because annotation values must be constants; the matching binding
     * class looks the same views up through R ids.
     */
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static MoneyHistoryDelegate newInstance() {
        return new MoneyHistoryDelegate();
    }

    /**
     * Wired to the back icon by the binding; pops this delegate off the support delegate's stack.
     */
    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        getSupportDelegate().pop();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_money_history;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        MoneyHistoryDataConvert convert = new MoneyHistoryDataConvert();
        // The converter is given a fixed JSON object literal, so the list shows whatever convert()
        // derives from it rather than data from a request.
        convert.setJsonData("{}");
        // Item and section-header layouts are passed along with the converted entries; the adapter
        // is local, so afterwards it is reachable only through mRecyclerView.
        MoneyHistoryAdapter mAdapter = new MoneyHistoryAdapter(R.layout.item_member_ground, R.layout.item_section_money_history_header, convert.convert());
        mRecyclerView.setAdapter(mAdapter);
    }

}
