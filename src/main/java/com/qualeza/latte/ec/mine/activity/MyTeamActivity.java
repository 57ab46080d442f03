/*
 * Shows a paged list of team members with a keyword search and a filter panel, and refreshes
 * single rows when a progress event arrives. Every filtered load goes through
 * requestMyTeamListFilter, which sends the current search and filter fields plus page and
 * pageSize, then hands the parsed result to initTeamUserListAdapter to replace or append rows. The
 * isLoadMore flag, set by the scroll listener, gates paging: a downward scroll that stops on the
 * last row increments page and asks for the next page. onResume subscribes once to an RxBus event
 * and reloads page 1, and a search or a confirmed filter likewise resets page to 1 and reloads
 * with the old rows cleared.
 */
package com.qualeza.latte.ec.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.bean.MyTeamListItemModel;
import com.qualeza.latte.ec.bean.MyTeamListModel;
import com.qualeza.latte.ec.bean.MyTeamModel;
import com.qualeza.latte.ec.bean.MyTeamNumbersModel;
import com.qualeza.latte.ec.bean.MyTeamUserListProgressModel;
import com.qualeza.latte.ec.bean.MyteamUserQueryProgressModel;
import com.qualeza.latte.ec.customview.FilterMyTeamView;
import com.qualeza.latte.ec.mine.adapter.MyTeamManagerUserAdapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

/**
 * Acts as both the filter panel's confirm listener and the adapter's load-more listener, so
 * onSureClick and onLoadMoreRequested are called from outside this class as well as from within
 * it.
 */
