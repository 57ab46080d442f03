/*
 * Shows the user's sunshine-value account: two balances at the top, a paged list of records, a
 * type picker and a time filter. Every request is built from fields kept on ShopLivelyViewModel,
 * and one LiveData observer renders each response. Paging does not use the adapter's own
 * load-more. A scroll listener sets and clears flags on the view model and calls
 * onLoadMoreRequested when the list is idle at its last item. Changing the type or the time filter
 * clears the list and puts paging back to page 1 before a new request.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.activity.adapter.UserLivelyAdapter;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyFilterTimeModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.qualeza.latte.ec.mvvm.viewmodel.ShopLivelyViewModel;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.popwindow.ContinueFeePopWindow;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FilterWithMineLively;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Implements the adapter's load-more callback and the filter widget's button callbacks, so list
 * paging and the time filter both come back to this screen.
 */
public class ShopLivelyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, FilterWithMineLively.OnFiltterSureClickLisenter {

    @BindView(R2.id.layout_toolbar)
    View layoutToolbar;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R2.id.iconBack)
    IconTextView iconBack;

    @BindView(R2.id.tv_real_values_use)
    AppCompatTextView tv_real_values_use;

    @BindView(R2.id.tv_all)
    AppCompatTextView tv_all;

    @BindView(R2.id.recycle_live_values)
    RecyclerView recycle_live_values;

    @BindView(R2.id.tv_select_time)
    AppCompatTextView tv_select_time;

    @BindView(R2.id.tv_wait_handle_values)
    AppCompatTextView tv_wait_handle_values;

    @BindView(R2.id.cl_parent)
    CoordinatorLayout cl_parent;

    @BindView(R2.id.mFilterWidget)
    FilterWithMineLively mFilterWidget;

    @BindView(R2.id.view_all_line)
    View view_all_line;

    /**
     * Holds the state for this screen: the page, the filters, the load-more flags, the adapter and
     * the type picker. Every handler below reads or writes these fields.
     */
    private ShopLivelyViewModel viewModel;

    public static Intent newInstance(Context context) {
        return new Intent(context, ShopLivelyActivity.class);
    }

    /**
     * Puts the two balances in as extras so the top figures can be shown before the first list
     * response arrives. That response then overwrites them.
     */
    public static Intent newInstance(Context context, Double usableActiveDot, Double financeActiveDot) {
        Intent intent = new Intent(context, ShopLivelyActivity.class);
        intent.putExtra("usableActiveDot", usableActiveDot);
        intent.putExtra("financeActiveDot", financeActiveDot);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_lively;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The order matters. The view model is fetched before any step that reads its fields.
        // initRecycleView creates livelyAdapter before the observer can use it. initAllContent
        // builds the picker before the tv_all and fl_all clicks can show it.
        setStatusBarHeight(layoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        tvTitle.setText("我的阳光值");
        viewModel = ViewModelProviders.of(this).get(ShopLivelyViewModel.class);
        getIntentData();
        initTopData();
        initRecycleView();
        initAllContent();
        requestData();
        observerData();
        requestFilterTime();
        setTitleBarAlpha();
        setRecycleScrollListener();
    }

    /**
     * Load-more is driven by two things together: which way the user last scrolled, and whether
     * the list has come to rest at its end.
     */
    private void setRecycleScrollListener() {
        recycle_live_values.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the last page has been loaded, isStopLoadMoreListener stays true, so
                // scrolling no longer changes isLoadMore. resetSomeRequestParams clears it again.
                if (!viewModel.isStopLoadMoreListener) {
                    if (dy > 0) {
                        viewModel.isLoadMore = true;
                    } else {
                        viewModel.isLoadMore = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A next page is asked for only when all three hold: scrolling has stopped, the
                // last item is fully visible, and the latest scroll was downward. With 20 rows,
                // findLastCompletelyVisibleItemPosition must return 19 when getItemCount() is 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        //加载更多功能的代码
                        if (viewModel.isLoadMore) {
                            LogUtils.d("loadmore 加载更多功能的代码 = ");
                            onLoadMoreRequested();
                        }
                    }
                }
            }
        });
    }

    private void setTitleBarAlpha() {
        // Fires on every layout pass, so titleBarHeight always holds the toolbar's current height.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewModel.titleBarHeight = toolbar.getHeight();
            }
        });
    }

    /**
     * Clears the option list before refilling it, so running this again does not add the three
     * entries twice.
     */
    private void initAllContent() {
        viewModel.arrayListAll.clear();
        viewModel.arrayListAll.add("全部");
        viewModel.arrayListAll.add("获取");
        viewModel.arrayListAll.add("扣减");
        viewModel.mOptionsPickerView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String selected = viewModel.arrayListAll.get(options1);
            tv_all.setText(selected);
            LogUtils.d("itfreshman all = " + selected);
            if (selected.equals("全部")) {
                viewModel.type = 0;
            } else if (selected.equals("扣减")) {
                viewModel.type = 1;
            } else {
                viewModel.type = 2;
            }
            // A new type makes the pages already loaded wrong, so paging is reset and page 1 is
            // requested.
            resetSomeRequestParams();
            requestData();
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择类型")//标题
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_color_63DBD7))//取消按钮文字颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(viewModel.contentIndex == -1 ? 0 : viewModel.contentIndex)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        viewModel.mOptionsPickerView.setPicker(viewModel.arrayListAll);//添加数据源
        viewModel.mOptionsPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    private void requestFilterTime() {
        // The raw response text goes into this LiveData. filterTimeModel turns it into a typed
        // model that is observed with this activity's lifecycle.
        MutableLiveData<String> data = new MutableLiveData<>();
        viewModel.loadDataWithLiveDataNoLoading("v1/active-dot/get-select-time", null, mCalls, "get", data);
        viewModel.filterTimeModel(data).observe(this, filterModel -> {
            // Uses only the first inner list of data as the time options, so data must hold at
            // least one list.
            List<ShopLivelyFilterTimeModel> models = filterModel.data.get(0);
            initFilter(models);
        });
    }

    private void getIntentData() {
        // If an extra is missing, as with the plain newInstance, the value is 0 until the first
        // list response fills it in.
        viewModel.usableActiveDot = getIntent().getDoubleExtra("usableActiveDot", 0);
        viewModel.financeActiveDot = getIntent().getDoubleExtra("financeActiveDot", 0);
    }


    private void initFilter(List<ShopLivelyFilterTimeModel> timeModelList) {
        // Registers this activity for the filter's button clicks before the widget is given its
        // time choices.
        mFilterWidget.setOnFiltterSureClickLisenter(this);
        // Cleared first so a repeat response does not add duplicate time types.
        viewModel.timeTypes.clear();
        for (ShopLivelyFilterTimeModel timeModel : timeModelList) {
            MultipleItemEntity entityList = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TEXT, timeModel.getText())
                    .setField(CommonOb.MultipleFields.TITLE, timeModel.getType())
                    .setField(CommonOb.MultipleFields.START_TIME, timeModel.getMin())
                    .setField(CommonOb.MultipleFields.END_TIME, timeModel.getMax())
                    .setField(CommonOb.MultipleFields.STATUS, 0)
                    .build();
            viewModel.timeTypes.add(entityList);
        }
        mFilterWidget.initTimeTypeData(viewModel.timeTypes);
    }

    private void requestData() {
        // Each list request reads page, times, type and status from the view model, so callers
        // change those fields before they call this. The reply comes back through the observer in
        // observerData.
        WeakHashMap<String, Object> mMaps = new WeakHashMap<>();
        mMaps.put("page", viewModel.page);
        mMaps.put("start_time", viewModel.start_time);
        mMaps.put("end_time", viewModel.end_time);
        mMaps.put("type", viewModel.type);
        mMaps.put("status", viewModel.status);
        viewModel.loadData("v1/active-dot/index", mMaps, mCalls, "get", mContext);
    }

    private void observerData() {
        // Handles every list response, first pages and later pages alike. It refreshes the
        // balances, rebuilds the summary header, fills or extends the list, and decides whether
        // more pages remain.
        viewModel.dataToModel().observe(this, model -> {
            LogUtils.d("itfreashman requestdata out ");
            if (model != null) {
                // Any exception while the response is being handled is only printed, so a bad
                // response leaves the list as it was.
                try {
                    if (model.data != null) {
                        LogUtils.d("itfreashman requestdata inner ");
                        ShopLivelyListModel data = model.data;
                        LogUtils.d("itfreashman data = " + data.getFinanceSum());
                        LogUtils.d("itfreashman data = " + data.getItems().size());
                        //初始化总阳光值 //初始化自己的阳光值
                        viewModel.usableActiveDot = data.getUsableActiveDot();
                        viewModel.financeActiveDot = data.getFinanceActiveDot();
                        initTopData();
                        // Removes the old header first, so at most one summary header is ever
                        // shown.
                        viewModel.livelyAdapter.removeAllHeaderView();
                        // The settled and deducted totals appear only after the time filter has
                        // been confirmed with at least one non-empty value.
                        if (viewModel.isShowHadPay) {
                            View header = LayoutInflater.from(this).inflate(R.layout.item_lively_pay, null);
                            AppCompatTextView tv_had_pay = header.findViewById(R.id.tv_had_pay);
                            AppCompatTextView tv_had_sub = header.findViewById(R.id.tv_had_sub);
                            StringBuilder builder = new StringBuilder(20);
                            builder.append("已结算 ").append(MoneyCaculateUtils.transFormatMoney(data.getFinanceSum()));
                            tv_had_pay.setText(builder);
                            builder = new StringBuilder(20);
                            builder.append("已扣减 ").append(MoneyCaculateUtils.transFormatMoney(data.getSubDotSum()));
                            tv_had_sub.setText(builder);
                            viewModel.livelyAdapter.addHeaderView(header);
                        }
                        // Page 1 replaces the list. Later pages are added to the end.
                        if (viewModel.page == 1) {
                            viewModel.livelyAdapter.setNewData(data.getItems());
                        } else {
                            viewModel.livelyAdapter.addData(data.getItems());
                            viewModel.livelyAdapter.notifyDataSetChanged();
                        }
                        // Compares the server's total count with the rows held now. If count is
                        // 35, after a first page of 20 rows 35 > 20, so loading goes on. After a
                        // second page of 15 rows the size is 35, so loadMoreEnd runs and the
                        // scroll listener stops changing isLoadMore.
                        if (data.getCount() > viewModel.livelyAdapter.getData().size()) {
                            viewModel.livelyAdapter.loadMoreComplete();
                        } else {
                            viewModel.livelyAdapter.loadMoreEnd();
                            viewModel.isStopLoadMoreListener = true;
                        }
                        // Cleared so the next page needs a new downward scroll.
                        viewModel.isLoadMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecycleView() {
        recycle_live_values.setLayoutManager(RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this));
        viewModel.livelyAdapter = new UserLivelyAdapter(new ArrayList<>());
        recycle_live_values.setAdapter(viewModel.livelyAdapter);
        viewModel.livelyAdapter.setEmptyView(R.layout.empty_list_lively, recycle_live_values);
        // Turns off the adapter's own load-more, so paging depends on the scroll listener calling
        // onLoadMoreRequested.
        viewModel.livelyAdapter.setEnableLoadMore(false);
        viewModel.livelyAdapter.disableLoadMoreIfNotFullPage(recycle_live_values);
        viewModel.livelyAdapter.setOnLoadMoreListener(this, recycle_live_values);
    }

    private void initTopData() {
        // Reads both balances from the view model. It runs once at start-up and again after each
        // list response.
        tv_real_values_use.setText(MoneyCaculateUtils.transFormatMoney(viewModel.usableActiveDot));
        StringBuilder builder = new StringBuilder(20);
        builder.append("待结算阳光值：").append(MoneyCaculateUtils.transFormatMoney(viewModel.financeActiveDot));
        tv_wait_handle_values.setText(builder);
    }


    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }

    @OnClick(R2.id.tv_select_time)
    void setTv_select_time() {
        // Toggles the time filter. The divider then reads the new visibility, so it is hidden
        // while the filter is open and shown when the filter closes.
        mFilterWidget.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.iv_select_time)
    void ivSelectTime() {
        mFilterWidget.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.tv_all)
    void tvAll() {
        // Closes the time filter before opening the type picker, so the two never show at the same
        // time.
        mFilterWidget.setVisibility(View.GONE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Null check, since the picker only exists once initAllContent has run.
        if (viewModel.mOptionsPickerView != null) {
            viewModel.mOptionsPickerView.show();
        }
    }

    @OnClick(R2.id.fl_all)
    void filterAll() {
        mFilterWidget.setVisibility(View.GONE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (viewModel.mOptionsPickerView != null) {
            viewModel.mOptionsPickerView.show();
        }
    }

    @OnClick(R2.id.tv_wait_handle_values)
    void waitPayValues() {
        mFilterWidget.setVisibility(View.GONE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Hands the pending-settlement balance to the next screen.
        startActivity(ShopLivelyWaitPayActivity.newInstance(mContext, viewModel.financeActiveDot));
    }

    @OnClick(R2.id.tv_notice_values)
    void noticeValues() {
        mFilterWidget.setVisibility(View.GONE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        showQuestionDialog();
    }

    private void showQuestionDialog() {
        ContinueFeePopWindow continueFeePopWindow = new ContinueFeePopWindow(mContext, 11);
        continueFeePopWindow.showPopupWindow();
    }

    @OnClick(R2.id.tv_lively_rule)
    void livelyRules() {
        mFilterWidget.setVisibility(View.GONE);
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        Intent intent = new Intent(this, ShopLivelyRulesActivity.class);
        startActivity(intent);
    }


    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("loadmore  isLoadMore  =  " + viewModel.isLoadMore);
        if (viewModel.isLoadMore) {
            viewModel.isLoadMore = false;
            viewModel.page++;
            requestData();
            LogUtils.d("loadmore  加载更多page=  " + viewModel.page);
        }
    }

    @Override
    public void onBottomClick() {
        // Brings the divider back in line with the filter widget's current visibility.
        view_all_line.setVisibility(mFilterWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResetClick() {

    }

    @Override
    public void onSureClick(String timeTitle, String timeType, String timeTypeTitle, String startTime, String endTime) {
        LogUtils.d("itfreshman onSureClick timeType = " + timeType);
        LogUtils.d("itfreshman onSureClick timeTypeTitle = " + timeTypeTitle);
        LogUtils.d("itfreshman onSureClick startTime = " + startTime);
        LogUtils.d("itfreshman onSureClick endTime = " + endTime);
        // Set first. It is cleared below only when every value is empty, which means the filter
        // was reset.
        viewModel.isShowHadPay = true;
        // Custom dates get full-day times. A start of "D" becomes "D 00:00:00" and an end of "D"
        // becomes "D 23:59:59". An empty custom value keeps the previous start_time or end_time.
        if (timeType.equals("custom")) {
            //业务处理问题，开始时间和结束时间 后面需要跟上年月日时分秒
            if (!startTime.isEmpty()) {
                viewModel.start_time = startTime + " 00:00:00";
            }
            if (!endTime.isEmpty()) {
                viewModel.end_time = endTime + " 23:59:59";
            }
        } else {
            viewModel.start_time = startTime;
            viewModel.end_time = endTime;
        }

        // With all four values empty, every filter and both labels return to their defaults and
        // the summary header is turned off.
        if (timeType.isEmpty() && timeTypeTitle.isEmpty() && startTime.isEmpty() && endTime.isEmpty()) {
            viewModel.page = 1;
            viewModel.type = 0;
            viewModel.start_time = "";
            viewModel.end_time = "";
            viewModel.status = 0;
            tv_select_time.setText("选择日期");
            tv_all.setText("全部");
            tv_select_time.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
            viewModel.isShowHadPay = false;
        }
        tv_select_time.setTextColor(ContextCompat.getColor(mContext, viewModel.isShowHadPay ? R.color.ec_text_333333 : R.color.ec_color_7A7A7A));
        // The label uses the preset title if there is one. Otherwise it shows whichever dates are
        // set, and "start至end" when both are set.
        if (!timeTypeTitle.isEmpty()) {
            tv_select_time.setText(timeTypeTitle);
        } else {
            if (!startTime.isEmpty() && endTime.isEmpty()) {
                tv_select_time.setText(startTime);
            } else if (startTime.isEmpty() && !endTime.isEmpty()) {
                tv_select_time.setText(endTime);
            } else if (!startTime.isEmpty() && !endTime.isEmpty()) {
                StringBuilder builder = new StringBuilder(20);
                builder.append(startTime).append("至").append(endTime);
                tv_select_time.setText(builder);
            }
        }
        // Any confirm, including a reset, clears the list and asks for page 1 with the new filter.
        resetSomeRequestParams();
        requestData();
    }

    /**
     * Clears only the list and paging state. type, times and status keep their values, so the next
     * requestData uses the current filters.
     */
    private void resetSomeRequestParams() {
        viewModel.livelyAdapter.setNewData(new ArrayList<>());
        viewModel.page = 1;
        viewModel.isLoadMore = false;
        // Turns the scroll listener's control of isLoadMore back on after an earlier last page had
        // stopped it.
        viewModel.isStopLoadMoreListener = false;
    }
}
