/*
 * Shows a paged, filterable list of team members together with summary member counts. Two requests
 * share the same filter state (time type, start and end day, user type, keywords): getData fetches
 * the counts from "v1/member/my-member", and getList fetches one page of members from
 * "v1/member/member-list". Filter, search, user-type and sign-in events all go through onRefresh,
 * which resets page to 1 and reissues both requests. The two sort labels instead send the list
 * request through the view model, whose compositeData LiveData is observed here. Every list
 * response, from either route, ends in handleListData, which fills the adapter and advances page.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.adapter.MineTeamWzgAdapter;
import com.qualeza.latte.ec.mvvm.viewmodel.MineTeamDelegate2VM;
import com.qualeza.latte.ec.utils.AppDensityUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * 我的团队
 */
public class MineTeamDelegate2 extends BaseActivity implements FilterWidget.OnFiltterSureClickLisenter, TypeChooseWidget.TypeChooseClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Builds the Intent that opens this screen, storing position as the int extra "data".
     */
    public static Intent newInstance(Context context, int position) {
        Intent intent = new Intent(context, MineTeamDelegate2.class);
        intent.putExtra("data", position);
        return intent;
    }

    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.iv_icon)
    AppCompatImageView mIvIcon;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.fillter_widget)
    FilterWidget mFillterWidget;

    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;

    @BindView(R2.id.tv_numbers)
    AppCompatTextView mTvNumbers;
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType;
    @BindView(R2.id.icon_arrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layout_filter_result)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tv_result)
    AppCompatTextView mTvResult;
    @BindView(R2.id.layout_time)
    ConstraintLayout mLayoutTime;

    @BindView(R2.id.type_choose_widget)
    TypeChooseWidget mTypeChooseWidget;
    @BindView(R2.id.layout_type)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.layout_user_type)
    LinearLayoutCompat mLayoutUserType;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout)
    ConstraintLayout mLayout;

    @BindView(R2.id.tv_user_list_total_count)
    AppCompatTextView tv_user_list_total_count;
    @BindView(R2.id.tv_all_sort)
    AppCompatTextView tv_all_sort;
    @BindView(R2.id.tv_register_time_sort)
    AppCompatTextView tv_register_time_sort;

    private TimeChooseWindow timeChooseWindow;
    private TimeChooseWindow userChooseWindow;
    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    private MineTeamWzgAdapter mAdapter;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * User-type value sent as "type"; initUserType replaces this initial "0" with the first
     * option's value before the first request.
     */
    private String type = "0";
    /**
     * Next page number to request. Refreshes and sort clicks reset it to 1, and handleListData
     * increments it after every list response, including empty ones.
     */
    private int page = 1;
    //开始时间
    private TimePickerView startPicker;
    //结束时间
    private TimePickerView endPicker;

    private JSONObject dateObject;
    private boolean isFirst = true;
    private String current_date = "";
    private String keywords = "";
    private int contentIndex;
    private boolean isFirstList = true;

    private MineTeamDelegate2VM viewModel;
    @Override
    public int setLayout() {

        return R.layout.delegate_mine_team_wzg;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Sort state (allSortClick, registerSortClick, registerTimeHighOrLow) lives in the view
        // model, and getList reads registerTimeHighOrLow as its "sort" parameter.
        viewModel = ViewModelProviders.of(this).get(MineTeamDelegate2VM.class);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setStatusBarHeight(mLayoutToolbar);

        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("客户管理");

        // getData's success handler formats the count text with this string, passing the store
        // count and the general count as its two arguments.
        numberFormate = getString(R.string.mine_user_number);
        mFillterWidget.setOnFiltterSureClickLisenter(this);
        // Runs before the first getData and getList so that type already holds the first option's
        // value.
        initUserType();

        getData();
        getList();
        initRecyclerView();

        mEtSearchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords) {
                // An empty search is ignored, so the keywords of the previous search stay in
                // effect. Otherwise the text is read back from the view and both requests restart
                // from page 1.
                if (!keywords.isEmpty()) {
                    page = 1;
                    MineTeamDelegate2.this.keywords = mEtSearchView.getKeywords();
                    getData();
                    getList();
                }
            }
        });

        // The search field only accepts numeric input.
        mEtSearchView.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        mEtSearchView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ec_color_F5F5F5));

        observerCompositeData();
        observerSortTimeData();

    }

    /**
     * 观察按注册时间最新排序的数据
     */
    private void observerSortTimeData() {
        // Empties the adapter, then parses and shows the delivered response like any other list
        // response.
        viewModel.sortTimeData.observe(this, s -> {
            mAdapter.setNewData(new ArrayList<>());
            handleListData(s);
        });
    }


    /**
     * 观察复合排序的数据
     */
    private void observerCompositeData() {
        // Both sort clicks deliver their response here. The adapter is cleared first, and
        // handleListData then fills it from the new response.
        viewModel.compositeData.observe(this, s -> {
            mAdapter.setNewData(new ArrayList<>());
            handleListData(s);
        });
    }

    @OnClick(R2.id.tv_all_sort)
    void tvAllSortClick() {
        // Composite sort always sends sort 1 and resets the register-time cycle, so the next
        // register-time tap starts at 2.
        viewModel.allSortClick = true;
        viewModel.registerSortClick = false;
        viewModel.registerTimeHighOrLow = 1;
        // With registerSortClick false, this label gets the highlight colour and the register-time
        // label turns grey.
        tv_all_sort.setTextColor(ContextCompat.getColor(mContext,viewModel.registerSortClick ? R.color.ec_color_7A7A7A : R.color.ec_color_63DBD7));
        tv_register_time_sort.setTextColor(ContextCompat.getColor(mContext,viewModel.allSortClick ? R.color.ec_color_7A7A7A : R.color.ec_color_63DBD7));
        setRegisterTimeIcon(R.mipmap.icon_user_register_time_sort_default);
        page = 1;
        // A keyword from an earlier search is dropped only when the search box is now empty.
        // Otherwise the last searched keyword is still sent.
        if (mEtSearchView.getEditText().getText().toString().isEmpty()) {
            keywords = "";
        }
        // page is set to 1 above, before setRequestListParams copies it into the request.
        viewModel.loadDataWithLiveDataLoading("v1/member/member-list",setRequestListParams(1),mCalls,"get", viewModel.compositeData,this);
    }

    @OnClick(R2.id.tv_register_time_sort)
    void registerTimeSort() {
        viewModel.allSortClick = false;
        viewModel.registerSortClick = true;
        tv_register_time_sort.setTextColor(ContextCompat.getColor(mContext,viewModel.allSortClick ? R.color.ec_color_7A7A7A : R.color.ec_color_63DBD7));
        tv_all_sort.setTextColor(ContextCompat.getColor(mContext,viewModel.registerSortClick ? R.color.ec_color_7A7A7A : R.color.ec_color_63DBD7));
        // Cycles the register-time sort. Starting from 1 (composite), the first tap gives 2 with
        // the low icon, the next gives 3 with the high icon, and the one after that gives 2 again.
        if (viewModel.registerTimeHighOrLow == 1 || viewModel.registerTimeHighOrLow == 3) {
            viewModel.registerTimeHighOrLow = 2;
            setRegisterTimeIcon(R.mipmap.icon_user_register_time_sort_low);
        } else if (viewModel.registerTimeHighOrLow == 2) {
            viewModel.registerTimeHighOrLow = 3;
            setRegisterTimeIcon(R.mipmap.icon_user_register_time_sort_high);
        }
        page = 1;
        if (mEtSearchView.getEditText().getText().toString().isEmpty()) {
            keywords = "";
        }
        // The response goes into compositeData, the same LiveData that the composite sort uses.
        viewModel.loadDataWithLiveDataLoading("v1/member/member-list",setRequestListParams(viewModel.registerTimeHighOrLow),mCalls,"get", viewModel.compositeData,this);
    }

    private void setRegisterTimeIcon(int id) {
        Drawable drawable = ContextCompat.getDrawable(mContext, id);
        // setCompoundDrawables draws the drawable at its own bounds, so a 10dp square is set here
        // first; without bounds the icon would not show at a usable size.
        drawable.setBounds(0, 0, AppDensityUtils.dip2px(mContext, 10), AppDensityUtils.dip2px(mContext, 10));
        tv_register_time_sort.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick(R2.id.icon_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layout_type)
    void onTypeClick() {
        mFillterWidget.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.tv_select_reset)
    void onSelectResetClick() {
        // Clears only the time filter and hides the filter result bar. User type and keywords are
        // kept for the refresh.
        timeType = "";
        mStartDay = "";
        mEndDay = "";
        mEndDate = null;
        mStartDate = null;
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh();
    }

    private String timeType = "";
    private String mStartDay = "";
    private String mEndDay = "";
    private Date mStartDate;
    private Date mEndDate;
    @Override
    public void onSureClick(String itemValue,String timeValue, String startDate, String endDate, Date startDateDate, Date endDateDate) {
        this.timeType = itemValue;
        this.mStartDay = startDate;
        this.mEndDay = endDate;
        this.mEndDate = endDateDate;
        this.mStartDate = startDateDate;
        LogUtils.d("onSureClick timeType = " + timeType);
        LogUtils.d("onSureClick mStartDay = " + mStartDay);
        LogUtils.d("onSureClick mEndDay = " + mEndDay);
        onRefresh();
        StringBuffer buffer = new StringBuffer();
        buffer.append("已筛选：");
        if (!TextUtils.isEmpty(itemValue)) {
            buffer.append(timeValue);
            mLayoutFilterResult.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(startDate) || !TextUtils.isEmpty(endDate)){
            mLayoutFilterResult.setVisibility(View.VISIBLE);
            buffer.append(startDate).append(" 至 ").append(endDate);
        } else {
            mLayoutFilterResult.setVisibility(View.GONE);
        }
        String resultText = buffer.toString();
        mTvResult.setText(resultText);
    }

    private List<TypeChooseBean> userTypes = new ArrayList<>();
    //初始化用户类型
    private void initUserType() {
        // Three options whose values "3", "2" and "1" are sent as the "type" parameter.
        userTypes.add(new TypeChooseBean("全部用户", "3",1));
        userTypes.add(new TypeChooseBean("团长用户", "2",2));
        userTypes.add(new TypeChooseBean("会员用户", "1",2));
        // Selects the first option's value, "3", as the initial filter.
        type = userTypes.get(0).getValue();
        mTypeChooseWidget.setListener(this);
        mTypeChooseWidget.setDatas(userTypes);
    }

    @Override
    public void onItemSelect(TypeChooseBean typeChooseBean) {
        // A selection from the type widget becomes the new "type" and reloads everything from page
        // 1.
        type = typeChooseBean.getValue();
        onRefresh();
    }

    /**
     * Shared reset path: returns to the first page and reloads both the counts and the list with
     * the current filters.
     */
    private void onRefresh() {
        page = 1;
        getData();
        getList();
    }

    private int userTypeIndex = 0;

    private void initRecyclerView() {
        mAdapter = new MineTeamWzgAdapter(R.layout.item_base_mine_team_wzg, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);

        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_member_manager_no_data, null);
        // Shown when page 1 comes back with no members.
        mAdapter.setEmptyView(mEmptyView);
        // Load-more is bound to this RecyclerView, and scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, position) -> {
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page was already advanced by the last handleListData, so this asks for the next page
        // with the current filters.
        getList();
    }


    private void getList() {
        // The loader is shown while the request runs. The Call is kept in mCalls, which belongs to
        // the base class.
        Call call = RestClient.builder()
                .url("v1/member/member-list")
                .loader(mContext)
                .params("start_time",mStartDay)
                .params("end_time",mEndDay)
                .params("type",type)
                .params("page",page)
                .params("time_type",timeType)
                .params("sort",viewModel.registerTimeHighOrLow)
                .params("keywords",keywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        handleListData(response);
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    private void handleListData(String response) {
        isFirstList = false;
        // Expects data.memberList. A missing array counts as zero items, but a missing "data"
        // object makes dataObject null and the next call throws.
        JSONObject object = JSON.parseObject(response);
        JSONObject dataObject = object.getJSONObject("data");
        JSONArray jsonArray = dataObject.getJSONArray("memberList");
        int count = jsonArray == null ? 0 : jsonArray.size();
        List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("avatar"))
                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("username"))
                    .setField(CommonOb.MultipleFields.ID, jsonObject.getString("user_id"))
                    .setField(CommonOb.MultipleFields.TEXT, jsonObject.getString("address"))
                    .setField(CommonOb.MultipleFields.TIME,jsonObject.getString("create_time"))
                    .setField(CommonOb.MultipleFields.STATUS,jsonObject.getIntValue("level"))
                    .setField(CommonOb.MultipleFields.STATUS_NAME,jsonObject.getString("relation"))
                    .setField(CommonOb.MultipleFields.NAME,jsonObject.getString("high_name"))
                    .build();

            list.add(entity);
        }

        // An empty page ends load-more. On page 1 the empty list is also installed, so the empty
        // view appears.
        if (count == 0) {
            mAdapter.loadMoreEnd();
            // Only the first page replaces the adapter contents. disableLoadMoreIfNotFullPage then
            // stops load-more when the rows do not fill the screen.
            if (page == 1) {
                mAdapter.setNewData(list);
                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
        } else {
            mAdapter.loadMoreComplete();
            if (page == 1) {
                mAdapter.setNewData(list);
                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            } else {
                // Later pages are appended to the rows already shown.
                mAdapter.addData(list);
            }
        }
        // Advances even after an empty page. For example, page 1 with 10 rows leaves page at 2; if
        // page 2 is then empty, load-more ends and page becomes 3.
        page++;
    }

    private String numberFormate = "";
    /**
     * Fetches the counts with the time filter and keywords only. User type, page and sort are not
     * sent here.
     */
    private void getData() {
        Call call = RestClient.builder()
                .url("v1/member/my-member")
                .loader(mContext)
                .params("start_time",mStartDay)
                .params("time_type",timeType)
                .params("keywords",keywords)
                .params("end_time",mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject object1 = object.getJSONObject("data");
                        JSONObject store = object1.getJSONObject("store");
                        JSONObject general = object1.getJSONObject("general");
                        String storeCount = store.getString("total_count");
                        String generalCount = general.getString("total_count");
                        // Adds the two counts for the total label. With "3" and "5" this gives
                        // "8". Both must be integer strings, since Integer.parseInt throws
                        // otherwise.
                        String totalCount = (Integer.parseInt(storeCount) + Integer.parseInt(generalCount)) + "";
                        String result = String.format(numberFormate,storeCount,generalCount);
                        mTvNumbers.setText(result);
                        tv_user_list_total_count.setText(totalCount);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops a pending delayed refresh so it cannot run after the activity is destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A "sign_in" event triggers a full refresh after 500 ms through mRefreshHandler.
        if (event.getAction().equals("sign_in")) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            },500);
        }

    }

    /**
     * Builds the same parameters that getList sends, but takes the sort value as an argument.
     * Values such as page are read when the method is called, so callers set page before calling
     * it.
     */
    private WeakHashMap<String, Object> setRequestListParams(int sortType) {
        WeakHashMap<String, Object> requestParams = new WeakHashMap<>();
        requestParams.put("start_time",mStartDay);
        requestParams.put("end_time",mEndDay);
        requestParams.put("type",type);
        requestParams.put("page",page);
        requestParams.put("time_type",timeType);
        requestParams.put("sort",sortType);
        requestParams.put("keywords",keywords);
        return requestParams;
    }
}
