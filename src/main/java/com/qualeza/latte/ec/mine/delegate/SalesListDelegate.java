/*
 * Shows a date-filtered, paged list of sales records fetched from "v1/member/sales-record" in a
 * six-span grid. onBindView sets both dates to today and builds the two date pickers.
 * onLazyInitView sets up the grid and adapter and requests the first page. Pull-to-refresh, a
 * picked date and a delayed "sign_in" event all go through onRefresh, which resets the mLastId
 * cursor and bumps mListSerial before calling getList. Load-more calls getList with the cursor
 * taken from the previous response, and each response is applied only while its captured serial
 * still matches mListSerial.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.LatteDelegate;
import com.qualeza.latte.ec.mine.adapter.MineSalesAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

/**
 * @Description 销售明细
 */
public class SalesListDelegate extends LatteDelegate implements SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The bound views are filled by SalesListDelegate_ViewBinding from the root view and set back
     * to null by its unbind, so they are usable only between those two points.
     */
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R.id.iconBack)
    IconTextView mIconBack = null;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar = null;
    @BindView(R.id.toolbar)
    Toolbar mToolbar = null;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R.id.tvStartTime)
    AppCompatTextView mTvStartTime = null;
    @BindView(R.id.tvEndTime)
    AppCompatTextView mTvEndTime = null;

    /**
     * Stored as "yyyy-MM-dd" strings and joined with "~" into the request's date parameter, so a
     * range from day A to day B is sent as "A~B".
     */
    private String mStartDay = null;
    private String mEndDay = null;
    private Date mStartDate = null;
    private Date mEndDate = null;
    /**
     * Paging cursor sent as the "id" parameter: 0 asks for the first page, and after each
     * non-empty page it holds the response's last_id for the next request.
     */
    private int mLastId = 0;
    /**
     * Incremented on every reload from the first page; responses from earlier requests are dropped.
     */
    private int mListSerial = 0;
    /**
     * Guards the one-time setup of the load-more listener and the empty view, done on the first
     * successful response.
     */
    private boolean isSetting = false;
    private MineSalesAdapter mAdapter = null;
    private GridLayoutManager mLayoutManager = null;
    /**
     * Both pickers are built in onBindView, and the date-label click handlers only call show on
     * them.
     */
    private TimePickerView startPicker = null;
    private TimePickerView endPicker = null;

    @OnClick(R.id.iconBack)
    void onBackClick() {
        getSupportDelegate().pop();
    }

    @OnClick(R.id.tvStartTime)
    void onChooseStartTimeClick() {
        startPicker.show();
    }

    @OnClick(R.id.tvEndTime)
    void onChooseEndTimeClick() {
        endPicker.show();
    }

    public static SalesListDelegate newInstance() {
        return new SalesListDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_sales_list_search;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("推广明细");
        // getList concatenates mStartDay and mEndDay into the request, so without these calls the
        // date parameter would carry the text "null".
        initSatrtTime();
        initEndTime();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Six spans per row; each item's width comes from its SPAN_SIZE field through the lookup
        // below.
        mLayoutManager = new GridLayoutManager(getContext(), 6);
        mAdapter = MineSalesAdapter.create(new ArrayList<>());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at or past the data size have no record, such as the empty view when
                // the list is empty or the load-more footer, and they take the full 6 spans. With
                // 10 records, position 10 gets 6.
                final int count = mAdapter.getData().size();
                if (count > 0 && position < count) {
                    // getList stores SPAN_SIZE 6 in every record, so each record fills a whole
                    // row.
                    return (int) mAdapter.getData().get(position).getField(MultipleFields.SPAN_SIZE);
                }
                return 6;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final int id = view.getId();
                MultipleItemEntity bean = (MultipleItemEntity) adapter.getItem(position);
                // The order number was stored under TEXT in getList and is copied to the
                // clipboard; the toast is shown before the copy happens.
                if (id == R.id.tvOrderNumber) {
                    showMessage("复制订单号成功");
                    String orderSN = (String) bean.getField(MultipleFields.TEXT);
                    ClipboardManager cmb = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("订单号", orderSN));
                } else if (id == R.id.tvFlowNumber) {
                    showMessage("复制物流号成功");
                    // getList stores the logistics number under the BANNERS field, which is why it
                    // is read from there.
                    String flowSN = (String) bean.getField(MultipleFields.BANNERS);
                    ClipboardManager cmb = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("物流号", flowSN));
                }
            }
        });
        getList();
    }

    /**
     * Delays the refresh after sign-in; onDestroy removes its pending callbacks so a queued
     * refresh does not run after the delegate is gone.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    public void onDestroy() {
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            // The reload waits 500 ms and then goes through onRefresh, so it restarts from the
            // first page and drops any in-flight response.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    /**
     * 销售列表
     */
    private void getList() {
        // Captures the serial at request time. If a load-more request is sent with serial 2 and
        // the user then picks a date, onRefresh raises the serial to 3 and the older response
        // returns here without touching the list.
        final int serial = mListSerial;
        final Call call = RestClient.builder()
                .url("v1/member/sales-record")
                .params("id", mLastId)
                .params("date", mStartDay + "~" + mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (serial != mListSerial) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (null != mAdapter) {
                            // Runs once per instance: it attaches load-more so the next page is
                            // requested when scrolling comes within four items of the end, and it
                            // sets the empty-state view.
                            if (!isSetting) {
                                isSetting = true;
                                mAdapter.setOnLoadMoreListener(SalesListDelegate.this, mRecyclerView);
                                mAdapter.setPreLoadNumber(4);
                                View view = LayoutInflater
                                        .from(mContext)
                                        .inflate(R.layout.empty_list_order, null);
                                ((AppCompatTextView) view.findViewById(R.id.tvText)).setText("暂无推广明细数据");
                                mAdapter.setEmptyView(view);
                            }
                            // The records sit at data.record.record in the response, and last_id
                            // is read from data.record further down.
                            JSONArray jsonArray = JSON.parseObject(response)
                                    .getJSONObject("data")
                                    .getJSONObject("record")
                                    .getJSONArray("record");
                            // An empty page stops load-more. On the first page it also clears the
                            // list so the empty view appears for a date range with no records.
                            if (jsonArray.size() == 0) {
                                mAdapter.loadMoreEnd();
                                if (mLastId == 0) {
                                    mAdapter.setNewData(new ArrayList<>());    //没有数据 清空列表
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // A non-empty page re-enables load-more before the rows are added.
                                mAdapter.loadMoreComplete();
                                final ArrayList<MultipleItemEntity> data = new ArrayList<>();
                                final int size = jsonArray.size();
                                for (int i = 0; i < size; i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String productName = object.getString("goods_name");
                                    String orderNumber = object.getString("order_sn");
                                    String date = object.getString("create_time");
                                    double price = object.getDoubleValue("total_fee");
                                    // goods_name is read twice: once as TITLE and once as NAME.
                                    String info = object.getString("goods_name");
                                    String name = object.getString("username");
                                    String flowNumber = object.getString("logistics_sn");
                                    data.add(MultipleItemEntity.builder()
                                            .setItemType(23)
                                            .setField(MultipleFields.SPAN_SIZE, 6)
                                            .setField(MultipleFields.TITLE, productName)
                                            .setField(MultipleFields.TEXT, orderNumber)
                                            .setField(MultipleFields.TIME, date)
                                            .setField(MultipleFields.PRICE, price)
                                            .setField(MultipleFields.NAME, info)
                                            .setField(MultipleFields.TAG, name)
                                            .setField(MultipleFields.BANNERS, flowNumber)
                                            .build());
                                }
                                // A first page (cursor 0) replaces the list and turns load-more
                                // off when the rows do not fill the screen; a later page is
                                // appended.
                                if (mLastId == 0) {
                                    mAdapter.getData().clear();
                                    mAdapter.setNewData(data);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(data);
                                }
                                // Advances the cursor for the next load-more. fastjson's
                                // getIntValue yields 0 when last_id is absent, so the next request
                                // would then be treated as a first page and replace the list.
                                mLastId = JSON.parseObject(response)
                                        .getJSONObject("data")
                                        .getJSONObject("record")
                                        .getIntValue("last_id");
                            }
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // The call is added to the inherited mCalls list with the delegate's other requests.
        mCalls.add(call);
    }

    /**
     * 初始化开始时间
     */
    @SuppressWarnings("deprecation")
    private void initSatrtTime() {
        // The start date defaults to the current day, formatted as "yyyy-MM-dd".
        mStartDate = Calendar.getInstance().getTime();
        mStartDay = TimeUtils.date2String(mStartDate, new SimpleDateFormat("yyyy-MM-dd"));
        mTvStartTime.setText(mStartDay);
        // The picker shows only year, month and day. A selection updates the stored date and
        // label, turns on the refresh spinner by hand and reloads from the first page; onSuccess
        // turns the spinner off again.
        startPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题
                .setTitleSize(15)
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ec_text_666666))//设置没有被选中项文字的颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * 初始化结束时间
     */
    @SuppressWarnings("deprecation")
    private void initEndTime() {
        // The end date is set up the same way as the start date, so both ends start on today and
        // the first request covers a single day.
        mEndDate = Calendar.getInstance().getTime();
        mEndDay = TimeUtils.date2String(mEndDate, new SimpleDateFormat("yyyy-MM-dd"));
        mTvEndTime.setText(mEndDay);
        endPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题
                .setTitleSize(15)
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ec_text_666666))//设置没有被选中项文字的颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The cursor must be reset and the serial raised before the request, so the request asks
        // for page one and stale responses are ignored.
        mLastId = 0;
        mListSerial++;
        getList();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the current cursor without changing the serial, so this page still applies unless a
        // refresh starts first.
        getList();
    }
}
