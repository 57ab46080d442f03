/*
 * Shows a searchable, paged list of orders eligible for after-sales, from v1/sales/list, with
 * swipe-to-refresh and scroll-to-load-more. onBindView sets up the refresh layout, adapter and
 * search box, then fetches page 1. onRefresh resets page and mCurrentCount and fetches again; a
 * search, and onResume after a flagged event, both go through it. Load-more fetches the next page.
 * Each reply is checked against mRequestId so replies from before the last refresh are dropped,
 * and rows are built by OrderReturnDataApplyConvert.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataApplyConvert;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 申请售后列表
 */
public class OrderReturnListDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;

    /**
     * Replaced in onBindView by the "type" argument.
     */
    private int type = 5;
    private OrderReturnDataConvert mConverter = null;
    private OrderReturnListAdapter mAdapter = null;
    /**
     * 1-based page sent to the server. It advances only after a reply that added rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Guards one-time setup of load-more, prefetch distance and the empty view on the first
     * accepted reply.
     */
    private boolean isSetting = false;
    /**
     * Rows received since the last refresh, compared with the server's count.
     */
    private int mCurrentCount = 0;
    /**
     * Incremented by onRefresh. Responses to requests sent before it are ignored.
     */
    private int mRequestId = 0;
    /**
     * Set by onMessageEvent and consumed once in onResume.
     */
    private boolean isRefresh;

    /**
     * Search text sent with each request; an empty value counts as no search for the search-bar
     * check.
     */
    private String keywords="";
    @BindView(R2.id.ll_top_search)
    LinearLayoutCompat ll_top_search;

    public static OrderReturnListDelegate newInstance(int type) {
        OrderReturnListDelegate callback = new OrderReturnListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        callback.setArguments(bundle);
        return callback;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_return_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Requires arguments from newInstance; otherwise getArguments() is null and this throws.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        initRefreshLayout();
        initRecyclerView();
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String key) {
                keywords=key;
                // A search restarts at page 1 and makes pending replies stale.
                onRefresh();
            }
        });
        getList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            onRefresh();
        }
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // Starts empty, with an item layout and a header layout; getList fills it.
        mAdapter = new OrderReturnListAdapter(R.layout.item_order_return_item_list,R.layout.item_order_return_list_header, new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);
    }

    public void getList() {

        // Snapshot of the refresh generation this request belongs to.
        final int requestId = mRequestId;
        final Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/sales/list")
                .params("pageSize", pageSize)
                .params("page", page)
                .params("keywords",keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A reply sent before the latest onRefresh returns here, so it cannot mix
                        // old pages into the new list.
                        if (requestId != mRequestId) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null &&
                                mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (null != mAdapter) {
                            if (!isSetting) {
                                isSetting = true;
                                mAdapter.setOnLoadMoreListener(OrderReturnListDelegate.this, mRecyclerView);
                                // Load-more fires when the user scrolls within 4 items of the end.
                                mAdapter.setPreLoadNumber(4);
                                View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_sale_server_order, null);
                                mAdapter.setEmptyView(view);
                            }
                            JSONObject jsonobj = JSON.parseObject(response);
                            JSONObject data = jsonobj.getJSONObject("data");
                            // This page's rows come from data.items; the total comes from
                            // data.count.
                            int currentcount = data.getJSONArray("items").size();
                            int total = data.getIntValue("count");
                            // Uses the count from before this page. With total 12 and pageSize 10,
                            // pages 1 and 2 bring it to 10 and 12, and the third request ends
                            // loading. A total of 0 on page 1 clears the list, so the empty view
                            // appears.
                            if (mCurrentCount >= total) {
                                mAdapter.loadMoreEnd();
                                if (page == 1) {
                                    mAdapter.setNewData(new ArrayList<>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }

                            } else {
                                // Marks loading finished before the new rows are added.
                                mAdapter.loadMoreComplete();
                                List<OrderReturnListSectionBean> objects = new OrderReturnDataApplyConvert().convert(response);
                                if (page == 1) {
                                    mAdapter.setNewData(objects);
                                    // Turns off load-more if page 1 does not fill the screen.
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(objects);
                                }

                                // The count and page change only when rows were added.
                                mCurrentCount += currentcount;

                                page++;
                            }
                        }
                        // The search bar is hidden when the empty view is showing and no search is active.
                        if(mAdapter.getEmptyViewCount()==1 && TextUtils.isEmpty(keywords)){
                            ll_top_search.setVisibility(View.GONE);
                        }else{
                            ll_top_search.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Tracks the call in mCalls.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that page currently points to.
        getList();
    }

    @Override
    public void onRefresh() {
        // Order matters: the id is bumped before getList so its captured id is the new one. The
        // swipe indicator is cleared by the success handler.
        mRequestId++;
        page = 1;
        mCurrentCount = 0;
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Both actions only flag a reload for the next onResume.
        if (action.equals("sign_in")) {
            isRefresh = true;
        }else if(action.equals("return_apply_success")){
            isRefresh = true;
        }
    }
    @Override
    public void onDestroyView() {
        // Clears the search callback before super.onDestroyView.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }
}
