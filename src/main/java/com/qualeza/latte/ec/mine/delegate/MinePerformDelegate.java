/*
 * Shows a filterable, paged list of team orders with a summary line, loaded from the
 * v1/order/team-list endpoint. onBindView wires up the filter widget, search box and list, then
 * calls getList. getList sends the current filters (start and end day, type, time type, keywords)
 * plus the paging cursor id_2, where "0" asks for the first page. Searching, confirming the filter
 * and a delayed "sign_in" event all reset id_2 to "0" and reload, while load-more reuses the
 * cursor returned with the previous page. A reply whose cursor no longer matches id_2 is
 * discarded.
 */
package com.qualeza.latte.ec.mine.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.adapter.MinePerformAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.ui.widget.filter.FillterWithTypeWidget;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import qiu.niorgai.R;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so other screens can open it by route as well as
 * through newInstance.
 */
@Route(path = "/mine/team/perform")
public class MinePerformDelegate extends BaseActivity implements FillterWithTypeWidget.OnFiltterSureClickLisenter, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    /**
     * Both stay empty until the filter widget confirms a range, and getList sends them unchanged
     * as end_time and start_time.
     */
    private String mEndDay = "";
    private String mStartDay = "";
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    private Date mStartDate;


    private Date mEndDate;

    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set by onSureClick and sent unchanged as the type request parameter.
     */
    private String type = "";
    @BindView(R2.id.filiterWidget)
    FillterWithTypeWidget mFillterWidget;
    private boolean isFirst = true;
    private String current_date = "";
    @BindView(R2.id.etSearchView)
    SearchView mEtSearchView;

    /**
     * Holds the last search text read from mEtSearchView. It survives filter changes because
     * onSureClick does not reset it.
     */
    private String keywords = "";

    private MinePerformAdapter mAdapter;
    private boolean isFirstList = true;


    /**
     * Builds an explicit intent to this screen that carries the int under the "data" extra key.
     */
    public static Intent newInstance(Context context, int data) {
        Intent intent = new Intent(context, MinePerformDelegate.class);
        intent.putExtra("data", data);
        return intent;
    }


    @Override
    public int setLayout() {
        return com.zenvotix.latte.ec.R.layout.delegate_mine_perform;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(getString(com.zenvotix.latte.ec.R.string.top_navigation_title_shop_achievement));
        // numberFormate is loaded here because every first-page reply formats the summary line
        // with it.
        numberFormate = getString(com.zenvotix.latte.ec.R.string.mine_perform_total);
        mFillterWidget.setOnFiltterSureClickLisenter(this);
        getList();

        initRecyclerView();
        // The callback ignores its own argument and reads the text from the view instead. It sets
        // id_2 back to "0" so the search replaces the list rather than appending to it.
        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords) {
                MinePerformDelegate.this.keywords = mEtSearchView.getKeywords();
                id_2 = "0";
                getList();
            }


        });
        // Fills the filter widget's time options after its confirm listener has been set.
        convertDate();

    }

    /**
     * Only shows the filter widget. The chosen values come back later through onSureClick.
     */
    @OnClick(R2.id.layoutType)
    void onTypeClick() {
        mFillterWidget.setVisibility(View.VISIBLE);

    }

    /**
     * The adapter starts empty, and getList fills it through setNewData or addData. The empty view
     * with its fixed message appears when a first page has no items.
     */
    private void initRecyclerView() {
        mAdapter = new MinePerformAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(com.zenvotix.latte.ec.R.layout.empty_list_order, null);
        AppCompatTextView tvText = (AppCompatTextView) emptyView.findViewById(com.zenvotix.latte.ec.R.id.tvText);
        tvText.setText("暂无明细数据");
        mAdapter.setEmptyView(emptyView);

        // Reaching the end of the list calls onLoadMoreRequested, which fetches the page after the
        // cursor in id_2.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ORDER_ID was stored with getIntValue, so the field holds an Integer and the cast
                // works. A missing order_id key gives order id 0.
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int order_id = (int) item.getField(CommonOb.MultipleFields.ORDER_ID);
                mContext.startActivity(MineTeamOrderDetailActivity.newInstance(mContext, order_id));
            }
        });
    }


    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }


    /**
     * Sends one page request with the current filters and cursor, and keeps the Call in the
     * inherited mCalls list.
     */
    private void getList() {

        RestClientBuilder builder = RestClient.builder()
                .url("v1/order/team-list")
                .params("start_time", mStartDay)
                .params("end_time", mEndDay)
                .params("type", type)
                .params("time_type", timeType)
                .params("id", id_2)
                .params("keywords", keywords);
        // The loading dialog appears only for first-page requests, not for load-more.
        if ("0".equals(id_2)) {
            builder.loader(mContext);
        }

        // Captures the cursor this request was sent with, and a reply is stale if id_2 has changed
        // since. For example, a load-more sent with id_2 "57" returns after a refresh set id_2 to
        // "0"; TextUtils.equals("57", "0") is false, so the reply is dropped.
        final String requestId = id_2;
        Call call = builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.equals(requestId, id_2)) {
                    return;
                }
                isFirstList = false;


                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject object = jsonObject.getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("items");
                // Only a first-page reply updates the summary text.
                if ("0".equals(id_2)) {
                    String member_sum = object.getString("member_sum");
                    String team_sum = object.getString("team_sum");
                    String total_money = object.getString("total_money");
                    String order_num = object.getString("order_num");

                    String text = String.format(numberFormate, order_num, total_money);
                    SpannableString ss = new SpannableString(text);
                    // This span assumes order_num starts at index 1 of the formatted text. With
                    // order_num "12" it colors indices 1 and 2, because the end index 3 is
                    // exclusive.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#42CEE4")), 1, order_num.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // This span starts at the ￥ sign and covers the sign plus total_money. For
                    // "300.00" that is 7 characters.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#42CEE4")), text.indexOf("￥"), text.indexOf("￥") + total_money.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mTvUserType.setText(ss);
                }

                // A missing items array counts as an empty page.
                int size = null == jsonArray ? 0 : jsonArray.size();
                List<MultipleItemEntity> data = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.IMAGE_URL, object1.getString("avatar"))//头像
                            .setField(CommonOb.MultipleFields.IMAGE_BITMAP, object1.getString("thumb"))//商品图片
                            .setField(CommonOb.MultipleFields.TITLE, object1.getString("goods_title"))//商品标题
                            .setField(CommonOb.MultipleFields.NAME, object1.getString("nickname"))//昵称
                            .setField(CommonOb.MultipleFields.STATUS, object1.getIntValue("level"))//等级
                            .setField(CommonOb.MultipleFields.ID, object1.getString("uid"))//id
                            .setField(CommonOb.MultipleFields.ORDER_ID, object1.getIntValue("order_id"))
                            .setField(CommonOb.MultipleFields.STATUS_NAME, object1.getString("status_name"))//状态
                            .setField(CommonOb.MultipleFields.TAG, object1.getString("order_sn"))//编号
                            .setField(CommonOb.MultipleFields.PRICE, object1.getString("total_fee"))//订单总金额
                            .setField(CommonOb.MultipleFields.RIGHT, object1.getString("real_money"))//实际支付
                            .setField(CommonOb.MultipleFields.TIME, object1.getString("updated_at"))//时间
                            .setField(CommonOb.MultipleFields.TYPE, object1.getIntValue("type"))
                            .build();
                    data.add(entity);
                }
                // An empty page ends load-more with the end view hidden. On the first page it also
                // clears the old rows so the empty view shows.
                if (size == 0) {
                    mAdapter.loadMoreEnd(true);
                    if ("0".equals(id_2))
                    {
                        mAdapter.setNewData(data);
                        // Turns load-more off when the first page does not fill the screen, so a
                        // short list does not request another page on its own.
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                    }

                } else {
                    // A non-empty page resets the load-more state. The first page replaces the
                    // rows, and later pages are appended.
                    mAdapter.loadMoreComplete();
                    if ("0".equals(id_2)) {
                        mAdapter.setNewData(data);
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mAdapter.addData(data);
                    }
                }

                // The id in the reply becomes the cursor for the next load-more request.
                id_2 = object.getString("id");
            }

        }).error(new GlobleRecyclerError(mAdapter)).build().get();
        mCalls.add(call);
    }

    private JSONObject dateObject;

    private String numberFormate = "";

    @BindView(R2.id.layoutUserType)
    LinearLayoutCompat mLayoutUserType;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.tvUserType)
    AppCompatTextView mTvUserType;
    private TimeChooseWindow userChooseWindow;

    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    private TimeChooseWindow timeChooseWindow;
    private int contentIndex;
    private String timeType = "";
    private int userTypeIndex = 0;
    private List<TypeChooseBean> userTypes = new ArrayList<>();
    @BindView(R2.id.layoutTime)
    ConstraintLayout mLayoutTime;
    /**
     * Paging cursor: "0" means the first page; otherwise it is the id returned with the last page
     * loaded.
     */
    private String id_2 = "0";
    private int first = 2;
    private List<MultipleItemEntity> timeTypes = new ArrayList<>();


    /**
     * Builds the five time-range options and hands them to the filter widget. Each option has a
     * display label in TEXT, a key string in TITLE and STATUS 0. timeTypes is never cleared, so
     * calling this twice would duplicate the entries.
     */
    private void convertDate() {
        MultipleItemEntity entity;
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "累计")
                .setField(CommonOb.MultipleFields.TITLE, "total")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(entity);
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "昨日")
                .setField(CommonOb.MultipleFields.TITLE, "yesterday")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(entity);
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "今日")
                .setField(CommonOb.MultipleFields.TITLE, "today")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(entity);
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "本周")
                .setField(CommonOb.MultipleFields.TITLE, "current_week")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(entity);
        entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "本月")
                .setField(CommonOb.MultipleFields.TITLE, "current_month")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(entity);
        mFillterWidget.initTimeTypeData(timeTypes);


    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * Resets the cursor so the next reply replaces the list and refreshes the summary.
     */
    private void onRefresh() {
        id_2 = "0";
        getList();
    }

    /**
     * Posts the delayed refresh after a sign-in event, and onDestroy clears it.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops a queued refresh from calling getList after the screen
        // is destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After a sign_in event, the list reloads from the first page 500 ms later.
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void onSureClick(String typeId, String timeTypeId, String userTypeId, String startDate, String endDate) {
        type = typeId;
        timeType = timeTypeId;

        mStartDay = startDate;
        mEndDay = endDate;
        onRefresh();
    }

}
