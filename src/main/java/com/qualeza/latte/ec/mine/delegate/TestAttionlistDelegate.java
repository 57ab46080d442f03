/*
 * Shows a paged list of members fetched from "v1/member/regmember", with pull-to-refresh and
 * load-more. onBindView sets up the RecyclerView and adapter, then requests the first page.
 * onRefresh resets page to 1 and onLoadMoreRequested asks for the current page; both go through
 * getFanList. The shared page counter holds the next page to request: each accepted response
 * advances it by one, and responses sent for an older page value are dropped. Each request's Call
 * is added to mCalls, and failures go to GlobleRefreshRecyclerError together with the adapter and
 * refresh layout.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.TaPeopleAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import retrofit2.Call;

public class TestAttionlistDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TaPeopleAdapter adapter;
    @OnClick(R2.id.iconBack)
    void onBackClick(){
        this.finish();
    }
    /**
     * Next page to request, starting at 1. It advances only in the success callback, so after a
     * failed request the next load-more asks for the same page again.
     */
    private int page=1;

    public static Intent newInstance(Context context){
        return new Intent(context,TestAttionlistDelegate.class);
    }
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的粉丝");
        // initRecycler must run before getFanList, because getFanList passes the adapter to the
        // error handler when it builds the request, and the success callback writes into that
        // adapter.
        initRecycler();
        getFanList();
    }

    private void initRecycler(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new TaPeopleAdapter(R.layout.item_people_attention, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        // The adapter shows this view whenever its data list is empty, for example when the first
        // page returns no records.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) view.findViewById(R.id.tvText)).setText("暂无数据");
        adapter.setEmptyView(view);
        // Passing the RecyclerView lets the adapter detect scrolling to the bottom and call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));

    }
    private void getFanList(){
        // Records page at send time so the callback can tell whether page has changed since. For
        // example, page is 3 when a load-more is sent and a refresh then sets it to 1. When the
        // page-3 response arrives, 3 != 1, so it is ignored.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/member/regmember")
                .params("page",page)
                .params("pageSize",10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response for a page other than the one now expected is stale.
                        if (requestPage != page) return;
                        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray arrayel = data.getJSONArray("record");
                        // A missing "record" array is treated as an empty page.
                        int size = arrayel!=null?arrayel.size():0;
                        ArrayList<MultipleItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = arrayel.getJSONObject(i);
                            String avatar = object.getString("avatar");
                            String name = object.getString("nickname");
                            String time = object.getString("reg_time");
                            String wechat = object.getString("wechat");
                            // getIntValue yields 0 when "view_goods" is absent, so STATUS always
                            // holds an int.
                            int viewGoods = object.getIntValue("view_goods");
                            entities.add(MultipleItemEntity.builder().setField(CommonOb.MultipleFields.NAME,name)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL,avatar)
                                    .setField(CommonOb.MultipleFields.TIME,time)
                                    .setField(CommonOb.MultipleFields.STATUS,viewGoods)
                                    .setField(CommonOb.MultipleFields.TEXT,wechat)
                                    .build());
                        }
                        // An empty page ends load-more. On page 1 it also clears any earlier rows,
                        // so the empty view appears.
                        if(size==0){
                            adapter.loadMoreEnd(true);
                            if (page==1){
                                adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        }else{
                            if (page==1){
                                adapter.setNewData(entities);
                                // After the data is replaced, load-more is turned off if the first
                                // page does not fill the screen, so a short list does not trigger
                                // another request straight away.
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else{
                                // Later pages are appended rather than replacing rows, and
                                // loadMoreComplete lets the adapter accept the next load-more.
                                adapter.addData(entities);
                                adapter.loadMoreComplete();
                            }
                        }
                        // This also runs for empty pages, so an empty first page still moves page
                        // to 2.
                        page++;
                    }
                })
                .error(new GlobleRefreshRecyclerError(adapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
    @Override
    public void onRefresh() {
        // Resetting page before the request makes the callback treat the response as a first page
        // and replace the list. Any later-page response still pending then fails the stale check.
        page=1;
        getFanList();
    }

    @Override
    public void onLoadMoreRequested() {
        getFanList();
    }
}
