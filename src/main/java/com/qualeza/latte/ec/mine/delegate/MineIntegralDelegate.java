/*
 * Shows the user's points total and a paged list of point records. onBindView sets up the list and
 * loads page 1. getData requests page mPage with 10 records per page; a page-1 response also sets
 * the total and the rule text, while later pages are appended through the adapter's load-more
 * callback. mPage advances after each accepted response. A "sign_in" MessageEvent schedules a
 * reload from page 1 after 500 ms and bumps mLoadGen so that responses to older requests are
 * dropped.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mine.adapter.MineIntegralAdapter;
import com.qualeza.latte.ec.widget.IntegralReuleWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的积分
 */
public class MineIntegralDelegate extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R.id.tvIntegral)
    AppCompatTextView mTvIntegral;
    @BindView(R.id.tvRule)
    AppCompatTextView mTvRule;
    @BindView(R.id.tv2)
    AppCompatTextView mTv2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutDetail)
    ConstraintLayout mLayoutDetail;

    /**
     * Created on the first tap from the current mRule and reused after that. Each page-1 response
     * nulls it so the next tap builds a new one.
     */
    private IntegralReuleWindow mReuleWindow;
    /**
     * The next page to request. It starts at 1 and changes only in an accepted response or in a
     * sign-in reload.
     */
    private int mPage = 1;
    private MineIntegralAdapter adapter;
    private String mRule;
    /**
     * Request generation. Each getData call captures it, and a sign-in reload increments it. For
     * example, if page 2 is in flight with generation 0 and the reload bumps the counter to 1, the
     * page-2 response sees 0 != 1 and returns without touching the list or mPage.
     */
    private int mLoadGen;

    /**
     * Builds an explicit intent for this screen that carries no extras.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MineIntegralDelegate.class);
    }

    @OnClick(R.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvRule)
    public void onRuleClick() {
        showRuleWindow();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_integral;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("我的积分");
        setStatusBarHeight(mLayoutToolbar);
        // The list must be set up before getData, because the success handler writes into the
        // adapter.
        initRecyclerView();
        getData();
    }

    private void showRuleWindow() {
        // The window is created with mRule as it is at the tap. It stays null before the first
        // page arrives, and a new page 1 drops the window so the next tap shows the new rule.
        if (mReuleWindow == null) {
            mReuleWindow = new IntegralReuleWindow(mContext, mRule, null);
            mReuleWindow.setPopupGravity(Gravity.BOTTOM);
        }
        mReuleWindow.showPopupWindow();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MineIntegralAdapter(R.layout.item_mine_integral, new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
        // Each load-more trigger calls onLoadMoreRequested, which fetches whatever mPage currently
        // holds.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Shown by the adapter whenever its data is empty, including after an empty page 1.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = (AppCompatTextView) empty.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        adapter.setEmptyView(empty);
    }

    private void getData() {
        String u = "v1/integration/points-page";
        final int gen = mLoadGen;
        Call call = RestClient.builder()
                .url(u)
                .params("page", mPage)
                .params("pageSize", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (gen != mLoadGen) {
                            return;
                        }
                        JSONObject parseObject = JSON.parseObject(response);
                        JSONObject data = parseObject.getJSONObject("data");
                        // Only page 1 carries the total and the rule that are read here. Resetting
                        // the window makes a later tap pick up the new rule.
                        if (mPage == 1) {
                            int integral = data.getIntValue("integral");
                            mRule = data.getString("integralRule");
                            mReuleWindow = null;
                            mTvIntegral.setText(String.valueOf(integral));
                        }
                        JSONArray detailsArr = data.getJSONArray("pointDetails");
                        // A missing array is treated as an empty page.
                        int size = detailsArr == null ? 0 : detailsArr.size();
                        List<MultipleItemEntity> detailList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = detailsArr.getJSONObject(i);
                            String avatar = jsonObject.getString("avatar");
                            String order_no = jsonObject.getString("order_no");
                            String create_at = jsonObject.getString("create_at");
                            String buyer_nickname = jsonObject.getString("buyer_nickname");
                            String point = jsonObject.getString("point");
                            detailList.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                                    .setField(CommonOb.MultipleFields.TITLE, order_no)
                                    .setField(CommonOb.MultipleFields.TIME, create_at)
                                    .setField(CommonOb.MultipleFields.TEXT, buyer_nickname)
                                    .setField(CommonOb.MultipleFields.PRICE, point)
                                    .build());
                        }
                        // An empty page ends load-more. Passing true hides the end-of-list footer.
                        if (detailList.size() == 0) {
                            adapter.loadMoreEnd(true);
                        }
                        // Page 1 replaces the list, which a sign-in reload relies on. Later pages
                        // first clear the loading state and then append their records.
                        if (mPage == 1) {
                            adapter.setNewData(detailList);
                        } else {
                            adapter.loadMoreComplete();
                            adapter.addData(detailList);
                        }
                        // Advances even when the page was empty. For example, an empty page 3
                        // leaves mPage at 4.
                        mPage++;
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }


    /**
     * Created when the activity is constructed, so its delayed reloads run on that thread's
     * looper.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any reload still pending, so it cannot run against a destroyed screen.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String tag = event.getAction();
        if ("sign_in".equals(tag)) {
            // Waits 500 ms before reloading; the reason for this delay is not visible from this
            // class.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The generation is bumped before the page is reset and the request is sent.
                    // Any in-flight response is then ignored, and the new request carries the new
                    // generation.
                    mLoadGen++;
                    mPage = 1;
                    getData();
                }
            }, 500);
        }
    }
}
