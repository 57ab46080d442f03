/*
 * Shows a paged grid of goods tied to one coupon, with pull-to-refresh and load-more. The cid
 * extra, filled in by ARouter injection, is sent as coupon_id together with the page number to the
 * goods category endpoint. Each response is converted into list entities with IndexDataConver_BP
 * and appended to the adapter, and page advances after every response that parses. onRefresh
 * resets to page 1 and clears the list before asking again, while onLoadMoreRequested asks for the
 * next page; checkSku forwards spec choices to IndexCallMannager.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.cart.adapter.CouponSearchAdapter;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.listenner.CoupSearchClickListener;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ec.widget.SuperSwipeRefreshLayout;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

/**
 * 用户点击优惠劵进行搜索显示页面
 */
@Route(path = "/pages/getCoupon/search")
public class CouponClickSearchDelegate extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private CouponSearchAdapter adapter;
    private List<MultipleItemEntity> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout mLayoutToolbar;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private AppCompatTextView tvTitle;
    /**
     * The grid has 12 columns; each item's SPAN_SIZE field says how many of them it takes.
     */
    private int MAX_GRIDE_VIEW_NUMBER = 12;
    /**
     * The next page to request, starting at 1.
     */
    private int page =1;
    private IndexCallMannager indexCall;

    @Autowired
    String cid;


    @Override
    public int setLayout() {
        return R.layout.activity_coupon_search_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.cplist);
        mLayoutToolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        setStatusBarHeight(mLayoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        tvTitle = (AppCompatTextView)findViewById(R.id.tvTitle);
        tvTitle.setText("优惠劵商品");


        // The adapter is created before initLevelType and initList because both use it, and
        // getCouponSearch then requests the first page.
        adapter = new CouponSearchAdapter(list);
        indexCall = new IndexCallMannager(_mActivity, mContext, mCalls, adapter);//全局实例
        initLevelType();
        initList();
        getCouponSearch();
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
    }

    private void initLevelType() {
        try {
            // The level of the first stored UserProfile is handed to the adapter; with an empty
            // table the adapter keeps its default, and any database exception is printed and
            // ignored so the page still loads.
            List<UserProfile> userProfiles = DatabaseManager.getInstance().getDao().loadAll();
            if (userProfiles.size() > 0 && adapter != null) {
                adapter.setmLevelType(userProfiles.get(0).getLevel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initList() {
        recyclerView.setAdapter(adapter);
        indexCall = new IndexCallMannager(_mActivity, mContext, mCalls, adapter);//全局实例
        //分割线
        recyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));
        adapter.setOnLoadMoreListener(this, recyclerView);//加载更多
        final GridLayoutManager manager = new GridLayoutManager(mContext, MAX_GRIDE_VIEW_NUMBER, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as the load-more footer, take all 12 columns; an
                // item with SPAN_SIZE 6 takes half a row, so two sit side by side. Every data item
                // must carry SPAN_SIZE, since the result is unboxed to int.
                if (position < adapter.getData().size()) {
                    return adapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                } else {
                    return MAX_GRIDE_VIEW_NUMBER;
                }
            }
        });
        recyclerView.setLayoutManager(manager);


        //根据自己页面的需求重写单击事件
        recyclerView.addOnItemTouchListener(new CoupSearchClickListener(this));
    }
    private void getCouponSearch() {
        // Sends first_cat_id 0, the current page and coupon_id set to cid; the returned Call is
        // kept in mCalls.
        final Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id",0)
                .params("page",page)
                .params("coupon_id",cid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner is stopped first, whether or not the body parses.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);

                        try {
                            JSONArray card_good = JSON.parseObject(response).getJSONObject("data").getJSONArray("goodsList");
                            // A missing goodsList counts as zero items; a missing "data" object
                            // throws and ends in loadMoreFail below.
                            int size = card_good == null ? 0 : card_good.size();
                            List<MultipleItemEntity> data =new ArrayList<>();
                            for (int i = 0; i < size; i++) {

                                JSONObject categoryTwo = card_good.getJSONObject(i);

                                //子类子item
                                {
                                    List<MultipleItemEntity> labelEntityList = new ArrayList<>();
                                    JSONArray List_label = categoryTwo.getJSONArray("list_label");
                                    int labelSize = List_label == null ? 0 : List_label.size();
                                    // Each good's labels are converted first and passed, with its
                                    // index i, into the entity for that good.
                                    for (int k = 0; k < labelSize; k++) {
                                        JSONObject gusse_label = List_label.getJSONObject(k);
                                        labelEntityList.add(IndexDataConver_BP.getBP_GusseLove_Label(gusse_label));//标签数据
                                    }
                                    data.add( IndexDataConver_BP.getBP_GusseLove_Detail(categoryTwo, labelEntityList, i));
                                }

                            }
                            // An empty page calls loadMoreEnd(true) so no further load-more
                            // requests come; on page 1 the adapter's current list is passed back
                            // to setNewData.
                            if (size == 0) {
                                adapter.loadMoreEnd(true);
                                if(page==1) {
                                    List<MultipleItemEntity> emtyp = adapter.getData();
                                    adapter.setNewData(emtyp);
                                }
                            } else {
                                // A non-empty page is appended after the rows already shown.
                                adapter.loadMoreComplete();
                                adapter.addData(data);
                            }
                            // Advances after any parsed response, empty or not; e.g. once pages 1
                            // and 2 have loaded, the next request asks for page 3.
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure leaves page unchanged and marks load-more as failed,
                            // so the same page is asked for again on retry.
                            adapter.loadMoreFail();
                        }
                    }
                }).error(new GlobleRefreshError(mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }


    @Override
    public void onRefresh() {
        // Resetting page and clearing the list before the request makes the first response fill an
        // empty grid rather than append to old rows.
        page = 1;
        adapter.setNewData(new ArrayList<>());
        getCouponSearch();
    }

    @Override
    public void onLoadMoreRequested() {
        getCouponSearch();
    }


    /**
     * 设置规格
     */
    public void checkSku(int cate_id, int fun_id,int goods_id) {
        indexCall.checkSku(cate_id,fun_id,goods_id);
    }


}
