/*
 * Lists pending entries page by page and shows a header with a total passed in by the caller.
 * newInstance packs the total as an extra. onBindView copies it into the view model, builds the
 * adapter (stored on the view model), sends the first request and then observes results. Each
 * result replaces the list when the view model's page is 1 and appends to it otherwise, and the
 * adapter's load-more callback raises the page and requests again.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.UserLivelyWaitAdapter;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.qualeza.latte.ec.mvvm.viewmodel.ShopLivelyWaitPayViewModel;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

/**
 * <p>描述：待结算阳光值</p>
 */
public class ShopLivelyWaitPayActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    View layoutToolbar;
    @BindView(R2.id.recycle_live_point)
    RecyclerView recycle_live_point;
    @BindView(R2.id.tv_wait_values)
    AppCompatTextView tv_wait_values;

    private ShopLivelyWaitPayViewModel viewModel;

    /**
     * The total travels under the key waitPayDot; onBindView reads it back with a 0.0 default, so
     * a missing extra shows as 0.
     */
    public static Intent newInstance(Context context,Double waitPayDot) {
        Intent intent = new Intent(context, ShopLivelyWaitPayActivity.class);
        intent.putExtra("waitPayDot",waitPayDot);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_lively_wait_pay;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        tvTitle.setText("待结算阳光值");
        viewModel = ViewModelProviders.of(this).get(ShopLivelyWaitPayViewModel.class);
        // Must run before results arrive, because isShowTopWait formats this value into the
        // header.
        viewModel.waitPayDot = getIntent().getDoubleExtra("waitPayDot",0.0);
        initRecycleView();
        initData();
        observerData();
    }

    private void observerData() {
        // A null payload is ignored, leaving the list and the load-more state as they were.
        viewModel.dataToModel().observe(this, model -> {
            ShopLivelyListModel liveListModel = (ShopLivelyListModel) model.data;
            if (liveListModel != null) {
                isShowTopWait(liveListModel);
                if (viewModel.page == 1) {
                    viewModel.waitAdapter.setNewData(liveListModel.getItems());
                }else{

                    viewModel.waitAdapter.addData(liveListModel.getItems());
                    viewModel.waitAdapter.notifyDataSetChanged();
                }
                // Compares the server's total with the items held: with a count of 25 and 10 items
                // the adapter reports more available, and once 25 are held it ends loading.
                if (liveListModel.getCount() > viewModel.waitAdapter.getData().size()) {
                    viewModel.waitAdapter.loadMoreComplete() ;
                } else {
                    viewModel.waitAdapter.loadMoreEnd();
                }
            }

        });
    }

    /**
     * Request parameters are the current page, an empty time range, and the type and status taken
     * from the view model.
     */
    private void initData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("page",viewModel.page);
        map.put("start_time","");
        map.put("end_time","");
        map.put("type",viewModel.type);
        map.put("status",viewModel.status);
        viewModel.loadData("v1/active-dot/index",map,mCalls,"get",mContext);
    }

    private void isShowTopWait(ShopLivelyListModel liveListModel) {
        // The header hides whenever the latest page has no items, including an empty later page;
        // otherwise it shows the fixed label followed by the caller's formatted total, not a sum
        // of the list.
        if (liveListModel.getItems().size() == 0){
            tv_wait_values.setVisibility(View.GONE);
        }else{
            StringBuilder builder = new StringBuilder(20);
            builder.append("待结算阳光值").append("  ").append(MoneyCaculateUtils.transFormatMoney(viewModel.waitPayDot));
            tv_wait_values.setText(builder);
        }
    }

    private void initRecycleView() {
        recycle_live_point.setLayoutManager(RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this));
        viewModel.waitAdapter = new UserLivelyWaitAdapter(R.layout.item_lively_wait,new ArrayList<>());
        // The empty layout is shown while the adapter holds no data.
        viewModel.waitAdapter.setEmptyView(R.layout.empty_list_lively_wait, recycle_live_point);
        recycle_live_point.setAdapter(viewModel.waitAdapter);
        // Keeps load-more off when the first page does not fill the screen, so a short list does
        // not trigger a second request.
        viewModel.waitAdapter.disableLoadMoreIfNotFullPage(recycle_live_point);
        viewModel.waitAdapter.setOnLoadMoreListener(this, recycle_live_point);
    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {

        LogUtils.d("onLoadMore ShopLivelyWaitActivity = " + viewModel.page);
        // The page is raised before the request, so the observer sees a page above 1 and appends
        // rather than replaces.
        viewModel.page++;
        if (viewModel.page > 1) {
            initData();
        }

    }
}
