/*
 * Builds and drives the home screen fragment. On view binding it sends requests for the banner and
 * coupon, purchase bubbles, special-topic config, member profile, flash-sale slots and the notice
 * marquee; most replies come back through LiveData fields of IndexDelegate3VM that this fragment
 * observes and renders. The flash-sale reply triggers the first page of recommended goods, and
 * later pages come from the adapter's load-more callback, with `page` shared between the two.
 * Pull-to-refresh clears the list and sends every request again, while a sign-in or logout
 * EventBus message only sets a flag that makes the next onResume refresh. Bubble runnables are
 * stored in the view model, posted on a main-thread Handler, removed in onStop and dropped in
 * onDestroyView.
 */
package com.qualeza.latte.ec.main.delegate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.bean.KefuLatestMsgModel;
import com.qualeza.latte.ec.config.NavigationUtil;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.config.util.ViewShowCountUtils;
import com.qualeza.latte.ec.database.DatabaseManager;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.listenner.IndexClickListener3;
import com.qualeza.latte.ec.main.adapter.DataBean;
import com.qualeza.latte.ec.main.adapter.ImageNetAdapter;
import com.qualeza.latte.ec.main.adapter.IndexConfigAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.convert.IndexDataConverter;
import com.qualeza.latte.ec.message.CustomerServiceRequest;
import com.qualeza.latte.ec.mvvm.view.activity.H5LocalImActivity;
import com.qualeza.latte.ec.mvvm.viewmodel.IndexDelegate3VM;
import com.qualeza.latte.ec.share.SharePopuwindow;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.utils.CustomGridLayoutManager;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.MarqueTextView;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.ec.widget.SuperSwipeRefreshLayout;
import com.qualeza.latte.ec.widget.behavior.CustomCoordinatorLayout;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

//主页
@RuntimePermissions
public class IndexDelegate3 extends BaseFragment implements View.OnFocusChangeListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion {

    /**
     * Carousel filled by showBanner_V; onResume starts it, onPause stops it, and showBanner_V
     * starts it only when there is more than one banner.
     */
    @BindView(R2.id.banner)
    Banner itemBanner;
    @BindView(R2.id.rvConfig)
    RecyclerView listConfig;//专题种类列表
    @BindView(R2.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R2.id.toolbar)
    Toolbar mTbIndex;

    @BindView(R2.id.layoutToolbar)
    LinearLayoutCompat mLayoutToolbar;
    @BindView(R2.id.llNotice)
    LinearLayoutCompat llNotice;
    @BindView(R2.id.marqueeView)
    MarqueTextView marqueeView;
    @BindView(R2.id.iv_home_kefu)
    AppCompatImageView iv_home_kefu;
    @BindView(R2.id.edtSearchView)
    SearchView mEtSearchView;
    @BindView(R2.id.layoutTeamTitle)
    LinearLayoutCompat mLayoutTeamTitle;
    @BindView(R2.id.mTvTeamTitle)
    AppCompatTextView mTvTeamTitle;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mIndicator;
    AppCompatImageView topClickImg;
    @BindView(R2.id.layoutBanner)
    View mLayoutBanner;
    @BindView(R2.id.cl_top_xml)
    ConstraintLayout cl_top_xml;

    private PopupWindow popupWindow;
    private String avatar;
    private String userName;
    /**
     * One popup reused by every bubble run; each show also adds a weak reference to
     * viewModel.mPopupWindows so that onStop can dismiss it.
     */
    PopupWindow popupWindowNames;
    private Bitmap shareMini;
    private IndexRecyclerAdapter3 mAdapter;
    private UserProfile profile;
    private int memberLevel;
    /**
     * Buyer names from the bubble reply, shown one at a time by the names runnable. showNames
     * appends to this list and nothing in this class clears it, so names from earlier replies stay
     * in the rotation.
     */
    List<String> mStrings = new ArrayList<>();
    private String phone;
    private int currentColor;
    /**
     * Share image URLs from the latest home-top reply; qrCode builds one share entry for each of
     * them.
     */
    List<String> mShareImgs = new ArrayList<>();
    /**
     * Index of the name shown last. It starts at -1 so the first run shows index 0, and it wraps
     * back to 0 once it passes the end of mStrings.
     */
    private int nameIndex = -1;
    private int timeCount = 0;
    public static final int MAIN_INDEX = 0;
    /**
     * Vertical pixel position of the bubble popup inside the window. onBindView replaces the
     * initial value with 76 pt converted to pixels plus getStatusBarTitle().
     */
    private int top = 227;
    /**
     * Index of the flash-sale slot flagged is_checked, or -1 when none is flagged; showLimit and
     * initMagicIndicator1 both fall back to slot 0 for -1.
     */
    private int currentTimeIndex = -1;
    /**
     * Set by onMessageEvent on sign-in or logout and consumed by the next onResume, which reloads
     * the member level and runs onRefresh.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number of recommended goods. onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and getGoodsRecommond stores whatever page it is given.
     */
    private int page = 1;
    private int mScreenWidth = 0;
    /**
     * Last vertical offset reported by the app bar: 0 when fully expanded and negative while
     * collapsing.
     */
    private int appBarOffset;

    private IndexCallMannager indexCall;
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    /**
     * Makes sure the "好物推荐" title row is added only once, above the first page of recommendations;
     * onRefresh clears it so the next first page adds it again.
     */
    private boolean isAddGuess = false;
    private Handler mHandler;
    /**
     * Flash-sale items keyed by slot index. The navigator adapter receives this same map so that
     * selecting a slot can swap its items into the list.
     */
    private SparseArray<List<MultipleItemEntity>> mSkillData = new SparseArray<>();
    /**
     * One entity per flash-sale slot, rebuilt by showLimit. The scroll listener pins the indicator
     * only while this list is not empty.
     */
    ArrayList<MultipleItemEntity> titles = new ArrayList<>();
    /**
     * Limits the coupon popup to one showing per fragment instance; onRefresh does not reset it.
     */
    private boolean isShowCoupon = false;
    /**
     * Collects the set read in onPause, which is uploaded as a view-depth statistic and then
     * cleared.
     */
    private ViewShowCountUtils coutUtil = new ViewShowCountUtils();
    private long userId = 0;
    private boolean isLoadLast = false;
    /**
     * Holds canScrollVertically(-1), so true means the list can still move up, that is, it is not
     * at its top.
     */
    private boolean isTop = true;
    private IndexDelegate3VM viewModel;
    Disposable disposable = null;

