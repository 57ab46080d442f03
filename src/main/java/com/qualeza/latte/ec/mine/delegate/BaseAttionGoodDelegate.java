/*
 * Shows a paged, pull-to-refresh list of goods loaded from the "v1/member/visitors-goods"
 * endpoint, optionally filtered by the date_type given at creation. onBindView builds the recycler
 * and adapter, then loads the first page. onRefresh resets the shared page field to 1 and
 * onLoadMoreRequested raises it, and both then call getFanList, which sends that page. The success
 * callback turns each list entry into a MultipleItemEntity and either replaces the rows (page 1)
 * or appends them. Tapping a row opens the goods detail screen for that row's id.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.ec.mine.adapter.AttentionGoodAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class BaseAttionGoodDelegate extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Both views are set by the binding class from the inflated layout before onBindView runs, and
     * are set back to null on unbind.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    private AttentionGoodAdapter adapter;
    /**
     * Page sent with the next request: starts at 1, is reset to 1 by onRefresh, is raised by
     * onLoadMoreRequested and is lowered again if a load-more fails.
     */
    private int page = 1;
    /**
     * Optional filter; when it is null or empty, no date_type parameter is sent.
     */
    private String date_type = "";

    public static BaseAttionGoodDelegate newInstance(String date_type) {
        BaseAttionGoodDelegate delegate = new BaseAttionGoodDelegate();
        // The value is read later by getFanList, so it must be set before the view is bound.
        delegate.date_type = date_type;
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        initRecycler();
        getFanList();
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no rows; rows arrive only through getFanList's success callback.
        adapter = new AttentionGoodAdapter(R.layout.item_good_attention, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                // ID holds the goods_id that getFanList stored for this row.
                int goodid = entity.getField(CommonOb.MultipleFields.ID);

                startActivity(GoodDetailDelegate.newInstance(mContext, goodid));

            }
        });

        // The adapter shows this view whenever it has no rows, for example when page 1 comes back
        // with an empty list.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_shop_flow_no_data, null);
        adapter.setEmptyView(empty);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of mRecyclerView.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void getFanList() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        if (date_type != null && !date_type.isEmpty()) {
            param.put("date_type", date_type);
        }
        param.put("page", page);
        param.put("pageSize", 10);
        // Keeps the page this request was sent for, because a refresh or another load-more can
        // change page before the response arrives.
        final int requestPage = page;
        final Call call = RestClient.builder().url("v1/member/visitors-goods").params(param).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // Stops the spinner if a pull-to-refresh started this load; the null check covers
                // views that unbind has already cleared.
                if (null != mSwipeRefreshLayout) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                }
                JSONObject o = JSON.parseObject(response);
                JSONArray datas = o.getJSONObject("data").getJSONArray("list");
                // A null "list" counts as zero rows, so it is handled as an empty page.
                int size = datas != null ? datas.size() : 0;
                List<MultipleItemEntity> datalist = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject data = datas.getJSONObject(i);
                    int goods_id = data.getIntValue("goods_id");
                    int cnt = data.getIntValue("cnt");
                    String title = data.getString("title");
                    String thumb = data.getString("thumb");
                    JSONArray users = data.getJSONArray("user");
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.NAME, title)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                            .setField(CommonOb.MultipleFields.ID, goods_id)
                            .setField(CommonOb.MultipleFields.TEXT, cnt)
                            .setField(CommonOb.MultipleFields.USER_AVATAR, users)
                            .build();
                    datalist.add(entity);
                }

                // Page 1, whether from the first load or a refresh, replaces every row. For a
                // later page, for example page 3, an empty result calls loadMoreEnd(true) to end
                // load-more; a non-empty result ends the loading state and appends the rows.
                if (requestPage == 1) {
                    adapter.setNewData(datalist);
                } else {
                    if (datalist.size() == 0) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                        adapter.addData(datalist);
                    }
                }
            }
        }).error((code, msg) -> {
            // A failed page is asked for again on the next load-more.
            if (requestPage == page && page > 1) {
                // Example: load-more raises page to 3 and that request fails, so page drops back
                // to 2 and the next load-more asks for 3 again. Page is left alone if a newer
                // request has changed it or if it is page 1.
                page--;
            }
            // The shared error handler receives both the adapter and the refresh layout, so it can
            // reset the list and the spinner.
            new GlobleRefreshRecyclerError(adapter, mSwipeRefreshLayout).onError(code, msg);
        }).build().get();
        // Keeps the call in mCalls, the list held by BaseFragment.
        mCalls.add(call);
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the response replace the list rather than extend it.
        page = 1;
        getFanList();
    }
    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page; the error callback undoes this step if the request fails.
        page += 1;
        getFanList();
    }
}
