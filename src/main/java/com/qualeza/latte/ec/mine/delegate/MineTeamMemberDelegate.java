/*
 * Shows a paged list of team members for one chosen month, with pull-to-refresh and load-more.
 * onBindView sets up the list with a placeholder adapter, sets the month to the current one,
 * builds the month picker and then fetches the first page. Every fetch sends the shared page
 * counter and month string. A successful reply either replaces the list on page 1 or appends to
 * it, and then advances page. A swipe, a sign-in event or a picked month each reset page to 1 and
 * bump mLoadGeneration, so replies to earlier requests are ignored.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.LatteDelegate;
import com.qualeza.latte.ec.mine.MineTeamMemberClickListener;
import com.qualeza.latte.ec.mine.adapter.MineSalesAdapter;
import com.qualeza.latte.ec.mine.convert.MineTeamMemberDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class MineTeamMemberDelegate extends LatteDelegate implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private MineSalesAdapter mAdapter = null;
    private TimePickerView startPicker;
    /**
     * Month filter in yyyy-MM form, sent with every request and written into the list entry at
     * index 2; it is set to the current month before the first fetch.
     */
    private String datetime = "";
    private Date mStartDate;
    /**
     * Next page to request. It starts at 1 and grows by one after each accepted reply, so it
     * points one past the last page loaded.
     */
    private int page = 1;
    /**
     * Set once the load-more listener is installed, so only the first accepted reply installs it.
     */
    private boolean isSetting;
    /**
     * Bumped on every restart from page 1, so responses to earlier requests are dropped.
     */
    private int mLoadGeneration;

    public static MineTeamMemberDelegate newInstance() {
        return new MineTeamMemberDelegate();
    }

   @OnClick({R2.id.iconBack})
   void onBackClick(){
        this.getSupportDelegate().pop();
    }

    @Override
    public Object setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvTitle.setText("我的团队");
        setStatusBarHeight(mLayoutToolbar);
        initRecyclerView();
        initSatrtTime();
        getData();
    }


    private void getData() {
        // The generation is captured now and compared when the reply arrives. Example: a load-more
        // for page 3 starts at generation 0, then the user refreshes (generation 1, page 1). The
        // late page-3 reply sees 0 != 1 and returns without touching the list or page.
        final int generation = mLoadGeneration;
        Call call = RestClient.builder()
                .url("v1/member/my-team")
                .params("page", page)
                .params("pageSize", 10)
                .params("datetime", datetime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // Stops the spinner started by a swipe or a picked month. The field is
                        // null after unbind, hence the check.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter != null) {
                            if (!isSetting) {
                                isSetting = true;
                                // Load-more is attached only after the first reply, so scrolling
                                // the placeholder list cannot request a page before page 1 exists.
                                // A preload number of 4 asks for the next page once the list is
                                // scrolled within four items of its end.
                                mAdapter.setOnLoadMoreListener(MineTeamMemberDelegate.this, mRecyclerView);
                                mAdapter.setPreLoadNumber(4);
                            }
                            MineTeamMemberDataConvert mineDataConvert = new MineTeamMemberDataConvert();
                            mineDataConvert.setJsonData(response);
                            if (page == 1) {
                                ArrayList<MultipleItemEntity> list = mineDataConvert.convert();
                                // Page 1 replaces everything. Load-more is switched off when the
                                // items don't fill the screen, since there is nothing below to
                                // scroll to.
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                if (mAdapter != null) {
                                    // Relies on the converted list having an entry at index 2,
                                    // which takes the month and the total count. items_num is read
                                    // from the data object of the raw reply, and getIntValue gives
                                    // 0 when that key is absent.
                                    MultipleItemEntity item = mAdapter.getData().get(2);
                                    item.setField(CommonOb.MultipleFields.TIME, datetime);
                                    int allNum = JSON.parseObject(response).getJSONObject("data").getIntValue("items_num");
                                    item.setField(CommonOb.MultipleFields.TEXT, allNum);
                                    mAdapter.notifyItemChanged(2);
                                }
                            } else {
                                List<MultipleItemEntity> data = mineDataConvert.convertMore();
                                // An empty later page ends load-more; otherwise the loading footer
                                // is cleared before the new items are appended.
                                if(data.size()==0){
                                    mAdapter.loadMoreEnd();
                                }else{
                                    mAdapter.loadMoreComplete();
                                    mAdapter.addData(data);
                                }

                            }
                            // Runs after page 1 and after every later page, empty ones included.
                            page++;
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // Seeds the adapter with the converter's output for an empty JSON object, so the list has
        // content before the first reply. The picker callback reads index 2 of this list if no
        // reply has replaced it yet.
        mAdapter = MineSalesAdapter.create(new MineTeamMemberDataConvert().setJsonData("{}").convert());
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnItemTouchListener(new MineTeamMemberClickListener(this));
    }


    @Override
    public void onRefresh() {
        // Page and generation are reset before the fetch so the new request asks for page 1 and
        // carries the new generation.
        page = 1;
        mLoadGeneration++;
        getData();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A sign-in event restarts the list from page 1 with the current month; other actions
        // reach only the base handler.
        if (event.getAction().equals("sign_in")) {
            onRefresh();
        }
    }

    public void showTime() {
        // startPicker is built in initSatrtTime during onBindView, so this works only after the
        // view is bound.
        startPicker.show();
    }

    private void initSatrtTime() {
        mStartDate = Calendar.getInstance().getTime();
        // The current month becomes the initial filter, so the first fetch asks for this month's
        // members.
        datetime = TimeUtils.date2String(mStartDate, new SimpleDateFormat("yyyy-MM"));
        startPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Choosing a month updates the filter and the row at index 2 at once. It then
                // shows the spinner by hand, because no swipe started it, and restarts from page
                // 1.
                mStartDate = date;
                datetime = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
                if (mAdapter != null) {
                    MultipleItemEntity item = mAdapter.getData().get(2);
                    item.setField(CommonOb.MultipleFields.TIME, datetime);
                    mAdapter.notifyItemChanged(2);
                }
               mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .isCenterLabel(true)
                .build();
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

}
