/*
 * Lists the member's commission records 20 at a time, fetching the next page when the list scrolls
 * to its end, and opens the order detail screen for a tapped row. onBindView sets up the adapter,
 * its empty view and its click handler, resets paging and fetches page 1; onLoadMoreRequested
 * fetches later pages through the same getList. page holds the page being requested and loadedPage
 * the last one that returned rows, so each load-more request is built from loadedPage.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mine.adapter.FreezeIncomeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CanWithDrawListDelegate extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based. onLoadMoreRequested sets it to the page after the last loaded one, and onBindView
     * resets it.
     */
    private int page = 1;
    /**
     * Last page that came back with rows, 0 until one does; only a non-empty response advances it.
     */
    private int loadedPage = 0;
    private FreezeIncomeAdapter mAdapter;

    public static CanWithDrawListDelegate newInstance(){
        return new CanWithDrawListDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Pull-to-refresh is switched off, so new pages come only from the adapter's load-more.
        mSwipeRefreshLayout.setEnabled(false);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.ec_split_f0f0f0));
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FreezeIncomeAdapter(R.layout.item_freeze_income,new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this,mRecyclerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
        AppCompatTextView mTvEmpty=emptyView.findViewById(R.id.tvText);
        mTvEmpty.setText("暂无明细");
        // The adapter shows this view when its data is empty, as after an empty first page.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                // The id was stored with getIntValue, so the field holds an Integer and the cast
                // unboxes it; a missing id arrives as 0.
                int order_id = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                mContext.startActivity(MineTeamOrderDetailActivity.newInstance(mContext,order_id));
            }
        });
        // Reset so a rebuilt view starts again from the first page rather than continuing from an
        // earlier one.
        page = 1;
        loadedPage = 0;
        getList();
    }

    private void getList() {
        // type, member_type and pageSize are fixed; only page changes between calls.
        Call call = RestClient.builder()
                .url("v1/member/profit-list")
                .loader(mContext)
                .params("type",2)
                .params("page",page)
                .params("pageSize",20)
                .params("member_type",1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                        int size=array==null?0:array.size();
                        List<MultipleItemEntity> entityList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TITLE, object.getString("goods_title"))//商品标题
                                    .setField(CommonOb.MultipleFields.TEXT,object.getString("receiver_name"))//收货人名
                                    .setField(CommonOb.MultipleFields.IMAGE_URL,object.getString("avatar"))//头像
                                    .setField(CommonOb.MultipleFields.NAME,object.getString("buyer_nickname"))//购买人昵称
                                    .setField(CommonOb.MultipleFields.TAG,object.getString("order_sn"))//订单号
                                    .setField(CommonOb.MultipleFields.ORDER_ID,object.getIntValue("id"))//id
                                    .setField(CommonOb.MultipleFields.PRICE,object.getString("yongjin_money"))//佣金
                                    .build();
                            entityList.add(entity);
                        }
                        // An empty page ends load-more and hides its footer; on page 1 it also
                        // sets empty data so the empty view appears.
                        if (entityList.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            // Recorded only on a success with rows, so an empty or failed page
                            // leaves loadedPage unchanged.
                            loadedPage = page;
                            if (page == 1) {
                                mAdapter.setNewData(entityList);
                                // If page 1 does not fill the screen, load-more is turned off so
                                // it is not triggered at once.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(entityList);
                            }

                        }
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after pages 1 and 2 return rows, loadedPage is 2, so page 3 is requested; if
        // page 3 fails, the next request asks for page 3 again.
        page = loadedPage + 1;
        getList();
    }
}
