/*
 * Shows a paged list of profit records grouped by time period, with a total at the top for either
 * the pending or the settled amount depending on the type argument. Resume, reset, filter
 * confirmation and a delayed reload after a sign_in event all set page to 1 and call getList;
 * load-more increments page first. getList sends type, page and the current filter to
 * v1/member/profit-group. On success, page 1 updates the total and replaces the adapter data.
 * Later pages are appended through judgeRepeatData. The filter is held either as timeType or as a
 * start and end day; onSureClick sets one form and clears the other.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.adapter.MineProfiteAdapter;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FilterWidget;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * Listens to three sources: the adapter's load-more trigger, the swipe-refresh layout and the
 * filter widget's confirm button.
 */
public class MineProfileDelegate extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, FilterWidget.OnFiltterSureClickLisenter {

    @BindView(R2.id.tvChooseText)
    AppCompatTextView mTvChooseText;


    @BindView(R2.id.layoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney;
    @BindView(R2.id.fillterWidget)
    FilterWidget mFillerWidget;
    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;

    /**
     * Read from the arguments in onBindView, defaulting to 1, and sent as the type parameter. A
     * value of 1 shows the pay_no total; any other value shows pay_yes.
     */
    private int type;

    //开始选择的日期
    private Date mStartDate;
    //结束选择的日期
    private Date mEndDate;

    /**
     * Sent as end_time and start_time; an empty pair means no custom range is applied.
     */
    private String mEndDay = "";
    private String mStartDay = "";


    private MineProfiteAdapter mAdapter;
    private List<TimeChooseBean> contents = new ArrayList<>();
    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    private int contentIndex;
    private TimeChooseWindow timeChooseWindow;
    private JSONObject dateObject;
    private View mHeaderView;
    private String current_date = "today";

    private boolean isFirst = true;
    private boolean isFirstList = true;
    private int memberType = 3;
    /**
     * Requested page number, starting at 1. It is reset to 1 by every full reload, raised by
     * load-more and lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * Preset period key from the filter widget. It is empty whenever a custom day range or no
     * filter is in use.
     */
    private String timeType = "";

    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;


    /**
     * The type is passed only through the arguments bundle, so onBindView can read it back after
     * the fragment is recreated.
     */
    public static MineProfileDelegate newInstance(Context context, int type) {
        MineProfileDelegate minProfiteDelegate = new MineProfileDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        minProfiteDelegate.setArguments(bundle);
        return minProfiteDelegate;
    }

    private TimePickerView startPicker;

    private TimePickerView endPicker;

    private double partner_money;
    private double general_money;
    private double store_money;
    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_profite;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The pull gesture is switched off; onRefresh still runs when onSelectResetClick calls it
        // directly.
        mSwipeRefreshLayout.setEnabled(false);
        // Expects arguments to be set, as newInstance does; getArguments would otherwise be null.
        type = getArguments().getInt("type", 1);
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        selectLineColor = ContextCompat.getColor(mContext, R.color.app_main);
        mSwipeRefreshLayout.setOnRefreshListener(this);



        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayout);
        mAdapter = new MineProfiteAdapter(R.layout.item_mine_profite, new ArrayList<>());
        // Attaching to the recycler view makes scrolling to the end call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);


        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_mine_make_money_no_data, null);
        // Shown whenever the adapter holds no rows, for example after an empty first page.
        mAdapter.setEmptyView(emptyView);

        // Routes the widget's confirmation to onSureClick.
        mFillerWidget.setOnFiltterSureClickLisenter(this);
        mFillerWidget.setTimeTitle("时间");
    }

    /**
     * Parses the server totals with dot-decimal, comma-grouped number format, whatever the device
     * locale: "1,234.5" gives 1234.5.
     */
    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, replacing any pages loaded before.
        page = 1;
        getList();
    }

    @OnClick(R2.id.tvChooseText)
    void onFillerClick(View view) {
        // Both the text and the icon next to it open the filter widget.
        mFillerWidget.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.icon1)
    void onFiller1Click(View view) {
        mFillerWidget.setVisibility(View.VISIBLE);
    }


    @OnClick(R2.id.tvSelectReset)
    void onSelectResetClick() {
        // Clears both forms of the filter and hides the summary bar. onRefresh then resets the
        // widget and reloads page 1.
        timeType = "";
        mStartDay = "";
        mEndDay = "";
        mEndDate = null;
        mStartDate = null;
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh();
    }

    private void getList() {
        // Captured so the callbacks can tell whether page moved on while this request was in
        // flight.
        final int requestPage = page;
        Call get = RestClient.builder()
                .url("v1/member/profit-group")
                .loader(mContext)
                .params("type", type)
                .params("page", page)
                .params("time_type", timeType)
                .params("start_time", mStartDay)
                .params("end_time", mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        LogUtils.d("MineProfileDelegate v1/member/profit-group = " + response);
                        // The spinner is stopped before the staleness check, so it also stops when
                        // the response is discarded.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A response for a page other than the current one is outdated.
                        if (requestPage != page) {
                            // For example, page 2 is requested and a resume then sets page to 1;
                            // the page-2 reply has requestPage 2, which is not 1, so it is
                            // dropped.
                            return;
                        }

                        JSONObject jsonObject = JSON.parseObject(response);
                        // The response is read as data.type_summary, holding pay_no and pay_yes,
                        // and data.group_list. Each group_list entry holds group_name, group_money
                        // and an items array.
                        jsonObject = jsonObject.getJSONObject("data");

                        JSONObject type_summary = jsonObject.getJSONObject("type_summary");
                        String pay_no = type_summary.getString("pay_no");
                        String pay_yes = type_summary.getString("pay_yes");

                        try {
                            // The total is refreshed only for the first page; appended pages leave
                            // it as shown.
                            if (page == 1) {
                                //只取已结算 待结算
                                if (type == 1) {
                                    LogUtils.d("itfreashman mine = 待结算" + type);
                                    // The Locale.US format turns a pay_no of "1,234.5" into 1234.5
                                    // before transFormatMoney formats it. A parse failure skips
                                    // the update and leaves the old text.
                                    mTvMoney.setText(new StringBuilder(16).append("待结算总计¥").append(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(pay_no).doubleValue())));
                                } else {
                                    LogUtils.d("itfreashman mine =  已结算" + type);
                                    mTvMoney.setText(new StringBuilder(16).append("已结算总计¥").append(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(pay_yes).doubleValue())));
                                }
                            }
                        } catch (Exception e) {
                            // Errors in the total are swallowed so the list below is still built.
                            e.printStackTrace();
                        }


                        JSONArray giftList = jsonObject.getJSONArray("group_list");
                        // A missing group_list counts as zero groups, giving an empty page.
                        int count = giftList == null ? 0 : giftList.size();
                        List<MultipleItemEntity> data = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObject1 = giftList.getJSONObject(i);

                            String group_name = jsonObject1.getString("group_name");
                            String group_money = jsonObject1.getString("group_money");

                            JSONArray items = jsonObject1.getJSONArray("items");


                            for (int m = 0; m < items.size(); m++) {

                                JSONObject item = items.getJSONObject(m);
                                // The first item of a group carries the group name, the group
                                // total and a header flag set to true. Later items carry the name
                                // with the flag false and no total, so a group of three gives
                                // flags true, false, false.
                                if (m == 0) {
                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_title"))
                                            .setField(CommonOb.MultipleFields.TEXT, item.getString("status_name"))
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("avatar"))
                                            .setField(CommonOb.MultipleFields.IMAGE_BITMAP, item.getString("thumb"))
                                            .setField(CommonOb.MultipleFields.NAME, item.getString("nickname"))
                                            .setField(CommonOb.MultipleFields.TAG, item.getString("order_sn"))
                                            .setField(CommonOb.MultipleFields.ORDER_ID, item.getString("order_id"))
                                            .setField(CommonOb.MultipleFields.TIME, item.getString("created_at"))
                                            .setField(CommonOb.MultipleFields.PRICE, item.getString("yongjin_money"))
                                            .setField(CommonOb.MultipleFields.STATUS, item.getIntValue("level"))
                                            .setField(CommonOb.MultipleFields.CASH_OUT_TOTAL_MONEY, item.getString("actual_fee"))
                                            .setField(CommonOb.MultipleFields.MINE_COLLECT_NUMS, item.getString("nums"))
                                            .setField(CommonOb.MultipleFields.MINE_PROFIT_TIME, group_name)
                                            .setField(CommonOb.MultipleFields.MINE_PROFIT_TOTAL, group_money)
                                            .setField(CommonOb.MultipleFields.IS_SHOW_ITEM_TIME, true)
                                            .build();
                                    data.add(entity);
                                } else {

                                    MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_title"))
                                            .setField(CommonOb.MultipleFields.TEXT, item.getString("status_name"))
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("avatar"))
                                            .setField(CommonOb.MultipleFields.IMAGE_BITMAP, item.getString("thumb"))
                                            .setField(CommonOb.MultipleFields.NAME, item.getString("nickname"))
                                            .setField(CommonOb.MultipleFields.TAG, item.getString("order_sn"))
                                            .setField(CommonOb.MultipleFields.ORDER_ID, item.getString("order_id"))
                                            .setField(CommonOb.MultipleFields.TIME, item.getString("created_at"))
                                            .setField(CommonOb.MultipleFields.PRICE, item.getString("yongjin_money"))
                                            .setField(CommonOb.MultipleFields.STATUS, item.getIntValue("level"))
                                            .setField(CommonOb.MultipleFields.CASH_OUT_TOTAL_MONEY, item.getString("actual_fee"))
                                            .setField(CommonOb.MultipleFields.MINE_COLLECT_NUMS, item.getString("nums"))
                                            .setField(CommonOb.MultipleFields.MINE_PROFIT_TIME, group_name)
                                            .setField(CommonOb.MultipleFields.IS_SHOW_ITEM_TIME, false)
                                            .build();
                                    data.add(entity);
                                }

                            }
                        }


                        if (data.size() == 0) {
                            // Passing true to loadMoreEnd hides the load-more footer once no
                            // further rows arrive.
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                // Clearing the data on page 1 lets the empty view appear.
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                // Turns load-more off when the rows do not fill the screen, so a
                                // short first page does not trigger page 2 at once.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // Resets the footer so the next scroll to the end can request another
                            // page.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // Appended pages may continue the last group on screen, so their
                                // header flags are adjusted first.
                                judgeRepeatData(data);
                            }
                        }

                    }
                })
                .error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (requestPage == page && page > 1) {
                        // If page 3 fails, page goes back to 2, and the next load-more raises it
                        // to 3 and asks again. A failure on page 1, or a failed reply that is
                        // already stale, leaves page alone.
                        page--;
                    }
                    // The error display and the spinner handling are left to
                    // GlobleRefreshRecyclerError, which receives the adapter and refresh layout.
                    new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout).onError(code, msg);
                })
                .build().get();
        // The call is kept in mCalls, inherited from BaseFragment.
        mCalls.add(get);

    }

    /**
     * Hides the header on incoming rows whose group matches the last row already shown. If page 1
     * ends in group "March" and page 2 starts with "March", that first row's flag changes from
     * true to false. Only the last existing row is compared, and it needs at least one row in the
     * adapter.
     */
    private void judgeRepeatData(List<MultipleItemEntity> data) {
        List<MultipleItemEntity> lastDatas = mAdapter.getData();
        MultipleItemEntity entityLast = lastDatas.get(lastDatas.size() - 1);
        for (MultipleItemEntity entity : data) {
            if (entityLast.getField(CommonOb.MultipleFields.MINE_PROFIT_TIME).equals(entity.getField(CommonOb.MultipleFields.MINE_PROFIT_TIME))) {
                entity.setField(CommonOb.MultipleFields.IS_SHOW_ITEM_TIME, false);
            }
        }


        mAdapter.addData(data);
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so getList captures the new page number.
        page++;
        getList();
    }


    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed
     * sign-in reload.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    public void onDestroy() {
        // Drops a pending sign-in reload so it cannot run after the fragment is destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        if ("sign_in".equals(action)) {
            // A sign_in event reloads the first page after 500 ms.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getList();
                }
            }, 500);

        }
    }

    @Override
    public void onBottomClick() {

    }

    @Override
    public void onRefresh() {
        // Only the widget's view is reset; timeType and the day fields keep their values, so the
        // reload uses the stored filter.
        mFillerWidget.reSetView();
        page = 1;
        getList();
    }

    @Override
    public void onResetClick() {

    }

    @Override
    public void onSureClick(String time, String timeLabel, String mStartDay, String mEndDay, Date mStartDate, Date mEndDate) {
        LogUtils.d("onSureClick time = " + time);
        // A non-empty preset time takes precedence: it is stored and the custom range is cleared.
        // An empty time copies the range from the widget instead.
        if (!TextUtils.isEmpty(time)) {
            this.timeType = time;

            this.mStartDay = "";
            this.mEndDay = "";
            this.mStartDate = null;
            this.mEndDate = null;
        } else {
            timeType = "";
            this.mStartDay = mStartDay;
            this.mEndDay = mEndDay;
            this.mEndDate = mEndDate;
            this.mStartDate = mStartDate;
        }
        page = 1;
        getList();


        // Builds the summary text from a fixed prefix followed by either the preset label or
        // "start 至 end". mStartDay and mEndDay here are the parameters, not the fields.
        StringBuffer buffer = new StringBuffer();
        buffer.append("已筛选：");

        if (!TextUtils.isEmpty(time)) {
            buffer.append(timeLabel);
            mLayoutFilterResult.setVisibility(View.VISIBLE);
        } else {

            // The bar is hidden only when both days are empty; if one is set, it shows with the
            // other side blank.
            if (TextUtils.isEmpty(mStartDay) && TextUtils.isEmpty(mEndDay)) {
                mLayoutFilterResult.setVisibility(View.GONE);
            } else {
                mLayoutFilterResult.setVisibility(View.VISIBLE);
                buffer.append(mStartDay);
                buffer.append(" 至 ");
                buffer.append(mEndDay);
            }
        }
        String result = buffer.toString();
        mTvResult.setText(result);
    }
}
