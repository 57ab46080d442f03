/*
 * Shows one tab of the member's coupons as a paged list, where the tab is the CouponType passed to
 * newInstance. onBindView reads that type, maps it to the number sent to the server, sets up the
 * swipe layout and the list, and loads page one. getList then handles the first load, load-more,
 * onRefresh and the reload after a sign_in event. Tapping a row's use button opens the coupon
 * search route with that coupon's id, and showDetail builds a full-screen overlay that leads to
 * the same route.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.cart.CouponDataConverter;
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
 * Serves as both the refresh listener and the load-more listener; both lead to getList, and
 * refresh starts again from page 1.
 */
public class BaseFavourableConditionDelege extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recyclerviewe)
    RecyclerView mRecyclerviewe;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the last list passed to setData.
     */
    ArrayList<MultipleItemEntity> itemsPass = new ArrayList<MultipleItemEntity>();
    private CouponType type;
    private CouponDataConverter mConverter = null;
    private FavourableConditionAdapter mAdapter = null;
    private int page = 1;
    /**
     * Type code sent as the type parameter; it stays 1 for any CouponType not listed in
     * onBindView.
     */
    private int typeInt = 1;

    public static BaseFavourableConditionDelege newInstance(CouponType type) {
        BaseFavourableConditionDelege delege = new BaseFavourableConditionDelege();
        final Bundle args = new Bundle();
        // The type is kept in the fragment arguments, so it survives when the system re-creates
        // the fragment.
        args.putSerializable("bundle_type", type);
        delege.setArguments(args);
        return delege;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_base_sort;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        // The arguments must hold the type under bundle_type, and newInstance is the only shown
        // code that sets them.
        type = (CouponType) getArguments().getSerializable("bundle_type");
        // Maps the done, doing and undo tabs to 3, 2 and 1.
        switch (type) {
            case TYPE_MINE_DONE:
                typeInt = 3;
                break;
            case TYPE_MINE_DOING:
                typeInt = 2;
                break;
            case TYPE_MINE_UNDO:
                typeInt = 1;
                break;
            default:
                break;
        }
        initRefreshLayout();
        initRecyclerView();
        getList();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // The colours are set, but pull-to-refresh is switched off, so a swipe does not fire
        // onRefresh.
        mSwipeRefreshLayout.setEnabled(false);

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerviewe.setLayoutManager(manager);
        mAdapter = FavourableConditionAdapter.create(new ArrayList<>());
        mRecyclerviewe.setAdapter(mAdapter);
        // The empty view appears whenever the adapter holds no data, for example after an empty
        // first page.
        mAdapter.setEmptyView(R.layout.empty_list_coupon, mRecyclerviewe);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use button inside a row reacts; the row's id, read as a String, is
                // passed to the search route as cid.
                if (view.getId() == R.id.tvUse) {
                    String cid = (String) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.CommonFields.ID);
                    ARouter.getInstance().build("/pages/getCoupon/search")
                            .withString("cid", cid)
                            .navigation();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRecyclerviewe);

    }

    /**
     * Raised by a sign_in event; onResume clears it and reloads from page 1 once the fragment is
     * visible again.
     */
    private boolean isRefresh;

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            page = 1;
            getList();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base handler runs first, and this one only flags the sign_in action.
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }

    /**
     * Replaces itemsPass and appends the same rows to the adapter if it exists; before onBindView
     * runs, the rows are only kept in itemsPass.
     */
    public void setData(ArrayList<MultipleItemEntity> data) {
        itemsPass = data;
        if (mAdapter != null) {
            mAdapter.addData(data);
        }
    }

    /**
     * Requests one page of coupons for typeInt and merges the reply. An empty reply ends load-more
     * and, on page 1, clears the list; a non-empty reply replaces the list on page 1 or is
     * appended on later pages.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/coupon/my-coupon")
                .params("api_version", "1.0")
                .params("page", page)
                .params("type", typeInt)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CouponDataConverter couponDataConverter = new CouponDataConverter();
                        // The converter is given the tab's type before parsing, so the rows it
                        // builds match that tab.
                        couponDataConverter.setDataType(type);
                        couponDataConverter.setJsonData(response);
                        ArrayList<MultipleItemEntity> convert = couponDataConverter.convert();
                        // The end of the list is found from an empty page, not from a total count,
                        // so a short last page still leads to one more request that returns
                        // nothing.
                        if (convert.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(convert);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            } else {
                                mAdapter.addData(convert);
                            }

                        }
                        // page advances after every reply, whether empty or not; onRefresh and
                        // onResume set it back to 1.
                        page++;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Reads the coupon's fields from the row, fills the detail layout and adds it directly to the
     * activity's window as a full-screen translucent overlay; the close and use buttons remove it
     * again.
     */
    private void showDetail(MultipleItemEntity item) {
        final String id = (String) item.getField(CommonOb.CommonFields.ID);
        final String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        final String text = (String) item.getField(CommonOb.MultipleFields.TEXT);//备注
        final String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        final String condition = (String) item.getField(FavourableConditionFields.CONDITION);
        final double price = (double) item.getField(FavourableConditionFields.MINUS_PRICE);
        final String endTime = (String) item.getField(FavourableConditionFields.END_TIME);

        final View _view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_favoriatecondition_detail, null);
        final AppCompatImageView ivClose = _view.findViewById(R.id.ivClose);
        final AppCompatTextView tvPrice = _view.findViewById(R.id.tvPrice);
        final AppCompatTextView tvType = _view.findViewById(R.id.tvType);
        final AppCompatTextView tvCondition = _view.findViewById(R.id.tvCondition);
        final AppCompatTextView tvConditionTime = _view.findViewById(R.id.tvConditionTime);
        final AppCompatTextView tvConditionNote = _view.findViewById(R.id.tvConditionNote);
        final AppCompatTextView tvUse = _view.findViewById(R.id.tvUse);

        // The price is shown as the currency sign followed by the double's text, so a price of 5
        // reads ￥5.0.
        tvPrice.setText("￥" + price);
        tvCondition.setText(condition);
        tvType.setText(title);
        tvConditionTime.setText("有效期：" + time);
        tvConditionNote.setText("详细说明：" + text);
        final WindowManager windowManager = _mActivity.getWindowManager();
        // MATCH_PARENT on both axes together with FLAG_LAYOUT_IN_SCREEN lets the overlay cover the
        // whole screen, and TRANSLUCENT keeps see-through any area the layout leaves clear.
        final WindowManager.LayoutParams WLMT = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        WLMT.gravity = Gravity.CENTER;
        WLMT.y = 0;
        WLMT.x = 0;
        // The view has to be removed later through this same window manager, which both button
        // handlers do.
        windowManager.addView(_view, WLMT);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(_view);
            }
        });

        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before navigating so that it does not remain over the
                // activity.
                windowManager.removeView(_view);
                ARouter.getInstance().build("/pages/getCoupon/search")
                        .withString("cid", id)
                        .navigation();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Restarts paging so that the reply replaces the list.
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the page left by the last reply.
        getList();
    }

    @Override
    public boolean useRxBus() {
        return true;
    }
}
