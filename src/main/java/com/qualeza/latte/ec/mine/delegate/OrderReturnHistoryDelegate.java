/*
 * Shows a searchable, paged list of after-sales records from v1/sales/index, with
 * swipe-to-refresh, scroll-to-load-more and a cancel button on each record. onBindView wires up
 * the refresh layout, adapter and search box, then fetches page 1. onRefresh resets page and
 * mCurrentCount and fetches again; a search, and onResume after a flagged event, both go through
 * onRefresh. Load-more fetches the next page using the same state. Cancelling opens a confirm
 * dialog, posts v1/sales/refuse and, on success, marks that row with status 4 in place. Each
 * request's Call is added to mCalls.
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
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.OrderReturnHistoryAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ec.mine.convert.OrderReturnDataConvert;
import com.qualeza.latte.ec.widget.dialog.CommonDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 售后记录
 */
public class OrderReturnHistoryDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;
    /**
     * Replaced in onBindView by the "type" argument, so 5 holds only until then.
     */
    private int type = 5;

    private OrderReturnDataConvert mConverter = null;
    private OrderReturnHistoryAdapter mAdapter = null;
    /**
     * 1-based page number sent with each request. It advances only after a response that added
     * rows, and onRefresh puts it back to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Guards the one-time setup of the load-more listener and the empty view, done on the first
     * accepted response.
     */
    private boolean isSetting = false;
    /**
     * Records received since the last refresh. It is compared with the server's total to decide
     * whether another page exists.
     */
    private int mCurrentCount = 0;
    /**
     * Incremented by onRefresh. Responses to requests sent before it are ignored.
     */
    private int mRequestId = 0;
    /**
     * Set by onMessageEvent and consumed by onResume, so the reload waits until the fragment is
     * shown again.
     */
    private boolean isRefresh;
    /**
     * Search text sent with every page request. The search-bar check treats an empty value as no
     * active search.
     */
    private String keywords="";
    @BindView(R2.id.ll_top_search)
    LinearLayoutCompat ll_top_search;

    /**
     * Stores type under "type" in the argument bundle, where onBindView reads it back.
     */
    public static OrderReturnHistoryDelegate newInstance(int type) {
        OrderReturnHistoryDelegate callback = new OrderReturnHistoryDelegate();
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
        // Expects the fragment to come from newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        initRefreshLayout();
        initRecyclerView();
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String key) {
                keywords=key;
                // A new search restarts at page 1 through onRefresh, which also makes replies
                // still in flight stale.
                onRefresh();
            }
        });
        // First load, sent with page 1, mCurrentCount 0 and mRequestId 0.
        getHistoryList();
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
        mRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mConverter = new OrderReturnDataConvert();
        // Takes an item layout and a header layout and starts with an empty list; rows come from
        // getHistoryList.
        mAdapter = new OrderReturnHistoryAdapter(R.layout.item_order_return_history_item_list, R.layout.item_order_return_list_header2,new ArrayList<OrderReturnListSectionBean>());


        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvCancel) {
                    // position indexes the adapter's data list, so this cast expects each entry to
                    // be an OrderReturnListSectionBean.
                    OrderReturnListSectionBean section = (OrderReturnListSectionBean) adapter.getData().get(position);
                    final int itemId = section.getItemId();
                    onCancel(itemId, position);
                }
            }
        });
    }

    public void getHistoryList() {
        // Captures the id for this request so the callback can tell whether a refresh happened
        // after it was sent.
        final int requestId = mRequestId;
        final Call call = RestClient.builder()
                .url("v1/sales/index")
                .loader(_mActivity)
                .params("pageSize", pageSize)
                .params("page", page)
                .params("keywords",keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Example: page 2 is in flight with id 0, then the user searches and
                        // mRequestId becomes 1. The page-2 reply still carries 0, so it returns
                        // here and cannot append to the new list.
                        if (requestId != mRequestId) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null &&
                                mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Load-more and the empty view are attached only once the first reply has
                        // arrived.
                        if (!isSetting) {
                            isSetting = true;
                            mAdapter.setOnLoadMoreListener(OrderReturnHistoryDelegate.this, mRecyclerView);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_sale_server_order, null);
                            mAdapter.setEmptyView(view);
                        }
                        JSONObject jsonobj = JSON.parseObject(response);
                        JSONObject data = jsonobj.getJSONObject("data");
                        // Rows in this page come from data.data; the total comes from data.count.
                        int currentcount = data.getJSONArray("data").size();
                        int total = data.getIntValue("count");
                        // Compares the count from before this page is added. With total 25 and
                        // pageSize 10, pages 1 to 3 bring mCurrentCount to 10, 20 and 25. The next
                        // load-more then finds 25 >= 25 and ends loading. With total 0 on page 1,
                        // the list is cleared, so the empty view shows.
                        if (mCurrentCount >= total) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        } else {
                            // The converter is given the whole response string, not only the data
                            // array.
                            List<OrderReturnListSectionBean> data1 = new OrderReturnDataConvert()
                                    .convert(response);
                            if (page == 1) {
                                mAdapter.setNewData(data1);
                                // Turns off load-more when page 1 does not fill the screen.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(data1);
                            }


                            // The count and page advance only on this branch, so a request that
                            // hits the end asks for the same page again next time.
                            mCurrentCount += currentcount;
                            mAdapter.loadMoreComplete();
                            page++;
                        }
                        // The search bar is hidden when the empty view is showing without a
                        // search, and stays visible after a search with no hits.
                        if(mAdapter.getEmptyViewCount()==1 && TextUtils.isEmpty(keywords)){
                            ll_top_search.setVisibility(View.GONE);
                        }else{
                            ll_top_search.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // Tracks the call in mCalls.
        mCalls.add(call);
    }

    /**
     * 取消售后申请
     */
    private void onCancel(final int id, final int position) {
        // Asks for confirmation. Only the positive button sends the cancel request, with the
        // record id as its only parameter.
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setTitle("是否确认取消售后申请？").setSingle(false).
                setPostiveBtnColor("#63DBD7").setNegtive("点错了").setPositive("取消申请").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                final Call call = RestClient.builder()
                        .url("v1/sales/refuse")
                        .loader(mContext)
                        .params("id", id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // Updates the entry at the position captured when the button was
                                // tapped. Status 4 is written locally, and setData redraws that
                                // row.
                                OrderReturnListSectionBean data = (OrderReturnListSectionBean) mAdapter.getData().get(position);
                                data.setStatus(4);
                                mAdapter.setData(position, data);
                            }
                        })
                        .error(new GlobleError())
                        .raw()
                        .build()
                        .postRaw();
                mCalls.add(call);
                // The dialog closes as soon as the request is sent, without waiting for the reply.
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onRefresh() {
        // Bumping the id first makes every reply still pending stale before the new page-1 request
        // goes out.
        mRequestId++;
        page = 1;
        mCurrentCount = 0;
        // The loader shows progress, so the swipe indicator is released here.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        getHistoryList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Both actions only set isRefresh, so the actual reload happens in onResume.
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }else if(event.getAction().equals("return_apply_success")){
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the page that page currently points to, which the last successful response
        // advanced.
        getHistoryList();
    }
    @Override
    public void onDestroyView() {
        // Clears the search callback before super.onDestroyView.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }
}