    @BindView(R2.id.coordinatorLayout)
    CustomCoordinatorLayout mCoordinatorLayout;
    @BindView(R2.id.refreshLayout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerViewMain;


    @Override
    public Object setLayout() {
        // Layout resource id that BaseFragment inflates for this screen.
        return R.layout.delegate_index_wzg;
    }


    /**
     * 绘制完成之后 ---onBindView 方法
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        //初始化 view model
        viewModel = ViewModelProviders.of(this).get(IndexDelegate3VM.class);
        //顶部工具栏设置
        setStatusBarHeight(mLayoutToolbar);
        // Switches the status bar to dark icons on a light background so the toolbar content stays
        // readable.
        StatusBarUtil.StatusBarLightMode(getActivity());//设置白色底，黑色字
        //走马灯
        initLaBaMessage();
        //获取banner和优惠券
        getIndexTop();
        //购买气泡数据
        getPopData();
        //获取 配置
        getSpeicalConfig();

        //获取用户头像昵称会员登级
        getMemberTopInfo();
        //获取用户信息
        getUserInfo();
        // The adapter must exist before IndexCallMannager is built, because that object receives
        // it, and before the observers are attached, because the sale and recommendation handlers
        // add rows to it.
        IndexDataConverter mConvert = new IndexDataConverter();
        Typeface tp = Typeface.createFromAsset(_mActivity.getAssets(), "fonts/DIN-Medium.otf");
        mAdapter = IndexRecyclerAdapter3.create(mConvert);
        mAdapter.setTypefaceUse(tp);
        // RecyclerView accepts this only before the adapter gets an observer, so it has to come
        // before initRecyclerView attaches the adapter.
        mAdapter.setHasStableIds(true);
        indexCall = new IndexCallMannager(_mActivity, getContext(), mCalls, mAdapter);
        //获取秒杀列表
        getKillData(0);

        // Bound to the main looper so that the bubble runnables can touch views and show popups.
        mHandler = new Handler(Looper.getMainLooper());
        // An offset of 0 means the header is fully expanded. Pull-to-refresh is enabled only then,
        // so a downward drag on a collapsed header scrolls it back into view instead of starting a
        // refresh.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                if (verticalOffset >= 0) {
                    if (topClickImg.getVisibility() == View.VISIBLE) {
                        topClickImg.setVisibility(View.GONE);
                    }
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Moves the bubble below the toolbar, whatever height the status bar has on this device.
        top = AutoSizeUtils.pt2px(mContext, 76) + getStatusBarTitle();
        initRecyclerView();

        mScreenWidth = ScreenUtils.getScreenWidth();
        // With SCROLL plus ENTER_ALWAYS and ENTER_ALWAYS_COLLAPSED, the top block scrolls away
        // with the list and starts coming back as soon as the user scrolls down, not only when the
        // list reaches its top.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) cl_top_xml.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        cl_top_xml.setLayoutParams(layoutParams);
        // The observers are attached after the requests are sent; LiveData hands its latest value
        // to an observer that becomes active later, so replies that arrive first are still
        // rendered.
        observerAllKindsOfData();
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so it is called only while the fragment
     * is at least started, and it logs the raw JSON before handing it to a handler.
     */
    private void observerAllKindsOfData() {
        viewModel.topLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service 顶部数据 = " + json);
            handlerTopLiveData(json);
        });
        viewModel.popLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service 气泡数据 = " + json);
            handlerPopLiveData(json);
        });
        viewModel.specialLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service 专题数据 = " + json);
            // The special-topic reply is parsed and shown entirely by the view model, which fills
            // listConfig using this context.
            viewModel.handlerSpecialLiveData(json, listConfig, mContext);
        });
        viewModel.memberLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service member数据 = " + json);
            handlerMemberLiveData(json);
        });
        viewModel.killLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service killdata数据 = " + json);
            handlerKillLiveData(json);
        });
        viewModel.goodsRecommendLiveData.observe(this, json -> {
            LogUtils.d("IndexDelegate3 service 好物推荐数据 = " + json);
            // Passes -1 and 0, which selects the branch that appends the page to the bottom
            // instead of replacing an existing block.
            handlerRecommendLiveData(json, -1, 0);
        });
    }

    /**
     * 猜你喜欢
     */
    private void handlerRecommendLiveData(String json, int itemPosition, int goodsLoveCount) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            LogUtils.d("itfreashman goods recommond = " + data);
            JSONArray likeList = data.getJSONArray("likeList");
            // A missing likeList counts as an empty page, which takes the end-of-list branch
            // below.
            int itemSize = likeList == null ? 0 : likeList.size();
            if (!isAddGuess) {
                MultipleItemEntity itemEntity = IndexDataConver_BP.getBP_Index_bottom_Title("好物推荐");
                mAdapter.addData(itemEntity);
                isAddGuess = true;
            }
            List<MultipleItemEntity> goodsLoves = new ArrayList<>();
            for (int i = 0; i < itemSize; i++) {
                JSONObject itemObj = likeList.getJSONObject(i);
                List<MultipleItemEntity> single_labels = new ArrayList<>();
                JSONArray lable_list = itemObj.getJSONArray("lable_list");
                int lableCount = lable_list == null ? 0 : lable_list.size();
                for (int j = 0; j < lableCount; j++) {
                    MultipleItemEntity label_entity = IndexDataConver_BP.getBP_GusseLove_Label(lable_list.getJSONObject(j));
                    single_labels.add(label_entity);
                }
                // The item's index within this page is passed along with its label rows.
                MultipleItemEntity singleGoodsLoveEiten = IndexDataConver_BP.getBP_GusseLove_Detail(itemObj, single_labels, i);
                goodsLoves.add(singleGoodsLoveEiten);
            }
            if (itemSize == 0) {
                // Tells BaseQuickAdapter that no more pages exist; true hides the load-more footer
                // instead of showing an end message.
                mAdapter.loadMoreEnd(true);
                if (itemPosition > -1) {
                    List<MultipleItemEntity> entities = mAdapter.getData();
                    // Rows are removed from the back so earlier indexes do not shift. For example,
                    // itemPosition 10 and goodsLoveCount 4 give allCount 13 and remove rows 13,
                    // 12, 11 and 10 in that order.
                    int allCount = itemPosition + goodsLoveCount - 1;
                    for (int i = allCount; i >= itemPosition; i--) {
                        entities.remove(i);
                        mAdapter.notifyItemRemoved(i);
                    }
                }
                // On a first page with no goods, the adapter's own list is set again to rebind the
                // whole view.
                if (page == 1) { //刷新
                    List<MultipleItemEntity> entities = mAdapter.getData();
                    mAdapter.setNewData(entities);
                }
            } else {
                mAdapter.loadMoreComplete();
                // A footer is inflated for each non-empty page; onRefresh removes all footers
                // before the next first page.
                View view = LayoutInflater.from(mContext).inflate(R.layout.index_main_footer_view, null, false);
                mAdapter.setFooterView(view);
                if (itemPosition > -1) {
                    List<MultipleItemEntity> entities = mAdapter.getData();
                    // The old block is removed from the back as above, the new rows are appended
                    // to the end of the data list, and the old range is announced as changed.
                    for (int i = itemPosition + goodsLoveCount - 1; i >= itemPosition; i--) {
                        entities.remove(i);
                    }
                    entities.addAll(goodsLoves);//移除旧的后放入新加进来的
                    mAdapter.notifyItemRangeChanged(itemPosition, goodsLoveCount);
                } else {
                    mAdapter.addData(goodsLoves);//正常状态add 到底部
                }
            }
        } catch (Exception e) {
            // This also catches a reply without "data", which throws on data.getJSONArray, so the
            // adapter shows its failed state instead of crashing.
            e.printStackTrace();
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 秒杀列表
     *
     * @param json
     */
    private void handlerKillLiveData(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");//秒杀列表
            showLimit(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that cannot be parsed hides both the slot title and the indicator.
            mLayoutTeamTitle.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        }
        // After a refresh, or on first load, page is 1, so this fetches the first page.
        getGoodsRecommond(page, -1, 0);
    }

    /**
     * 会员部分(头像姓名会员登级)
     *
     * @param json
     */
    private void handlerMemberLiveData(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject data = jsonObject.getJSONObject("data");
        avatar = data.getString("avatar");
        userName = data.getString("nickname");
        if (TextUtils.isEmpty(userName)) {
            List<UserProfile> allCodes = DatabaseManager.getInstance().getDao().loadAll();
            if (allCodes != null && allCodes.size() > 0) {
                profile = allCodes.get(0);
                avatar = profile.getAvatar();
                userName = profile.getName();
                memberLevel = profile.getLevel();
                if (mAdapter != null) {
                    mAdapter.setmLevelType(memberLevel);
                }
            }
        }
        // Writes the name into NAME and the avatar into TITLE of each existing share entry;
        // setField returns the same entity, so it is put back at the same index.
        int i = 0;
        for (MultipleItemEntity multipleItemEntity : shareDatas) {
            multipleItemEntity.setField(CommonOb.MultipleFields.NAME, userName).setField(CommonOb.MultipleFields.TITLE, avatar);
            shareDatas.set(i, multipleItemEntity);
            i++;
        }
    }

    /**
     * 购买气泡数据显示
     *
     * @param json
     */
    private void handlerPopLiveData(String json) {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject data = jsonObject.getJSONObject("data");//气泡数据
        LogUtils.d("itfreashman getPopData data = " + data);
        // A missing names array is treated as zero names by showNames.
        showNames(data.getJSONArray("names"));
    }

    /**
     * 顶部Banner和优惠券
     *
     * @param json
     */
    private void handlerTopLiveData(String json) {

        //停止刷新
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject data = jsonObject.getJSONObject("data");//banner和优惠券
        //获取 banner显示
        showBanner_V(data);
        //优惠券
        showCoupon(data);
        // Cleared before refilling, so mShareImgs matches only the latest reply; a missing
        // share_imgs leaves it empty.
        mShareImgs.clear();
        //分享图片
        JSONArray share_imgs = data.getJSONArray("share_imgs");
        int shareCount = share_imgs == null ? 0 : share_imgs.size();
        for (int i = 0; i < shareCount; i++) {
            String item = share_imgs.getString(i);
            mShareImgs.add(item);
        }
    }

    /**
     * Loads the local profile before wiring the back-to-top button, which is looked up here by id.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataBaseMannager();
        //回顶部按钮
        topClickImg = view.findViewById(R.id.click_to_top);
        topClickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewMain != null) {
                    // true means the list is not yet at its top; only then is it scrolled back and
                    // the sale indicator shown again.
                    isTop = mRecyclerViewMain.canScrollVertically(-1);
                    if (isTop) {
                        scrollToTop(true);
                        mIndicator.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }


    /**
     * 从数据库读取信息
     */
    private void initDataBaseMannager() {
        try {
            List<UserProfile> allCodes = DatabaseManager.getInstance().getDao().loadAll();
            if (allCodes.size() > 0) {
                UserProfile profile = allCodes.get(0);
                userName = profile.getName();
                avatar = profile.getAvatar();
                phone = profile.getPhone();
                if (phone == null || phone.isEmpty()) {
                    String pushAlias = AccountManager.getPushAlias();
                    LattePreference.addCustomAppProfile("login_token", "");
                    LogUtils.d("login_token 重置token = logout");
                    AccountManager.setSignState(false);
                    if (!TextUtils.isEmpty(pushAlias)) {
                        AccountManager.setPushAlias("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.edtSearchView)
    void onEdtSearchClick() {
        // Opens the search page through ARouter, then sets the enter and exit animations for that
        // transition.
        ARouter.getInstance().build("/pages/search/search").navigation();
        _mActivity.overridePendingTransition(R.anim.move_in, R.anim.move_out);
    }


    @OnClick(R2.id.iv_home_kefu)
    void homeJumpKefu() {
        Intent intent = null;
        if (AccountManager.isSignIn()) {
            intent = new Intent(mContext, H5LocalImActivity.class);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/mine/sign").navigation();
        }
    }


    /**
     * Copies the member level of the first stored profile into memberLevel and the adapter. When
     * onBindView calls this, the adapter for the new view has not been created yet, hence the null
     * check.
     */
    private void getUserInfo() {
        List<UserProfile> allCodes = null;
        allCodes = DatabaseManager.getInstance().getDao().loadAll();
        if (allCodes != null && allCodes.size() > 0) {
            profile = allCodes.get(0);
            memberLevel = profile.getLevel();
            if (mAdapter != null) {
                mAdapter.setmLevelType(memberLevel);
            }
        }
    }

    /**
     * Connects the list to mAdapter and sets up the span logic, refresh and load-more callbacks
     * and the scroll listener that controls indicator pinning. It needs mAdapter and viewModel to
     * be set first.
     */
    private void initRecyclerView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerViewMain.setAdapter(mAdapter);
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        mRecyclerViewMain.setItemViewCacheSize(20);
        mRecyclerViewMain.setDrawingCacheEnabled(true);
        mRecyclerViewMain.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // With no item animator, the in-place removals and inserts done elsewhere apply
        // immediately without animation.
        mRecyclerViewMain.setItemAnimator(null);
        mAdapter.setParentDelegate(this);

        mRecyclerViewMain.addItemDecoration(new SortGridDecoration(mContext, 8));
        // The grid has viewModel.MAX_GRIDE_VIEW_NUMBER spans, and each row takes as many spans as
        // its SPAN_SIZE field says.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(getContext(), viewModel.MAX_GRIDE_VIEW_NUMBER) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                //try/catch主要是防止崩溃
                try {
                    // An IndexOutOfBoundsException from the layout pass is printed and swallowed,
                    // so that pass is skipped instead of crashing the screen.
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the data, such as the footer or the load-more view, take the full
                // width.
                if (position < mAdapter.getData().size()) {
                    // Every data row must carry an Integer SPAN_SIZE; a missing one fails on
                    // unboxing.
                    return (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                } else {
                    return viewModel.MAX_GRIDE_VIEW_NUMBER;
                }
            }
        });
        mRecyclerViewMain.setLayoutManager(manager);
        mRecyclerViewMain.setHasFixedSize(true);
        mRecyclerViewMain.addOnItemTouchListener(new IndexClickListener3(this));
        // Load-more is registered but stays off until getGoodsRecommond turns it on, so it cannot
        // fire before the first page has been requested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerViewMain);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewMain);
        mAdapter.setEnableLoadMore(false);
        mRecyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                LatteLogger.d("ztt: dy = " + Math.abs(dy));
                // During a fling, a first visible row of type 104 pins the indicator with
                // EXIT_UNTIL_COLLAPSED; any other type makes it scroll away with SCROLL.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Guards against an empty list, where findFirstVisibleItemPosition returns -1.
                    if (mAdapter.getData().size() > 0 ){
                        MultipleItemEntity entity = mAdapter.getData().get(firstVisibleItem);
                        if (entity.getItemType() == 104) {
                            LatteLogger.d("ztt:222= 吸顶");
                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIndicator.getLayoutParams();
                            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                            mIndicator.setLayoutParams(params);
                        } else {
                            LatteLogger.d("ztt:222= 不吸顶");
                            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIndicator.getLayoutParams();
                            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                            mIndicator.setLayoutParams(params);
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The back-to-top button shows only while the list is idle and hides as soon as it
                // starts moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (topClickImg.getVisibility() == View.GONE) {
                        topClickImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (topClickImg.getVisibility() == View.VISIBLE) {
                        topClickImg.setVisibility(View.GONE);
                    }
                }

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Despite its name, this holds the first visible position.
                int lastPosition = layoutManager.findFirstVisibleItemPosition();
                LatteLogger.d("ztt:lastPosition=" + lastPosition);
                // When idle or dragging, the indicator is pinned at position 0 or on a type 104
                // row, but only if slots exist; it is unpinned only while it is visible.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    if (lastPosition < mAdapter.getData().size()&&lastPosition>=0) {
                        MultipleItemEntity entity = mAdapter.getData().get(lastPosition);
                        if (entity.getItemType() == 104||lastPosition ==0) {
                            if (mIndicator != null&&titles.size()>0) {
                                LatteLogger.d("ztt:lastPosition=  吸顶");
                                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIndicator.getLayoutParams();
                                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                                mIndicator.setLayoutParams(params);
                            }
                        } else {
                            if (mIndicator != null && mIndicator.getVisibility() == View.VISIBLE) {
                                LatteLogger.d("ztt:lastPosition=  不吸顶");
                                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIndicator.getLayoutParams();
                                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                                mIndicator.setLayoutParams(params);
                            }
                        }

                    }
                }
            }
        });
    }

    private void getMemberTopInfo() {
        // The member profile reply is delivered to memberLiveData and handled by
        // handlerMemberLiveData.
        viewModel.loadDataWithLiveDataNoLoading("v1/member/member-profile", null, mCalls, "get", viewModel.memberLiveData);
    }

    /**
     * 获取顶部
     */
    private void getIndexTop() {
        // The banner, coupon and share-image reply goes to topLiveData, which handlerTopLiveData
        // renders.
        viewModel.loadDataWithLiveDataNoLoading("v1/index/home-top", viewModel.topParams(), mCalls, "get", viewModel.topLiveData);
    }

    /**
     * 泡泡
     */
    private void getPopData() {
        // The bubble-name reply goes to popLiveData, which handlerPopLiveData renders.
        viewModel.loadDataWithLiveDataNoLoading("v1/index/home-bottom", null, mCalls, "get", viewModel.popLiveData);
    }


    //获取秒杀数据
    private void getKillData(final int type) {
        // The slot reply goes to killLiveData; its handler then requests the first page of
        // recommendations.
        viewModel.loadDataWithLiveDataNoLoading("v1/index/seckill-list", viewModel.killParams(), mCalls, "get", viewModel.killLiveData);
    }


    /**
     * Stores page2 in page before sending, so load-more and refresh share one counter, and enables
     * load-more now that a page is in flight.
     */
    public void getGoodsRecommond(final int page2, final int position, final int goodsLoveCount) {
        page = page2;
        mAdapter.setEnableLoadMore(true);
        viewModel.loadDataWithLiveDataNoLoading("v1/index/home-like", viewModel.goodsRecommendParams(page), mCalls, "get", viewModel.goodsRecommendLiveData);
    }

    /**
     * 显示优惠卷
     *
     * @param json
     */
    private void showCoupon(JSONObject json) {
        JSONObject couponJson = json.getJSONObject("coupon");
        if (couponJson != null) {
            String thumb = couponJson.getString("thumb");//优惠卷图片
            if (!TextUtils.isEmpty(thumb) && !isShowCoupon) {
                isShowCoupon = true;
                IndexCouponWindow window = new IndexCouponWindow(mContext, thumb);
                window.setListener(new IndexCouponWindow.OnPicClickListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
                        window.dismiss();
                    }
                });
                window.showPopupWindow();
            }
        }
    }

    /**
     * Lets other code set isLoadLast; onRefresh resets it to false.
     */
    public void setLoadLast(boolean loadLast) {
        isLoadLast = loadLast;
    }

    /**
     * Adds new names to mStrings and, unless bubbles are already scheduled, builds the show and
     * dismiss runnables and posts them: a bubble at once and its dismissal 2000 ms later. The
     * runnables do not repost themselves; onResume posts them again after onStop removes them.
     * With names A and B, successive runs show A, then B, then A again.
     */
    private void showNames(JSONArray itemData) {
        int nameCount = itemData != null ? itemData.size() : 0;
        for (int i = 0; i < nameCount; i++) {
            String item = itemData.getString(i);
            mStrings.add(item);
        }
        LogUtils.d("runnableAdded showNames = " + mStrings.size());
        //判断是否已添加购买气泡任务
        if (!viewModel.runnableAdded) {
            // The delay shown in the bubble is 6 to 15 seconds (nextInt(10) gives 0..9, plus 6).
            // It is drawn once, when the runnable is first built, and the runnable is kept in the
            // ViewModel, so every later bubble repeats that same number until this fragment's
            // view is recreated.
            int time = new Random().nextInt(10) + 6;
            // Each runnable is built only once per fragment view. Later calls, including after a
            // refresh, reuse the stored one.
            if (viewModel.mRunnableNames == null) {
                viewModel.mRunnableNames = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("runnableAdded mRunnableNames = ");
                        nameIndex++;
                        if (nameIndex >= mStrings.size()) {
                            nameIndex = 0;
                        }
                        // A fresh view is inflated for every run, so the text always matches the
                        // current name.
                        View view = LayoutInflater.from(_mActivity.getApplicationContext()).inflate(R.layout.dialog_index_radom, null);
                        AppCompatTextView tvRandom = view.findViewById(R.id.tvRandom);
                        tvRandom.setText(mStrings.size() <= 0 ? "" : mStrings.get(nameIndex) + "于" + time + "秒前购买了一件商品");
                        // Created once and then reused; later runs only replace its content view.
                        if (popupWindowNames == null) {
                            popupWindowNames = new PopupWindow(mContext);
                        }
                        popupWindowNames.setContentView(view);
                        popupWindowNames.setBackgroundDrawable(null);
                        popupWindowNames.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindowNames.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindowNames.setAnimationStyle(R.style.pop_animation);
                        if (mSwipeRefreshLayout != null) {
                            // NO_GRAVITY places the popup 12 pt from the left and top pixels from
                            // the top of the window; the anchor only supplies that window.
                            popupWindowNames.showAtLocation(mSwipeRefreshLayout, Gravity.NO_GRAVITY, AutoSizeUtils.pt2px(mContext, 12), top);
                            // A new weak reference is added on every show, so onStop can dismiss
                            // each popup still alive.
                            viewModel.mPopupWindows.add(new WeakReference<>(popupWindowNames));
                        }
                    }
                };
            }

            // Dismisses the shared popup if it is showing; it is built once, like the names
            // runnable.
            if (viewModel.mRunnableDismiss == null) {
                viewModel.mRunnableDismiss = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("runnableAdded mRunnableDismiss = ");
                        if (popupWindowNames != null && popupWindowNames.isShowing()) {
                            popupWindowNames.dismiss();
                        }
                    }
                };
            }
            // With no names nothing is posted, but the flag below is still set, so bubbles wait
            // until onStop or a refresh clears it.
            if (mStrings.size() > 0) {
                mHandler.post(viewModel.mRunnableNames);
                mHandler.postDelayed(viewModel.mRunnableDismiss, 2000);
            }
            viewModel.runnableAdded = true;
        }

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting; for example, after the first page, page goes
        // from 1 to 2.
        page++;
        LogUtils.d("IndexDelegate3 loadmore = " + page);
        getGoodsRecommond(page, -1, 0);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        timeCount = 0;
        currentTimeIndex = -1;
        page = 1;
        isLoadLast = false;
        isAddGuess = false;
        viewModel.runnableAdded = false;
        mAdapter.removeAllFooterView();
        // The data is cleared in place and announced before a new empty list is set, so the
        // RecyclerView never holds positions that no longer exist.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.setEnableLoadMore(true);
        getIndexTop();
        getPopData();
        getKillData(0);
        getSpeicalConfig();
        getUserInfo();
        initLaBaMessage();
        getUnreadLatestAgentMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadLatestAgentMsg();

        // The delay moves the emission off the main thread and observeOn brings it back, so the
        // consumer runs after onResume returns; the emitted string is not used.
        final Observable<String> stringObservable = Observable
                .just("Amit")
                .delay(0, TimeUnit.SECONDS);

        stringObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // isVisible is checked because the fragment may be hidden by the time the
                        // consumer runs.
                        if (isVisible() && marqueeView != null) {
                            marqueeView.setSelected(true);
                            marqueeView.setMarqueeEnable(true);
                            marqueeView.requestFocus();
                        }
                    }
                });

        itemBanner.start();

        // The configured USERID must be an Integer; a missing value fails the unboxing cast.
        addCollection("index", StatisticAction.ACTION_VIEW, DataCoverUtil.coverToJson_byId(null), TimeUtils.getNowMills(),
                (int) Latte.getConfiguration(ConfigKeys.USERID));
        LatteLogger.d("ztt:isRefresh on" + isRefresh);

        // Handles a refresh queued by onMessageEvent. The member level comes from the stored
        // profile's type, or is 1 when no profile is stored, and then the whole page is reloaded.
        if (isRefresh) {
            LatteLogger.d("ztt:isRefresh=" + isRefresh);
            isRefresh = false;
            List<UserProfile> allCodes = null;
            try {
                allCodes = DatabaseManager.getInstance().getDao().loadAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (allCodes != null && allCodes.size() > 0) {
                profile = allCodes.get(0);
                memberLevel = profile.getType();
                if (mAdapter != null) {
                    mAdapter.setmLevelType(memberLevel);
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.setmLevelType(1);
                }
            }
            onRefresh();
        }
        // Reposts bubbles only if showNames has already built the runnables. The bubble shows
        // after 2000 ms and is dismissed at 3000 ms, so it stays visible for about 1000 ms.
        if (!viewModel.runnableAdded) {
            if (viewModel.mRunnableNames != null) {
                LogUtils.d("runnableAdded onResume = ");
                if (mStrings.size() > 0) {
                    mHandler.postDelayed(viewModel.mRunnableNames, 2000);
                    mHandler.postDelayed(viewModel.mRunnableDismiss, 3000);
                }
                viewModel.runnableAdded = true;
            }

        }
        // Posts the "index_navigation_msg" action with empty data on the default EventBus.
        EventBus.getDefault().post(new MessageEvent("index_navigation_msg", ""));
    }

    @Override
    public void onStop() {
        super.onStop();
        int size = viewModel.mPopupWindows.size();
        for (int i = 0; i < size; i++) {
            WeakReference<PopupWindow> mPopupWindow = viewModel.mPopupWindows.get(i);
            if (mPopupWindow.get() != null) {
                mPopupWindow.get().dismiss();
            }
        }
        if (viewModel.runnableAdded) {
            LogUtils.d("runnableAdded onStop = ");
            mHandler.removeCallbacks(viewModel.mRunnableNames);
            mHandler.removeCallbacks(viewModel.mRunnableDismiss);
            viewModel.runnableAdded = false;
        }
    }


    @Override
    public void onPause() {
        itemBanner.stop();
        //数据上传
        Set<Integer> mViewSet = coutUtil.getOpenSet();
        if (mViewSet != null && mViewSet.size() > 0) {
            addCollection("index", StatisticAction.ACTION_VIEW_DEPTH, DataCoverUtil.converToJson_OpenNumber(mViewSet), TimeUtils.getNowMills(),
                    (int) Latte.getConfiguration(ConfigKeys.USERID));
            coutUtil.getOpenSet().clear();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Pauses all Glide image requests tied to the host activity.
        super.onDestroy();
        Glide.with(_mActivity).pauseAllRequests();
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setOnRefreshListener(null);
        viewModel.mRunnableNames = null;
        viewModel.mRunnableDismiss = null;
        super.onDestroyView();
    }

    //秒杀时段及商品
    private void showLimit(JSONArray limit) {
        LogUtils.d("itfreashman showLimit:" + limit);
        titles.clear();
        int count = limit.size();
        if (count == 0) {
            mLayoutTeamTitle.setVisibility(View.GONE);
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(300)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            mAdapter.addData(0, entity);
        } else {

            mLayoutTeamTitle.setVisibility(View.VISIBLE);

            for (int i = 0; i < count; i++) {
                JSONObject item = limit.getJSONObject(i);
                ArrayList<MultipleItemEntity> items = new ArrayList<>();
                // When process is 1, TIME holds end_time, otherwise start_time; a slot with
                // process 0, start_time S and end_time E stores S.
                int process = item.getIntValue("process");//正在抢购
                int isCurrent = item.getIntValue("is_checked");
                String title = item.getString("time");
                String name = item.getString("name");
                Long time;
                if (process == 1) {
                    time = item.getLongValue("end_time");
                } else {
                    time = item.getLongValue("start_time");
                }
                // When several slots are flagged, the last flagged one wins.
                if (isCurrent == 1) {
                    currentTimeIndex = i;
                }

                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                        .setField(CommonOb.MultipleFields.TITLE, item.getString("time"))
                        .setField(CommonOb.MultipleFields.NAME, item.getString("name"))
                        .setField(CommonOb.MultipleFields.TIME, process == 1 ? item.getLongValue("end_time") : item.getLongValue("start_time"))
                        .setField(CommonOb.MultipleFields.TAG, isCurrent)//是否是当前
                        .setField(CommonOb.MultipleFields.STATUS, process)
                        .build();

                titles.add(entity);
                JSONArray itemData = item.getJSONArray("goodsData");

                //抢购商品
                List<MultipleItemEntity> bp_skillData = new IndexDataConver_BP().getBP_SkillData(itemData);
                LogUtils.d("itfreashman bp_skillData:" + bp_skillData.size());
                // put overwrites keys 0 to count - 1 on each reply.
                mSkillData.put(i, bp_skillData);
            }
            LogUtils.d("itfreashman mSkillData:" + mSkillData.size());
            // With no flagged slot, slot 0 is shown; with slots flagged at index 2, the items of
            // slot 2 are inserted.
            currentTimeIndex = currentTimeIndex == -1 ? 0 : currentTimeIndex;
            List<MultipleItemEntity> list = mSkillData.get(currentTimeIndex);
            // Index 0 puts the sale items before any rows already in the adapter.
            mAdapter.addData(0, list);
        }

        //秒杀菜单
        if (titles.size() != 0) {
            mIndicator.setVisibility(View.VISIBLE);
            initMagicIndicator1(titles);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }


    //Banner 轮播
    private void showBanner_V(JSONObject json) {
        JSONArray banners = json.getJSONArray("banners");//BANNER
        final List<MultipleItemEntity> bp_banners = new ArrayList<>();
        int bannerCount = banners != null ? banners.size() : 0;
        if (bannerCount > 0) {
            mLayoutBanner.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerCount; i++) {
                JSONObject item = banners.getJSONObject(i);
                final String mainColor = item.getString("main_color");
                MultipleItemEntity bp_banner = IndexDataConver_BP.getBP_Banner(item);
                bp_banners.add(bp_banner);
                if (i == 0) {
                    currentColor = Color.parseColor(EmptyUtils.isEmpty(mainColor) ? "#42CEE4" : mainColor);
                }
            }
            itemBanner.setAdapter(new ImageNetAdapter(DataBean.getTestData3(bp_banners), mContext, itemBanner, _mActivity));
            itemBanner.setIndicator(new RectangleIndicator(mContext));
            itemBanner.setIndicatorNormalWidth((int) BannerUtils.dp2px(15));
            itemBanner.setIndicatorNormalColor(Color.parseColor("#55ffffff"));
            itemBanner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
            itemBanner.setIndicatorSpace((int) BannerUtils.dp2px(4));
            // Each banner page stays for 5000 ms before the carousel advances.
            itemBanner.setLoopTime(5000L);
            itemBanner.setIndicatorRadius(0);
            // Records a click statistic first. Signed-in users are routed by the banner's TEXT
            // when its TAG is empty, or by the whole entity otherwise; signed-out users are sent
            // to the sign-in route.
            itemBanner.setOnBannerListener((adapter, position) -> {

                //上传数据
                addCollection("index_banner", StatisticAction.ACTION_CLICK, DataCoverUtil.converToJson_byBanner(bp_banners.get(position)), TimeUtils.getNowMills(),
                        (int) Latte.getConfiguration(ConfigKeys.USERID));
                String text = (String) bp_banners.get(position).getField(CommonOb.MultipleFields.TEXT);
                String tag2 = (String) bp_banners.get(position).getField(CommonOb.MultipleFields.TAG);
                if (AccountManager.isSignIn()) {
                    if (TextUtils.isEmpty(tag2)) {
                        NavigationUtil.redirtBanner(mContext, (String) bp_banners.get(position).getField(CommonOb.MultipleFields.TEXT));
                    } else {
                        NavigationUtil.redirt(mContext, bp_banners.get(position));
                    }
                } else {
                    LogUtils.d("itfreashman 第一次没有登录弹出登录页面");
                    ARouter.getInstance().build("/mine/sign").navigation();
                }

            });
            // Autoplay starts here only with more than one banner, although onResume calls start
            // regardless.
            if (bannerCount > 1) {
                itemBanner.start();
            }
        }
    }

    /**
     * Reads the user id from the first stored profile, keeping the previous value if none can be
     * read, and encodes API_HOST + "h5/index.html?uid=" + id as a 100 by 100 QR bitmap. It builds
     * one share entry per share image, so with no images the share list is empty, and it shows the
     * share popup when asked.
     */
    public void qrCode(final boolean showWindow) {
        try {
            List<UserProfile> allCodes = DatabaseManager.getInstance().getDao().loadAll();
            if (allCodes.size() > 0) {
                userId = allCodes.get(0).getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = (String) Latte.getConfiguration(ConfigKeys.API_HOST);
        shareMini = QRCodeUtil.createQRCodeBitmap(url + "h5/index.html?uid=" + userId, 100, 100,
                "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        int shareSize = mShareImgs.size();
        shareDatas.clear();
        for (int i = 0; i < shareSize; i++) {
            shareDatas.add(IndexDataConver_BP.getBP_Qc(shareMini, mShareImgs, userName, avatar, i));
        }

        if (showWindow) {
            showShareWindow();
        }
    }


    private void showShareWindow() {
        // A save request goes through the generated PermissionsDispatcher helper, which calls
        // saveBitmap only once WRITE_EXTERNAL_STORAGE is granted.
        SharePopuwindow popuwindow = new SharePopuwindow(mContext, shareDatas);
        popuwindow.setListener(new SharePopuwindow.OnShareLisener() {
            @Override
            public void onSave(Bitmap bitmap, String orderNo) {
                IndexDelegate3PermissionsDispatcher.saveBitmapWithPermissionCheck(IndexDelegate3.this, bitmap, orderNo);
            }
        });
        popuwindow.showPopupWindow();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ARouter.getInstance().build("/pages/search/search").navigation();
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveBitmap(Bitmap bitmap, String orderNo) {
        String bitmapPath = new ShareBitmapLayout(mContext).createShareFileByUtil(bitmap, orderNo);
        showMessage("图片保存成功到：" + bitmapPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission result to the generated dispatcher so it can run or cancel the
        // pending save.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IndexDelegate3PermissionsDispatcher.onRequestPermissionsResult(IndexDelegate3.this, requestCode, grantResults);
    }

    void saveShowRationale(final PermissionRequest request) {
        // Shows a dialog explaining the request, where the user can continue or cancel it.
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("权限被拒绝");
    }

    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        final String refreshTag = event.getAction();
        if (refreshTag.equals("sign_in") || refreshTag.equals("logout_token") || refreshTag.equals("logout")) {
            avatar = "";
            userName = "";
            LatteLogger.d("ztt:isRefresh = onMessageEvent" + isRefresh);
            isRefresh = true;
        } else {
            if (refreshTag.equals("message_num_refresh") || refreshTag.equals("message_num_refresh_all")) {
            } else if (refreshTag.equals("user_info")) {
                initDataBaseMannager();
            } else if (refreshTag.equals("click_top")) {
                int index = (int) event.getData();
                if (index == 0) {
                    isTop = mRecyclerViewMain.canScrollVertically(-1);
                    if (isTop) {
                        scrollToTop(true);
                    }
                }
            } else if ("auto_switch_home".equals(refreshTag)) {
                mIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initMagicIndicator1(ArrayList<MultipleItemEntity> items) {
        // Creates a new navigator for the current slots on each call. Its adapter receives
        // mSkillData, mAdapter and this fragment as the scroll callback, so it can swap slot items
        // and scroll the list; the helper then selects the current slot, or slot 0 when none is
        // flagged.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        MyCommonNavigatorAdapter adapter = new MyCommonNavigatorAdapter(mContext, items, mSkillData, mAdapter, mFragmentContainerHelper, currentTimeIndex);

        adapter.setScrollToPosition(this);
        adapter.setUpdateTextViewListener(new MyCommonNavigatorAdapter.UpdateTextViewListener() {
            @Override
            public void update(String str) {
            }
        });
        commonNavigator.setAdapter(adapter);

        mIndicator.setNavigator(commonNavigator);

        mFragmentContainerHelper.attachMagicIndicator(mIndicator);
        mFragmentContainerHelper.handlePageSelected(currentTimeIndex == -1 ? 0 : currentTimeIndex);
    }


    public void setMessage(int position, int itemView, MultipleItemEntity entity, int index) {
        // Passes row actions straight to indexCall, which was built around this fragment's adapter
        // and calls.
        indexCall.setMessage(position, itemView, entity, index);
    }

    /**
     * Passes the price, product id and quantity straight to indexCall.
     */
    public void checkSku(int ptPrice, int proId, int proNum) {
        indexCall.checkSku(ptPrice, proId, proNum);
    }

    @Override
    public void scrollToPosition() {
        mRecyclerViewMain.scrollToPosition(0);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 回到顶部
     */
    public void scrollToTop(boolean isTop) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            if (isTop) {
                mRecyclerViewMain.scrollToPosition(0);
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            } else {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-mAppBar.getHeight());
            }
        }
    }

    /**
     * Last notice text received, compared with each new reply so that unchanged text is not set on
     * the marquee again.
     */
    private StringBuilder message = new StringBuilder(20);

    /**
     * Fetches the notice text with a direct callback rather than LiveData. A null data fails in
     * StringBuilder.replace, and the catch then hides the notice. Empty text hides the notice bar,
     * and any error reply hides it too.
     */
    private void initLaBaMessage() {
        final Call call = RestClient.builder().url("v1/setting/notice").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String data = jsonObject.getString("data");
                    LogUtils.d("itfreashman laba message = " + data);
                    // Setting identical text again is skipped, so a running marquee is not
                    // restarted.
                    if (!message.toString().equals(data)) {
                        marqueeView.setText(data);
                        LogUtils.d("itfreashman laba message show = ");
                    }
                    message.replace(0, message.length(), data);
                    LogUtils.d("itfreashman laba message result = " + message.toString());
                    if (TextUtils.isEmpty(data)) {
                        llNotice.setVisibility(View.GONE);
                    } else {
                        llNotice.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (llNotice != null) {
                        llNotice.setVisibility(View.GONE);
                    }
                }
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                if (llNotice != null) {
                    llNotice.setVisibility(View.GONE);
                }
            }
        }).build().get();
        // The call is added to the fragment's shared call list, like the other requests.
        mCalls.add(call);
    }

    /**
     * Replaces the view model's special-topic adapter and empties its list before sending the
     * request, so the reply handler starts from an empty list.
     */
    public void getSpeicalConfig() {
        viewModel.specialTopicAdapter = new IndexConfigAdapter(viewModel.configSpecialList);
        viewModel.configSpecialList.clear();
        viewModel.loadDataWithLiveDataNoLoading("v1/index/special-active-config", null, mCalls, "get", viewModel.specialLiveData);
    }

    /**
     * Updates the support-chat icon from the latest agent messages. It returns early if the
     * fragment is not added, and it sends a request only when a stored profile has a positive user
     * id; an unread count of 0 shows the plain icon and any other count shows the red one.
     */
    private void getUnreadLatestAgentMsg() {
        Log.d("MessageTypeDelegate", "isAdded: " + isAdded() + ", " + isVisible() + ", " + isDetached());
        if (!isAdded()) {
            return;
        }
        long userId = 0L;
        CustomerServiceRequest customerRequest = new CustomerServiceRequest();
        try {
            List<UserProfile> allCodes = DatabaseManager.getInstance().getDao().loadAll();
            if (allCodes.size() > 0) {
                UserProfile profile = allCodes.get(0);
                userId = profile.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userId > 0) {
            Call call = customerRequest.getAgentMsgHistoriesByPage(1, userId, new CustomerServiceRequest.SuccessKefuListener() {
                @Override
                public void onSuccess(KefuLatestMsgModel model) {

                    if (model != null) {
                        int unreadNum = model.getUnread();
                        iv_home_kefu.setImageResource(unreadNum == 0 ? R.mipmap.icon_home_kefu : R.mipmap.icon_home_kefu_red);
                    }
                }
            });
            mCalls.add(call);
        }
    }
}
