/*
 * Shows orders filtered by a keyword and by a start and end day, both days starting at today.
 * Every trigger calls getList: the first bind, pull-to-refresh, a search, or picking either day.
 * getList sends the current keyword and the two shown dates to the order-count endpoint and
 * replaces the whole list with the rows returned. The two date labels act as the query state,
 * because getList reads its dates back from them, so the range queried is the range displayed.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.OrderNumberListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

/**
 * 订单数列表：按关键字和起止日期查询下单记录。
 */
public class OrderNumberListDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.et_search_view)
    AppCompatEditText mEtSearchView;
    @BindView(R2.id.iconSearch)
    IconTextView mIconSearch;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;

    /**
     * Created in onBindView; the success callback checks it for null before filling rows.
     */
    private OrderNumberListAdapter mAdapter;
    /**
     * Last searched keyword, already trimmed; it stays empty until a search runs, so the first
     * load sends an empty keyword.
     */
    private String mKeywords = "";

    public static Intent newInstance(Context context) {
        return new Intent(context, OrderNumberListDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_number_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("订单列表");
        // Both labels start as today's date in yyyy-MM-dd form, so the first query covers a single
        // day.
        final String today = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        mTvStartTime.setText(today);
        mTvEndTime.setText(today);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; rows arrive only through setNewData in getList.
        mAdapter = new OrderNumberListAdapter(R.layout.item_order_number_list, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load runs at once, with the empty keyword and today's range.
        getList();
    }

    void onIconSearchClick() {
        // getText can return null, and that case becomes an empty keyword; otherwise surrounding
        // spaces are trimmed, e.g. "  A12 " becomes "A12".
        mKeywords = mEtSearchView.getText() == null ? "" : mEtSearchView.getText().toString().trim();
        getList();
    }

    void onStartTimeClick() {
        // Passing getList as the callback re-queries as soon as a start day is picked.
        pickDay(mContext, true, mTvStartTime, this::getList);
    }

    void onEndTimeClick() {
        // Same as the start picker, but the new day replaces the end label.
        pickDay(mContext, false, mTvEndTime, this::getList);
    }

    void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /** 选开始或结束的一天（只显示年月日）：选好的 yyyy-MM-dd 写进 shown，再调用 picked 重新查询 */
    static void pickDay(Context context, final boolean isStart, final AppCompatTextView shown, final Runnable picked) {
        // The label is updated before picked runs, so the query that follows already reads the new
        // day.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                shown.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                picked.run();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(isStart ? "选择开始时间" : "选择结束时间")
                .build()
                .show();
    }

    private void getList() {
        // The date parameter joins the two label texts with a tilde, so a single-day range sends
        // the same day on both sides; failures go to GlobleRefreshRecyclerError with this list's
        // adapter and spinner.
        Call call = RestClient.builder()
                .url(ApiMethod.MEMBER_ORDER_COUNT_LIST)
                .params("keywords", mKeywords)
                .params("date", mTvStartTime.getText() + "~" + mTvEndTime.getText())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner stops before the adapter check, so it stops even when no
                        // rows are shown.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter == null) return;
                        ArrayList<MultipleItemEntity> list = new ArrayList<>();
                        // Reads data.list; when the list is absent, size is 0 and the loop adds
                        // nothing, so the shown rows are cleared.
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                        int size = array == null ? 0 : array.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Maps each row into the generic item fields the adapter reads: avatar
                            // to IMAGE_URL, nickname to TITLE, order_sn to TEXT, consignee to
                            // STATUS and mobile to NAME.
                            list.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"))
                                    .setField(CommonOb.MultipleFields.TITLE, object.getString("nickname"))
                                    .setField(CommonOb.MultipleFields.TEXT, object.getString("order_sn"))
                                    .setField(CommonOb.MultipleFields.STATUS, object.getString("consignee"))
                                    .setField(CommonOb.MultipleFields.NAME, object.getString("mobile"))
                                    .build());
                        }
                        // Replaces rather than appends, so each query shows only its own results.
                        mAdapter.setNewData(list);
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Adds the request to the inherited mCalls list, next to earlier ones.
        mCalls.add(call);
    }
}
