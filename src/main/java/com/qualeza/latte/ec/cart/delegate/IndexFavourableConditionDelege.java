/*
 * Activity that lists coupons the user can claim, in a pull-to-refresh RecyclerView. onBindView
 * sets the header and the refresh colours, then loads the list from v1/coupon/list. Each
 * successful response is parsed from its "data" array into entities and placed in a fresh adapter.
 * Tapping a row's tvUse child posts that coupon's id to v1/coupon/ajax-get, and on success the
 * list refreshes. A "sign_in" event schedules a reload 500 ms later on a handler whose pending
 * work is cleared in onDestroy. Every request is added to the inherited mCalls list.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * ARouter maps this path to the activity, so other code can open it by route string.
 */
@Route(path = "/pages/getCoupon/getCoupon")
public class IndexFavourableConditionDelege extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerviewe;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays null until the first successful list load, and is then replaced by a new adapter on
     * each load.
     */
    private FavourableConditionAdapter mAdapter = null;

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("领取优惠券");
        initRefreshLayout();
        getCoupon();
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper, where
     * the views can be touched.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any reload still pending from a sign-in event, so getCoupon() does not run after
        // the views are gone.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())) {
            // The 500 ms delay schedules the reload after the sign-in event has been handled.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCoupon();
                }
            }, 500);
        }
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The error handler receives mAdapter as it is when the request is built, which is null before
     * the first successful load.
     */
    private void getCoupon() {
        Call<String> call = RestClient.builder()
                .url("v1/coupon/list")
                .params("api_version","1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the spinner only if a pull-to-refresh or onRefresh() started it;
                        // the initial load does not show it.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        initRecyclerView(response);
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();

        mCalls.add(call);
    }

    private void initRecyclerView(String rawJson) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerviewe.setLayoutManager(manager);

        ArrayList<MultipleItemEntity> entities = new ArrayList<>();
        // An empty body yields an empty entity list, so the adapter shows the empty-coupon layout.
        if (!TextUtils.isEmpty(rawJson)) {
            JSONArray data = JSON.parseObject(rawJson).getJSONArray("data");
            int size = data.size();
            for (int i = 0; i < size; i++) {
                JSONObject obj = data.getJSONObject(i);
                String endAt = obj.getString("start_at");
                endAt = obj.getString("end_at");
                double max = obj.getDoubleValue("max");
                double money = obj.getDoubleValue("money");
                int id = obj.getIntValue("id");
                String info = obj.getString("info");
                String name = obj.getString("name");
                String time = obj.getString("time");
                String startAt = obj.getString("start_at");
                String endAt_2 = obj.getString("end_at");
                // With max 100 and money 10, CONDITION becomes "满100.0使用", because a double
                // concatenates with ".0", and MINUS_PRICE stores 10.0. The start and end times are
                // also stored under the raw keys "start_at" and "end_at", alongside the enum keys.
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 6)//只需要写一个就可以了，直接返回itemType
                        .setField(CommonOb.MultipleFields.TITLE, info)
                        .setField(CommonOb.MultipleFields.TEXT, name)
                        .setField(CommonOb.MultipleFields.TIME, time)
                        .setField(FavourableConditionFields.CONDITION, "满" + max + "使用")
                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                        .setField(FavourableConditionFields.MAX, max)
                        .setField(FavourableConditionFields.END_TIME, endAt)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.TAG, false)//是否选中
                        .setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_INDEX)//首页类型
                        .setField("start_at", startAt)
                        .setField("end_at", endAt_2)
                        .build();

                entities.add(entity);
            }
        }

        mAdapter = FavourableConditionAdapter.create(entities);
        mAdapter.setWhichType(1);

        mRecyclerviewe.setAdapter(mAdapter);
        // Set after the adapter is attached, so the empty layout is inflated into the RecyclerView
        // and appears while the list has no items.
        mAdapter.setEmptyView(R.layout.empty_list_coupon, mRecyclerviewe);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvUse child triggers a claim; clicks on other child views are ignored.
                if (view.getId() == R.id.tvUse) {
                    MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
                    // The id was stored as a boxed Integer in initRecyclerView, so this cast
                    // unboxes it back to an int.
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    getCoupon(id);
                }
            }
        });

    }

    /**
     * Claims one coupon by id; the loader tied to _mActivity shows progress while the request
     * runs.
     */
    private void getCoupon(int ids) {
        Call<String> call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(_mActivity)
                .params("ids", ids)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                        // Reloads the list with the spinner showing, so the server's updated
                        // coupon state replaces the old rows.
                        onRefresh();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * Reads back the fields that initRecyclerView stored in the entity and shows them in a
     * full-screen overlay.
     */
    private void showDetail(MultipleItemEntity multipleItemEntity) {
        final String title = multipleItemEntity.getField(CommonOb.MultipleFields.TITLE);
        String text = multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
        String time = multipleItemEntity.getField(CommonOb.MultipleFields.TIME);
        String condition = multipleItemEntity.getField(FavourableConditionFields.CONDITION);
        double minus_price = multipleItemEntity.getField(FavourableConditionFields.MINUS_PRICE);
        String end_time = multipleItemEntity.getField(FavourableConditionFields.END_TIME);

        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_favoriatecondition_detail, null);
        AppCompatImageView ivClose = view.findViewById(R.id.ivClose);
        AppCompatTextView tvPrice = view.findViewById(R.id.tvPrice);
        AppCompatTextView tvType = view.findViewById(R.id.tvType);
        AppCompatTextView tvCondition = view.findViewById(R.id.tvCondition);
        AppCompatTextView tvConditionTime = view.findViewById(R.id.tvConditionTime);
        AppCompatTextView tvConditionNote = view.findViewById(R.id.tvConditionNote);
        AppCompatTextView tvUse = view.findViewById(R.id.tvUse);

        // A minus_price of 10 is shown as "￥10.0".
        tvPrice.setText("￥" + minus_price);
        tvCondition.setText(condition);
        tvType.setText(title);
        tvConditionTime.setText("有效期：" + time);
        tvConditionNote.setText("详细说明：" + text);

        final WindowManager windowManager = _mActivity.getWindowManager();
        // -1 by -1 is MATCH_PARENT in both directions; TYPE_APPLICATION places the overlay in this
        // activity's window, with a translucent pixel format.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.y = 0;
        layoutParams.x = 0;
        // The overlay goes straight to the window manager rather than the view tree, so it stays
        // until removeView is called, as both buttons below do.
        windowManager.addView(view, layoutParams);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(view);
            }
        });
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the overlay first, then finishes the activity.
                windowManager.removeView(view);
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The null check skips the reload once the views are unbound; setting refreshing to true
        // lets the success handler turn the spinner off again.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            getCoupon();
        }
    }
}