public class MyTeamActivity extends BaseActivity implements FilterMyTeamView.OnFiltterSureClickLisenter, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These view fields are filled by MyTeamActivity_ViewBinding from the layout ids and set back
     * to null when it unbinds.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.icon_filter_team)
    IconTextView iconFilterTeam;

    @BindView(R2.id.view_line)
    View viewLine;
    @BindView(R2.id.filter_view_my_team)
    FilterMyTeamView mFillterWidget;

    @BindView(R2.id.tv_user_list_total_count)
    AppCompatTextView tvUserListCount;
    @BindView(R2.id.et_team_search_view)
    SearchView searchView;
    @BindView(R2.id.recycle_my_team_user)
    RecyclerView recycleMyTeamUser;


    /**
     * Written on each successful header-count response.
     */
    MyTeamNumbersModel teamNumbersModel;
    /**
     * Only written by requestMyTeamList; filtered loads parse into a local model instead and leave
     * this field alone.
     */
    MyTeamListModel myTeamListModel;

    private Boolean clickFilter = false;/*点击底部筛选*/
    /**
     * Keyword from the last search click; every later reload and page request reuses it until
     * another search replaces it.
     */
    private String search = "";/*传递搜索params*/
    /**
     * Page of the most recent list request: reset to 1 by search, filter confirm and onResume,
     * raised by load-more, and stepped back when that page fails.
     */
    private int page = 1;/*默认获取第一页*/


    /**
     * Its data list holds the rows on screen; loads replace or append to it, and progress events
     * edit items in it by position.
     */
    private MyTeamManagerUserAdapter myTeamManagerUserAdapter;
    //时间
    private List<MultipleItemEntity> timeTypes = new ArrayList<>();
    //用户级别
    private List<MultipleItemEntity> userLevesList = new ArrayList<>();
    //用户等级
    private List<MultipleItemEntity> userLevelGradeList = new ArrayList<>();

    /**
     * Holds the RxBus subscription; its size is checked in onResume so the subscription is made
     * only once, and onDestroy clears it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    //用户等级类型 默认不传
    private String userLevelGradeType = "";
    //用户注册时间类型 默认不传
    private String timeType = "";

    //开始时间
    private String startTime = "";
    //结束时间
    private String endTime = "";
    //用户级别
    private String userLevelType = "";

    /**
     * True only while the latest scroll moved down (dy > 0); it gates whether reaching the bottom
     * asks for the next page and picks append over replace when rendering.
     */
    private boolean isLoadMore = false;//判断是否下滑了 滑动之后才可以加载

    @Override
    public int setLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, before any view is set up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText(getString(R.string.top_navigation_title_my_team));

        // The list and filter panel are built before the search listener is attached, so the
        // adapter exists by the time a search result is rendered.
        initMyTeamUserRecycleView();
        initFilterView();


        searchView.setListener(new SearchView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords) {
                // Reads the keywords from the view rather than the callback argument and stores
                // them so later page requests keep the same search.
                search = searchView.getKeywords();
                LogUtils.d("jdoe 搜素款");
                // A new search drops any pending downward-scroll state so the result replaces rows
                // instead of being appended.
                isLoadMore = false;
                //搜素款
                page = 1;
                requestMyTeamListFilter(search, userLevelGradeType, timeType, startTime, endTime, userLevelType, page, 10, true);
            }
        });

    }


    /**
     * Fills the three option lists, hands each to the filter view, and registers this activity for
     * onSureClick and onBottomClick.
     */
    private void initFilterView() {
        /*时间*/
        initTimeTypeData();
        initUserLevelData();
        initUserLevelGradeData();
        mFillterWidget.setOnFiltterSureClickLisenter(this);


    }


    /**
     * Each option keeps its label in TEXT and its value in TITLE, and every option starts with
     * STATUS 0.
     */
    private void initUserLevelGradeData() {
        //用户等级 1 = 会员  2 = svip  3 = 白银  4 = 黄金
        MultipleItemEntity myteamTimeTypeModel = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "会员")
                .setField(CommonOb.MultipleFields.TITLE, "1")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevelGradeList.add(myteamTimeTypeModel);

        MultipleItemEntity myteamTimeTypeModel1 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "svip")
                .setField(CommonOb.MultipleFields.TITLE, "2")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevelGradeList.add(myteamTimeTypeModel1);


        MultipleItemEntity myteamTimeTypeModel2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "白银")
                .setField(CommonOb.MultipleFields.TITLE, "3")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevelGradeList.add(myteamTimeTypeModel2);

        MultipleItemEntity myteamTimeTypeModel3 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "黄金")
                .setField(CommonOb.MultipleFields.TITLE, "4")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevelGradeList.add(myteamTimeTypeModel3);


        // The lists are only ever appended to, so this runs once from onBindView to avoid
        // duplicate options.
        mFillterWidget.initUserLevelGradeData(userLevelGradeList);
    }

    /**
     * Same shape as the grade options, but TITLE holds word codes such as "yesterday" rather than
     * digits.
     */
    private void initTimeTypeData() {
        //默认 累计数据 0=累计  1=昨日   2=今日   3=本周   4=本月
        MultipleItemEntity myteamTimeTypeModel = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "累计")
                .setField(CommonOb.MultipleFields.TITLE, "total")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(myteamTimeTypeModel);

        MultipleItemEntity myteamTimeTypeModel1 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "昨日")
                .setField(CommonOb.MultipleFields.TITLE, "yesterday")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(myteamTimeTypeModel1);

        MultipleItemEntity myteamTimeTypeModel2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "今日")
                .setField(CommonOb.MultipleFields.TITLE, "today")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(myteamTimeTypeModel2);

        MultipleItemEntity myteamTimeTypeModel3 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "本周")
                .setField(CommonOb.MultipleFields.TITLE, "current_week")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(myteamTimeTypeModel3);
        MultipleItemEntity myteamTimeTypeModel4 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "本月")
                .setField(CommonOb.MultipleFields.TITLE, "current_month")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        timeTypes.add(myteamTimeTypeModel4);
        mFillterWidget.initTimeTypeData(timeTypes);
    }

    /**
     * Two options with TITLE "1" and "2"; the level chosen in the panel comes back as userLevel in
     * onSureClick and is sent as the direct parameter.
     */
    private void initUserLevelData() {
        // 1 直属  2间接
        MultipleItemEntity myteamTimeTypeModel = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "直接下级")
                .setField(CommonOb.MultipleFields.TITLE, "1")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevesList.add(myteamTimeTypeModel);

        MultipleItemEntity myteamTimeTypeModel1 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TEXT, "间接下级")
                .setField(CommonOb.MultipleFields.TITLE, "2")
                .setField(CommonOb.MultipleFields.STATUS, 0)
                .build();
        userLevesList.add(myteamTimeTypeModel1);

        mFillterWidget.initUserLevelData(userLevesList);
    }


    /**
     * Chooses append or replace from isLoadMore: appending adds the page's items and closes paging
     * once the loaded size reaches the server count, while replacing swaps in the items and
     * updates the total label.
     */
    private void initTeamUserListAdapter(MyTeamListModel myTeamListModel) {
        if (isLoadMore) {
            myTeamManagerUserAdapter.getData().addAll(myTeamListModel.getItems());
            // The count arrives as a string and is parsed as an int; with pages of 10 and count
            // "25", page 2 brings the size to 20 so loading stays open, and page 3 brings it to
            // 25, which ends it.
            int sizeTotal = Integer.parseInt(myTeamListModel.getCount());
            int sizeCurrent = myTeamManagerUserAdapter.getData().size();
            if (sizeCurrent >= sizeTotal) {
                myTeamManagerUserAdapter.loadMoreEnd();
            } else {
                myTeamManagerUserAdapter.loadMoreComplete();
            }
        } else {
            //总共用户数量
            if (myTeamListModel.getCount() != null) {
                // The total label is only touched on a replace and only when the count is present,
                // so it keeps its old text otherwise.
                tvUserListCount.setText(new StringBuilder("共有").append(myTeamListModel.getCount()).append("用户"));
            }
            myTeamManagerUserAdapter.setNewData(myTeamListModel.getItems());

        }

    }

    /**
     * Sets up a vertical list whose paging is driven by the scroll listener below rather than by
     * the adapter's own load-more trigger.
     */
    private void initMyTeamUserRecycleView() {
        //团队用户信息
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向排列
        recycleMyTeamUser.setLayoutManager(manager);
        myTeamManagerUserAdapter = new MyTeamManagerUserAdapter(R.layout.item_my_team_manager_user_list, new ArrayList<>());
        myTeamManagerUserAdapter.setOnLoadMoreListener(this, recycleMyTeamUser);
        myTeamManagerUserAdapter.disableLoadMoreIfNotFullPage(); //不满第一页不加载
        // Built-in load-more is switched off after registration; the scroll listener calls
        // onLoadMoreRequested directly instead.
        myTeamManagerUserAdapter.setEnableLoadMore(false);
        recycleMyTeamUser.setAdapter(myTeamManagerUserAdapter);

        // Inflated without a parent and given to the adapter, which shows it while there are no
        // rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无明细数据");
        myTeamManagerUserAdapter.setEmptyView(view);


        recycleMyTeamUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll event overwrites the flag, so any event with dy of 0 or less clears
                // it, including an upward scroll right before stopping.
                if (dy > 0) {
                    isLoadMore = true;
                } else {
                    isLoadMore = false;
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition(); // 查看的最后一个item
                int totalItemCount = layoutManager.getItemCount(); // 总数量
                // Reaching the bottom means the scroll has stopped (IDLE) with the final item
                // fully visible; for example, if the layout manager reports 20 items, position 19
                // must be completely on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == (totalItemCount - 1)) { //滑动停止


                    // The flag still holds the value from the last onScrolled, so only a downward
                    // scroll that ends at the bottom loads the next page.
                    if (isLoadMore) {
                        LogUtils.d("loadmore 加载更多功能的代码 = ");
                        onLoadMoreRequested();
                    }
                }

            }
        });

    }

    private void initMyTeamNumbersRecycleView() {

    }

    private void ziptest() {

    }

    /**
     * Maps each loop index to a label and count: indices 0 to 3 are the direct gold, silver, svip
     * and member figures, and 4 to 7 the indirect ones in the same order, so each half runs from
     * gold down to member.
     */
    private void initMyTeamManagerTopAdapter(MyTeamNumbersModel teamNumbersModel) {
        List<MyTeamModel> myTeamModels = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MyTeamModel myTeamModel = new MyTeamModel();
            switch (i) {
                case 3: {
                    myTeamModel.setTopText("直属会员");
                    myTeamModel.setBottomText(teamNumbersModel.getDirect().getGeneral_num());
                    break;
                }
                case 2: {
                    myTeamModel.setTopText("直属svip");
                    myTeamModel.setBottomText(teamNumbersModel.getDirect().getSvip_num());
                    break;
                }
                case 1: {
                    myTeamModel.setTopText("直属白银");
                    myTeamModel.setBottomText(teamNumbersModel.getDirect().getStore_num());
                    break;
                }
                case 0: {
                    myTeamModel.setTopText("直属黄金");
                    myTeamModel.setBottomText(teamNumbersModel.getDirect().getTian_num());
                    break;
                }
                case 7: {
                    myTeamModel.setTopText("间接会员");
                    myTeamModel.setBottomText(teamNumbersModel.getIndirect().getGeneral_num());
                    break;
                }
                case 6: {
                    myTeamModel.setTopText("间接svip");
                    myTeamModel.setBottomText(teamNumbersModel.getIndirect().getSvip_num());
                    break;
                }
                case 5: {
                    myTeamModel.setTopText("间接白银");
                    myTeamModel.setBottomText(teamNumbersModel.getIndirect().getStore_num());
                    break;
                }
                case 4: {
                    myTeamModel.setTopText("间接黄金");
                    myTeamModel.setBottomText(teamNumbersModel.getIndirect().getTian_num());
                    break;
                }

            }
            myTeamModels.add(myTeamModel);
        }
    }

    /**
     * GETs the header counts; the "data" object is turned back into a JSON string by fastjson and
     * parsed again by Gson to fill MyTeamNumbersModel, which is then passed to
     * initMyTeamManagerTopAdapter.
     */
    private void requestMyTeamManagerTopAdapter() {
        Call call = RestClient.builder()
                .url("/v1/member/new-my-member")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("jdoe data = " + jsonObject);
                    teamNumbersModel = new Gson().fromJson(JSON.toJSONString(jsonObject), MyTeamNumbersModel.class);
                    initMyTeamManagerTopAdapter(teamNumbersModel);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Fetches page 1 of 10 with no filters or search; this path never sets isLoadMore, so whether
     * initTeamUserListAdapter appends or replaces depends on the flag's value when the response
     * arrives.
     */
    private void requestMyTeamList() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("page", 1);
        params.put("pageSize", 10);
        Call call = RestClient.builder()
                .url("/v1/member/new-member-list")
                .params(params)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("jdoe data = " + jsonObject);
                    myTeamListModel = new Gson().fromJson(JSON.toJSONString(jsonObject), MyTeamListModel.class);

                    initTeamUserListAdapter(myTeamListModel);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Every string argument must be non-null, since each is checked with isEmpty, and an empty
     * string leaves its parameter out; type carries the user grade and direct the user level. For
     * example, keywords "", type "2", timeType "today" and page 3 send type=2, time_type=today,
     * page=3 and pageSize=10.
     */
    private void requestMyTeamListFilter(String keywords, String type, String timeType, String startTime, String endTime, String direct, int page, int pageSize, Boolean clearData) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (!keywords.isEmpty()) {
            params.put("keywords", keywords);
        }
        if (!type.isEmpty()) {
            params.put("type", type);
        }
        if (!timeType.isEmpty()) {
            params.put("time_type", timeType);
        }
        if (!startTime.isEmpty()) {
            params.put("start_time", startTime);
        }
        if (!endTime.isEmpty()) {
            params.put("end_time", endTime);
        }
        if (!direct.isEmpty()) {
            params.put("direct", direct);
        }
        // Page and page size are always sent, even when every filter is empty.
        params.put("page", page);
        params.put("pageSize", pageSize);

        Call call = RestClient.builder()
                .url("/v1/member/new-member-list")
                .params(params)
                .loader(this)
                .success(response -> {
                    // Clearing before rendering makes the result start from an empty list.
                    if (clearData) {
                        myTeamManagerUserAdapter.getData().clear();
                        myTeamManagerUserAdapter.notifyDataSetChanged();
                    }
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("jdoe data = " + jsonObject);
                    MyTeamListModel myTeamListModel = new Gson().fromJson(JSON.toJSONString(jsonObject), MyTeamListModel.class);
                    // Forces the append-or-replace choice to follow clearData for this render,
                    // then restores the scroll flag so the next bottom check still sees the real
                    // direction; a clearing reload during a downward scroll therefore replaces
                    // rows yet leaves isLoadMore true.
                    boolean scrolledDown = isLoadMore;
                    isLoadMore = !clearData;
                    initTeamUserListAdapter(myTeamListModel);
                    isLoadMore = scrolledDown;

                })
                .error((code, msg) -> {
                    // A failed page is asked for again on the next load-more.
                    if (page == this.page && page > 1) {
                        // Steps back only while the failed page is still current and above 1: if
                        // page 3 fails while page is 3 it becomes 2, but if a search or filter
                        // reset page to 1 in the meantime, the field is left alone.
                        this.page--;
                    }
                    // After any rollback, the error is reported through GlobleError as in the
                    // other requests.
                    new GlobleError().onError(code, msg);
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Builds the launch intent for this screen, putting the int under the extra key "data".
     */
    public static Intent newInstance(Context context, int data) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    //接受修改用户  进度。
    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes only when no subscription is held, so returning to the screen repeatedly does
        // not stack handlers for the same event.
        if (compositeDisposable.size() == 0) {
            // Listens on RxBus tag 101; each MyteamUserQueryProgressModel event triggers a detail
            // request for one row.
            Disposable cartChangeEventId = RxBus.getDefault().toObservable(101, MyteamUserQueryProgressModel.class)
                    .subscribe(new Consumer<MyteamUserQueryProgressModel>() {
                        @Override
                        public void accept(MyteamUserQueryProgressModel eventDataType) throws Exception {
                            requestUserListProgress(eventDataType);
                        }
                    });
            compositeDisposable.add(cartChangeEventId);
        }

        // Every resume reloads the header counts and page 1 of the list with the current search
        // and filters, clearing the old rows.
        requestMyTeamManagerTopAdapter();
        page = 1;
        requestMyTeamListFilter(search, userLevelGradeType, timeType, startTime, endTime, userLevelType, page, 10, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so events no longer reach this destroyed activity.
        compositeDisposable.clear();
    }


    /**
     * Fetches one member's detail by the event's id and writes the plan, the getNorm values and
     * the getFact values into the row at the event's position; that position indexes the adapter's
     * current data, so it must still point at the same member when the response arrives.
     */
    private void requestUserListProgress(MyteamUserQueryProgressModel myteamUserQueryProgressModel) {
        Call call = RestClient.builder()
                .params("id", Integer.valueOf(myteamUserQueryProgressModel.getId()))
                .url("/v1/member/team-member-detail")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    LogUtils.d("jdoe data = " + jsonObject);
                    MyTeamUserListProgressModel myTeamUserListProgressModel = new Gson().fromJson(JSON.toJSONString(jsonObject), MyTeamUserListProgressModel.class);
                    //刷新列表
                    MyTeamListItemModel myTeamListItemModel = myTeamManagerUserAdapter.getData().get(myteamUserQueryProgressModel.getPosition());
                    myTeamListItemModel.setPlan(myTeamUserListProgressModel.getPlan());
                    myTeamListItemModel.setNormol_store_number(myTeamUserListProgressModel.getNorm().getStore_number());
                    myTeamListItemModel.setNormol_team_amount(myTeamUserListProgressModel.getNorm().getTeam_amount());
                    //这个团队里边员工数量
                    myTeamListItemModel.setTeam_amount(String.valueOf(myTeamUserListProgressModel.getFact().getTeam_amount()));
                    // The getFact figures are stored as strings via String.valueOf, matching the
                    // item's string setters.
                    myTeamListItemModel.setStore_number(String.valueOf(myTeamUserListProgressModel.getFact().getStore_number()));
                    myTeamListItemModel.setVip_number(String.valueOf(myTeamUserListProgressModel.getFact().getSvip_number()));
                    myTeamListItemModel.setGeneral_num(String.valueOf(myTeamUserListProgressModel.getFact().getGeneral_num()));
                    // Redraws the whole list rather than the single changed row.
                    myTeamManagerUserAdapter.notifyDataSetChanged();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    //筛选
    @OnClick(R2.id.ll_filter_all)
    void setIconFilterTeamClick() {
        //筛选
        clickFilter = !clickFilter;
        // Opening the panel hides the divider line; onSureClick and onBottomClick show it again.
        viewLine.setVisibility(View.GONE);
        mFillterWidget.setVisibility(View.VISIBLE);
        LogUtils.d("loadmore onLoadMoreRequested loadmoreview= " + myTeamManagerUserAdapter.getLoadMoreViewPosition());
        LogUtils.d("loadmore onLoadMoreRequested data= " + myTeamManagerUserAdapter.getData().size());
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * Only the codes are kept: the name and price arguments are just logged. The grade goes to the
     * type parameter and the level to direct, and the list restarts at page 1 with clearing.
     */
    @Override
    public void onSureClick(String userLevel, String userLevelName, String userLevelGrade, String userLevelGradeName, String userLevelGradeNamePrice, String timeType, String timeName, String timeStart, String timeEnd) {
        viewLine.setVisibility(View.VISIBLE);
        LogUtils.d("jdoe 用户级别 = " + userLevel);
        LogUtils.d("jdoe 用户级别 = " + userLevelName);
        LogUtils.d("jdoe 用户等级 = " + userLevelGrade);
        LogUtils.d("jdoe 用户等级 = " + userLevelGradeName);
        LogUtils.d("jdoe 注册时间 = " + timeType);
        LogUtils.d("jdoe 注册时间 = " + timeName);
        LogUtils.d("jdoe 开始时间 = " + timeStart);
        LogUtils.d("jdoe 结束时间 = " + timeEnd);
        isLoadMore = false;
        //获取条件
        userLevelGradeType = userLevelGrade;
        this.timeType = timeType;
        this.startTime = timeStart;
        this.endTime = timeEnd;
        this.userLevelType = userLevel;
        page = 1;

        requestMyTeamListFilter(search, userLevelGradeType, this.timeType, startTime, endTime, userLevelType, page, 10, true);
    }


    @Override
    public void onBottomClick() {
        // Only restores the divider; no filter field changes and no request is made here.
        viewLine.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the adapter's load-more callback and from the scroll listener. After a downward
     * scroll it advances page and requests without clearing, so rows are appended; otherwise
     * loading is ended when the load-more view sits at position 6 or lower.
     */
    @Override
    public void onLoadMoreRequested() {

        LogUtils.d("loadmore onLoadMoreRequested loadmoreview = " + myTeamManagerUserAdapter.getLoadMoreViewPosition());
        LogUtils.d("loadmore onLoadMoreRequested data= " + myTeamManagerUserAdapter.getData().size());

        if (isLoadMore) {
            LogUtils.d("loadmore onLoadMoreRequested start= ");
            // page is raised before the request so the error handler can step it back if this page
            // fails.
            page++;
            requestMyTeamListFilter(search, userLevelGradeType, this.timeType, startTime, endTime, userLevelType, page, 10, false);
        } else {
            if (myTeamManagerUserAdapter.getLoadMoreViewPosition() <= 6) {
                myTeamManagerUserAdapter.loadMoreEnd();
            }
        }
    }
}
