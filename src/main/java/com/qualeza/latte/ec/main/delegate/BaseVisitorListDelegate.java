/*
 * Shows a paged, pull-to-refresh list of visitors or registered members, choosing the endpoint
 * from the "type" argument stored by newInstance. onBindView wires the RecyclerView and adapter
 * and sends the first request; onRefresh resets page to 1 and requests again, and
 * onLoadMoreRequested requests the current page. Both request methods share page and isSetting:
 * each success replaces the rows (page 1) or appends them, advances page when rows arrived, and
 * the first success of either one installs load-more and the empty view.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.VisitorListAdapter;
import com.qualeza.latte.ec.mine.convert.VisitorListDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseVisitorListDelegate extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private VisitorListAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager = null;
    private VisitorListDataConvert mConvert = null;
    /**
     * Endpoint selector read from the arguments: 26 loads visitors and 25 registered members;
     * onRefresh and onLoadMoreRequested send every value other than 26 to the registered-member
     * request.
     */
    private int type;

    /**
     * Page number sent with the next request; reset to 1 by onRefresh and incremented only after a
     * response that holds at least one row.
     */
    private int page = 1;
    /**
     * Guards the one-time setup of the load-more listener, preload count and empty view; both
     * request methods share it, so setup runs on whichever success comes first.
     */
    private boolean isSetting = false;

    /**
     * Puts type into the arguments Bundle so onBindView can read it back, including after the
     * fragment is recreated.
     */
    public static BaseVisitorListDelegate newInstance(int type) {
        BaseVisitorListDelegate delegate = new BaseVisitorListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        type = getArguments().getInt("type");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; rows arrive only through the success callbacks below.
        mAdapter = new VisitorListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // 26: visitors, 25: registered members
        if (type == 26) {
            getVisistor();
        } else if (type == 25) {
            getRegVisistor();
        }

    }


    private void getVisistor() {
        // The current page is sent as a query parameter, and the returned Call is added to mCalls
        // once the request is built.
        Call call = RestClient.builder().url("v1/member/visitors").params("page", page).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // Stops the spinner only when a pull-to-refresh started this request; load-more
                // responses leave it alone.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mAdapter != null) {
                    if (!isSetting) {
                        isSetting = true;
                        mAdapter.setOnLoadMoreListener(BaseVisitorListDelegate.this, mRecyclerView);
                        // Asks for the next page once the user scrolls within 4 items of the end.
                        mAdapter.setPreLoadNumber(4);
                        // Inflated without a parent; the adapter shows it in place of rows
                        // whenever the list is empty.
                        View emptyDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                        AppCompatTextView textView = emptyDataView.findViewById(R.id.tvText);
                        AppCompatImageView imageView = emptyDataView.findViewById(R.id.ivImage);
                        imageView.setImageResource(R.mipmap.icon_empty_invite);
                        textView.setText("暂无人浏览，赶快去分享一下吧~");
                        mAdapter.setEmptyView(emptyDataView);
                    }
                    List data = new VisitorListDataConvert()
                            .setJsonData(response)
                            .convert();
                    // Example: page 1 returns 10 rows, so setNewData runs and page becomes 2; if
                    // page 2 then returns 0 rows, loadMoreEnd stops further loading and page stays
                    // 2. An empty page 1 clears the list so the empty view appears.
                    if (data.size() == 0) {
                        mAdapter.loadMoreEnd();
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            // Turns load-more off when the first page does not fill the screen, so
                            // a short list does not immediately ask for page 2.
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    } else {
                        mAdapter.loadMoreComplete();
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(data);
                        }
                        page++;
                    }
                }
            }
        })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A sign_in event reloads the list from page 1.
        if (event.getAction().equals("sign_in")) {
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting page first makes the response take the setNewData branch, replacing the rows
        // instead of appending to them.
        page = 1;
        if (type == 26) {
            getVisistor();
        } else {
            getRegVisistor();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page was already advanced after the last non-empty response, so this fetches the
        // following page.
        if (type == 26) {
            getVisistor();
        } else {
            getRegVisistor();
        }
    }


    /**
     * Same flow as getVisistor against the registered-member endpoint, except that rows are parsed
     * with convertReg; the cast gives access to convertReg on the object returned by setJsonData.
     */
    private void getRegVisistor() {
        Call call = RestClient.builder().url("v1/member/regmember").params("page", page).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mAdapter != null) {
                    if (!isSetting) {
                        isSetting = true;
                        mAdapter.setOnLoadMoreListener(BaseVisitorListDelegate.this, mRecyclerView);
                        mAdapter.setPreLoadNumber(4);
                        View emptyDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                        AppCompatTextView textView = emptyDataView.findViewById(R.id.tvText);
                        AppCompatImageView imageView = emptyDataView.findViewById(R.id.ivImage);
                        imageView.setImageResource(R.mipmap.icon_empty_invite);
                        textView.setText("暂无人浏览，赶快去分享一下吧~");
                        mAdapter.setEmptyView(emptyDataView);
                    }
                    List data = ((VisitorListDataConvert) new VisitorListDataConvert()
                            .setJsonData(response))
                            .convertReg();

                    // Same page handling as getVisistor: an empty response ends load-more, and a
                    // non-empty one replaces or appends the rows and then advances page.
                    if (data.size() == 0) {
                        mAdapter.loadMoreEnd();
                        if (page == 1) {
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    } else {
                        mAdapter.loadMoreComplete();
                        if (page == 1) {
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            mAdapter.addData(data);
                        }
                        page++;
                    }
                }
            }
        })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }
}
