/*
 * Activity that lists team orders filtered by one of four order types and a start–end date range.
 * onBindView sets the labels, defaults both dates to today, hides the type bar and selects the
 * first tab, which sends the first request. Changing the tab or either date reruns getList.
 * getList reads mStatus together with the current text of the two date views, so those views hold
 * the date filter. Each response replaces the list with one row per order, and each row carries a
 * nested list of that order's goods.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.MineOrderTeamAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 我的团队-本月订单：全部/普通/门店/合伙人订单四个页签，按起止日期查询团队订单。
 */
public class MineOrderNumberDelegate extends BaseActivity {

    /**
     * These views are injected from R2 ids and must be bound before onBindView uses them.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvAllOrder)
    AppCompatTextView mTvAllOrder;
    @BindView(R2.id.tvGeneralOrder)
    AppCompatTextView mTvGeneralOrder;
    @BindView(R2.id.tvStoreOrder)
    AppCompatTextView mTvStoreOrder;
    @BindView(R2.id.tvPartnerOrder)
    AppCompatTextView mTvPartnerOrder;
    @BindView(R2.id.layoutOrder)
    ConstraintLayout mLayoutOrder;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.layoutStatus)
    ConstraintLayout mLayoutStatus;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in onBindView. The success callback skips its work while this is null.
     */
    private MineOrderTeamAdapter mAdapter;
    /** 0 全部，1 普通，2 门店，3 合伙人 */
    private int mStatus = 0;

    public static Intent newInstance(Context context) {
        return new Intent(context, MineOrderNumberDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mine_order_number;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("团队订单");
        mTvAllOrder.setText("全部订单");
        mTvGeneralOrder.setText("普通订单");
        mTvStoreOrder.setText("门店订单");
        mTvPartnerOrder.setText("合伙人订单");
        mTvType.setText("订单类型");
        mTv1.setText("至");
        // Both ends start at today's date in yyyy-MM-dd form, so the first query covers a single
        // day.
        final String today = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        mTvStartTime.setText(today);
        mTvEndTime.setText(today);
        // The type bar starts hidden, and onTypeClick toggles it.
        mLayoutStatus.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineOrderTeamAdapter(R.layout.item_mine_order_team, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // chooseTab(0) both highlights the first tab and sends the first request.
        chooseTab(0);
    }

    void onAllOrderClick() {
        chooseTab(0);
    }

    void onGeneralOrderClick() {
        chooseTab(1);
    }

    void onStoreOrderClick() {
        chooseTab(2);
    }

    void onTeamOrderClick() {
        chooseTab(3);
    }

    /**
     * Passes the start flag, the view that shows the start date and getList as the follow-up to
     * the shared day picker in OrderNumberListDelegate.
     */
    void onStartTimeClick() {
        OrderNumberListDelegate.pickDay(mContext, true, mTvStartTime, this::getList);
    }

    /**
     * This is the same as the start picker but with the flag false and the end-date view.
     */
    void onEndTimeClick() {
        OrderNumberListDelegate.pickDay(mContext, false, mTvEndTime, this::getList);
    }

    /**
     * 展开或收起订单类型栏
     */
    void onTypeClick(View view) {
        // The current visibility decides the direction: anything other than VISIBLE, including the
        // initial GONE, opens the bar. The arrow icon flips to match.
        boolean show = mLayoutStatus.getVisibility() != View.VISIBLE;
        mLayoutStatus.setVisibility(show ? View.VISIBLE : View.GONE);
        mIconArrow.setText(show ? "{icon-arrow-up}" : "{icon-arrow-down}");
    }

    void onBackClick() {
        finish();
    }

    /**
     * mStatus is stored before requesting because getList reads it. The chosen tab gets
     * ec_text_red_c20114, and the other three get ec_text_333333.
     */
    private void chooseTab(int status) {
        mStatus = status;
        AppCompatTextView[] tabs = {mTvAllOrder, mTvGeneralOrder, mTvStoreOrder, mTvPartnerOrder};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(mContext,
                    i == status ? R.color.ec_text_red_c20114 : R.color.ec_text_333333));
        }
        getList();
    }


    /**
     * date is sent as the start text, a tilde and the end text. With the defaults, this is today's
     * date twice joined by ~.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url(ApiMethod.ORDER_TEAM_LIST)
                .params("status", mStatus)
                .params("date", mTvStartTime.getText() + "~" + mTvEndTime.getText())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mAdapter == null) return;
                        ArrayList<MultipleItemEntity> list = new ArrayList<>();
                        // A missing list is treated as empty, which clears the shown rows.
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                        int size = array == null ? 0 : array.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            List<MultipleItemEntity> goods = new ArrayList<>();
                            JSONArray goodsArray = object.getJSONArray("goods");
                            // Orders without goods get an empty nested list rather than null.
                            int goodsSize = goodsArray == null ? 0 : goodsArray.size();
                            for (int j = 0; j < goodsSize; j++) {
                                JSONObject good = goodsArray.getJSONObject(j);
                                // Each goods entry keeps the avatar, nickname and goods name taken
                                // from that element.
                                goods.add(MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, good.getString("avatar"))
                                        .setField(CommonOb.MultipleFields.NAME, good.getString("nickname"))
                                        .setField(CommonOb.MultipleFields.TITLE, good.getString("goods_name"))
                                        .build());
                            }
                            // order_amount and reward are stored as doubles under LEFT and RIGHT,
                            // status_name as a string under STATUS, and the goods list under TEXT.
                            list.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, object.getIntValue("id"))
                                    .setField(CommonOb.MultipleFields.TIME, object.getString("created_at"))
                                    .setField(CommonOb.MultipleFields.STATUS, object.getString("status_name"))
                                    .setField(CommonOb.MultipleFields.LEFT, object.getDoubleValue("order_amount"))
                                    .setField(CommonOb.MultipleFields.RIGHT, object.getDoubleValue("reward"))
                                    .setField(CommonOb.MultipleFields.TEXT, goods)
                                    .build());
                        }
                        // setNewData replaces the rows instead of appending, so each filter change
                        // shows only its own result.
                        mAdapter.setNewData(list);
                    }
                }).error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        // The pending call is registered in the inherited mCalls list.
        mCalls.add(call);
    }
}
