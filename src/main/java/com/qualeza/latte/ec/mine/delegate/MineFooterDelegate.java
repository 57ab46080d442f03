/*
 * Shows the member's browsing history as a paged, sectioned list with pull-to-refresh, load-more,
 * an edit mode and batch delete. getMineFooter fetches one page at a time, converts the response
 * into header and item rows, and either replaces or appends adapter data; page and mCurrentCount
 * decide when loading ends. The top button's Boolean tag holds edit mode: onEditClick flips it and
 * showAudit pushes it into every row, while onAllClick does the same for selection. onDeleteClick
 * gathers the selected item IDs and asks for confirmation, and delete then calls onRefresh, which
 * resets paging state before refetching.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.adapter.MIneFooterAdapter;
import com.qualeza.latte.ec.mine.adapter.MineFooterSectionBean;
import com.qualeza.latte.ec.mine.convert.MineFooterDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

/**
 * 我的足迹
 */

public class MineFooterDelegate extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;

    @BindView(R2.id.tvRight)
    AppCompatTextView mTvTopButton;

    @BindView(R2.id.tvTotalNumber)
    AppCompatTextView mTvTotalNumber;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.iconAll)
    RadioButton mIconAll;
    @BindView(R2.id.layoutBottom)
    View mLayoutBottom;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in onBindView. The network callback and the click handlers all read it, and
     * onSuccess checks it for null first.
     */
    private MIneFooterAdapter mAdapter = null;

    /**
     * Rows requested per page, sent as the pageSize parameter.
     */
    private int pageSize = 10;

    /**
     * One-based number of the next page to request. onRefresh resets it to 1, and it advances only
     * after a page that added rows.
     */
    private int page = 1;

    /**
     * Set on the first successful response, so the load-more listener and the empty view are
     * attached only once.
     */
    private boolean isSetting = false;

    /**
     * Running count compared with total_num to decide whether more pages exist. onRefresh resets
     * it to 0.
     */
    private int mCurrentCount = 0;

    private int redColor;
    private int grayColor;

    /**
     * Select-all state. onAllClick toggles it and onRefresh clears it.
     */
    private boolean isSelectAll = false;

    /**
     * Builds the Intent that starts this screen from any Context.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MineFooterDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_footer;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        mTvTitle.setText("我的足迹");
        mTvTopButton.setVisibility(View.VISIBLE);
        mTvTopButton.setText("编辑");
        // Colors are resolved once here for the edit button text.
        redColor = ContextCompat.getColor(mContext, R.color.ec_color_63DBD7);
        grayColor = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        // The tag holds edit mode as a Boolean. It must be set before onEditClick, which unboxes
        // it, and before the first conversion, which reads it.
        mTvTopButton.setTag(false);
        mTvTopButton.setTextColor(redColor);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MIneFooterAdapter(R.layout.item_mine_footer, R.layout.item_mine_footer_header, new ArrayList<>());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDelegate(this);
        getMineFooter();
    }

    /**
     * Applies edit mode to every row. It sets the section bean's audit flag and, for item rows,
     * the AUDIT field of the wrapped data, then redraws the whole range. It does nothing before
     * the adapter exists.
     */
    private void showAudit(boolean isAudit){
        if (mAdapter != null){
            List<MineFooterSectionBean> data = mAdapter.getData();
            for (MineFooterSectionBean bean : data) {
                //将该item的编辑状态赋值为isAudit
                bean.setAudit(isAudit);
                if (!bean.isHeader){
                    //非头部item同步更新具体数据对象中的编辑状态
                    bean.t.setField(MineFooterItemFileds.AUDIT,isAudit);
                }
            }
            //刷新与更新
            mAdapter.notifyItemRangeChanged(0,data.size());
        }
    }

    /**
     * Requests the current page and merges it into the adapter. The spinner is shown on every
     * call, including load-more, and cleared on success. The Call is kept in mCalls with the
     * screen's other requests.
     */
    private void getMineFooter() {
        mSwipeRefreshLayout.setRefreshing(true);
        Call call = RestClient.builder()
                .url("v1/member/foot-sprint")
                .params("page", page)
                .params("pageSize", pageSize)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // This null check covers the case where unbind has already cleared the
                        // view fields.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mAdapter != null) {
                            // One-time setup on the first success: the load-more listener,
                            // preloading four rows from the end, and an empty view. The empty
                            // view's button posts a main_index event with 0 and closes this
                            // screen.
                            if (!isSetting) {
                                isSetting = true;
                                mAdapter.setOnLoadMoreListener(MineFooterDelegate.this, mRecyclerView);
                                mAdapter.setPreLoadNumber(4);

                                @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_my_foot_no_data, null);
                                AppCompatTextView tvFoot = emptyView.findViewById(R.id.tv_start_foot);
                                tvFoot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        EventBus.getDefault().post(new MessageEvent<>("main_index", 0));
                                        finish();
                                    }
                                });
                                mAdapter.setEmptyView(emptyView);
                            }
                            JSONObject jo = JSON.parseObject(response);
                            JSONObject joData = jo.getJSONObject("data");
                            // getIntValue reads a missing total_num as 0.
                            int totalNumber = joData.getIntValue("total_num");
                            mTvTotalNumber.setText("共有" + totalNumber + "条浏览记录");
                            // Example: right after onRefresh, mCurrentCount is 0, so a total_num
                            // of 0 lands here. On page 1 the list is replaced with an empty one,
                            // which shows the empty view set above.
                            if (mCurrentCount >= totalNumber) {
                                mAdapter.loadMoreEnd();
                                if (page == 1) {
                                    mAdapter.setNewData(new ArrayList<>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                mAdapter.loadMoreComplete();
                                // New rows take their edit state from the top button's tag, so
                                // pages loaded while editing appear already in edit mode.
                                List<MineFooterSectionBean> list = new MineFooterDataConvert().convert(response,(Boolean) mTvTopButton.getTag());
                                if (page == 1) {
                                    mAdapter.setNewData(list);
                                    // On the first page, load-more is switched off when the rows
                                    // do not fill the screen.
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(list);
                                }
                                //实际服务器返回的数据
                                JSONArray list1 = JSON.parseObject(response).getJSONObject("data").getJSONArray("list");
                                //本地已经解析的数据
                                mCurrentCount += (list.size() - list1.size());
                                // page advances only here, so a response that ends loading leaves
                                // it unchanged.
                                page++;
                            }
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Used for pull-to-refresh and after a delete. It resets page, select-all and the count, so
     * the next response replaces the list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mIconAll.setChecked(false);
        isSelectAll = false;
        mCurrentCount = 0;
        getMineFooter();
    }

    @Override
    public void onLoadMoreRequested() {
        getMineFooter();
    }

    /**
     * Sends the selected IDs to the delete endpoint while a loading indicator shows. On success it
     * shows a message and reloads from page one.
     */
    private void delete(ArrayList<Integer> ids) {
        Call call = RestClient.builder()
                .loader(_mActivity)
                .url("v1/member/foot-del")
                .params("ids",ids)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除成功");
                        onRefresh();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Runs the delayed refresh after a sign_in event. Its pending callbacks are removed in
     * onDestroy.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Clearing pending callbacks stops the 500 ms refresh from running after the screen is
        // destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onMessageEvent(MessageEvent event) {
        // footer_all carries a Boolean that sets the select-all button's checked state. sign_in
        // schedules a refresh. Any other action is ignored.
        if (event.getAction().equals("footer_all")){
            boolean isAll = (Boolean)event.getData();
            mIconAll.setChecked(isAll);
        } else if (event.getAction().equals("sign_in")){
            //延迟500毫秒后刷新数据
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            },500);
        }
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick(){
        finish();
    }

    @OnClick(R2.id.tvRight)
    public void onEditClick(View view){
        // Flips the Boolean tag. Leaving edit mode restores the 编辑 label and hides the bottom bar;
        // entering it shows 完成 and the bar. Every row then gets the new state.
        boolean currentStatus = (boolean)view.getTag();
        view.setTag(!currentStatus);
        if (currentStatus){
            mTvTopButton.setText("编辑");
            mTvTopButton.setTextColor(redColor);
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mTvTopButton.setText("完成");
            mTvTopButton.setTextColor(redColor);
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
        showAudit(!currentStatus);
    }

    @OnClick(R2.id.iconAll)
    public void onAllClick(){
        // Toggles select-all and writes it to every row and to the SELECTED field of each item,
        // then redraws all rows.
        isSelectAll = !isSelectAll;
        mIconAll.setChecked(isSelectAll);
        List<MineFooterSectionBean> data = mAdapter.getData();
        for (MineFooterSectionBean bean : data) {
            //将该item的选中状态赋值为isSelectAll
            bean.setSelect(isSelectAll);
            if (!bean.isHeader){
                //非头部item同步更新具体数据对象中的选中状态
                bean.t.setField(MineFooterItemFileds.SELECTED,isSelectAll);
            }
        }
        mAdapter.notifyItemRangeChanged(0,data.size());
    }

    @OnClick(R2.id.tvDelete)
    public void onDeleteClick(){
        // Only item rows whose SELECTED field is true add their ID. If none are selected, a prompt
        // is shown and the method returns before any dialog.
        ArrayList<Integer> ids = new ArrayList<>();
        List<MineFooterSectionBean> data = mAdapter.getData();
        for (MineFooterSectionBean bean : data) {
            if (!bean.isHeader){
                if ((Boolean)bean.t.getField(MineFooterItemFileds.SELECTED)){
                    ids.add((Integer)bean.t.getField(CommonOb.MultipleFields.ID));
                }
            }
        }
        if (ids.size() == 0){
            showMessage("请先选择要删除的记录");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage("确定要删除所选记录？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        delete(ids);
                    }
                })
                .create();
        dialog.show();
    }
}
