/*
 * A fragment that lists team members who joined within a range of days. mStartDay and mEndDay hold
 * the range, both starting at today, and the date labels only mirror them. Each picker choice
 * updates one end, shows the refresh spinner and reloads; pull-to-refresh reloads with the same
 * range. On success, getList replaces all of the adapter's rows with the converted response.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.MineMemberAdapter;
import com.qualeza.latte.ec.mine.convert.TeamSalesShopperDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

/**
 * 团队会员：按起止日期查询的会员列表（TeamSalesShopperDataConvert），日期参数为 "开始~结束"。
 */
public class TeamSalesVipDelegate extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in onBindView; the success callback checks it for null.
     */
    private MineMemberAdapter mAdapter;
    /**
     * Range ends as yyyy-MM-dd strings; getList reads these fields, not the labels.
     */
    private String mStartDay;
    private String mEndDay;

    public static TeamSalesVipDelegate newInstance() {
        return new TeamSalesVipDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_team_sales_vip;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Both ends get the same day, so the first query asks for today only.
        mStartDay = mEndDay = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        mTvStartTime.setText(mStartDay);
        mTv1.setText("至");
        mTvEndTime.setText(mEndDay);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineMemberAdapter(R.layout.item_mine_member, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load runs at once, without waiting for a pull.
        getList();
    }

    @OnClick(R2.id.tvStartTime)
    void onChooseStartTimeClick() {
        buildPicker("选择开始时间", true).show();
    }

    @OnClick(R2.id.tvEndTime)
    void onChooseEndTimeClick() {
        buildPicker("选择结束时间", false).show();
    }

    /**
     * A new picker is built on each tap; isStart decides which end the chosen day replaces.
     */
    private TimePickerView buildPicker(String title, final boolean isStart) {
        return new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The time columns are hidden and only yyyy-MM-dd is kept, so any moment picked on
                // a day gives that day's string.
                String day = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                if (isStart) {
                    mStartDay = day;
                    mTvStartTime.setText(day);
                } else {
                    mEndDay = day;
                    mTvEndTime.setText(day);
                }
                // The spinner is switched on by hand, because calling onRefresh directly does not
                // show it; the success callback switches it off.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText(title)
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .build();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    private void getList() {
        // The date parameter joins the two ends with a tilde, e.g. when both ends hold the same
        // day d it sends d~d; errors go to GlobleRefreshRecyclerError with this list's adapter and
        // spinner.
        Call call = RestClient.builder()
                .url(ApiMethod.MEMBER_MY_MEMBERS)
                .params("date", mStartDay + "~" + mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner stops first, whether or not rows are shown.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter != null) {
                            // The converter's output replaces all rows rather than adding to them.
                            mAdapter.setNewData(new TeamSalesShopperDataConvert().setJsonData(response).convert());
                        }
                    }
                }).error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Adds the request to the inherited mCalls list.
        mCalls.add(call);
    }
}
