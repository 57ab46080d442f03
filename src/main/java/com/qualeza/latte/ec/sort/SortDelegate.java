/*
 * Shows a goods category screen. It fetches every category from the server, builds one title tab
 * and one BaseSortListDelege page for each top-level category, and links a MagicIndicator tab
 * strip to a ViewPager2. A "sort_index" event, plain or sticky, selects the tab whose category id
 * matches. If that event arrives before the tabs exist, the id waits in mCurrentId until showSort
 * applies it. A second request and the "cart_num_sort" event drive the cart-count badge in the
 * toolbar. Both network calls are added to the inherited mCalls list, and a view statistic is
 * recorded on every resume.
 */
package com.qualeza.latte.ec.sort;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.sort.adapter.SortSecondAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.joanzapata.iconify.widget.IconTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The view fields below are filled by SortDelegate_ViewBinding and set back to null by its unbind,
 * so they are usable only while bound.
 */
public class SortDelegate extends BaseFragment {

    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.iconCategroy)
    IconTextView mIconCategroy;
    @BindView(R2.id.et_search_view)
    SearchView mEtSearchView;
    @BindView(R2.id.iconShopCart)
    IconTextView mIconShopCart;
    @BindView(R2.id.layoutRight)
    BGABadgeLinearLayoutCompat mLayoutRight;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.fragment)
    ViewPager2 mViewPager;

    /**
     * Wired through SortDelegate_ViewBinding with a debouncing listener, and opens the search page
     * route through ARouter.
     */
    @OnClick(R2.id.et_search_view)
    void onSearchClick() {
        ARouter.getInstance().build("/pages/search/search").navigation();
    }
    /**
     * Opens the same search route as onSearchClick.
     */
    void onEdtSearchClick() {
        ARouter.getInstance().build("/pages/search/search").navigation();
    }
    /**
     * Posts a plain event with action "main_index" and data 2; whoever subscribes decides what
     * index 2 selects.
     */
    @OnClick(R2.id.iconShopCart)
    void onShopCartClick() {
        EventBus.getDefault().post(new MessageEvent("main_index", 2));
    }


    private SortSecondAdapter adapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_sort;
    }

    int sortId;

    /**
     * Pads the toolbar for the status bar, then starts both requests; the tabs and pages appear
     * only once the category response arrives.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        ARouter.getInstance().inject(this);
        LatteLogger.d("hh "+sortId);


        setStatusBarHeight(mLayoutToolbar);

        // Asynchronous, so mIds stays empty until showSort runs, and sort_index events received
        // meanwhile are parked in mCurrentId.
        getCategory();

        getCartNumber();

    }

    /**
     * Must run after showSort has filled mTitles, because the adapter's count and titles are read
     * from that list; adjust mode off lets the titles scroll instead of sharing the width equally.
     */
    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Matches the page count because showSort adds to mTitles and mDelegates in the
                // same loop.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,R.color.ec_text_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // The size is in points (COMPLEX_UNIT_PT), not sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps straight to its page without a smooth scroll;
                        // index is the final position captured for this title.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114));
                // A 1.5 pt line height is converted to pixels by AutoSizeUtils.
                linePagerIndicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 1.5f));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

    }

    /**
     * mTitles, mIds and mDelegates are parallel lists: position i in each refers to the same
     * top-level category.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Integer> mIds = new ArrayList<>();

    private ArrayList<Fragment> mDelegates = new ArrayList<>();


    /**
     * Sends a GET to v1/goods/category-all and passes the "data" array to showSort; failures go to
     * GlobleError.
     */
    private void getCategory() {


        final Call call = RestClient.builder()
                .url("v1/goods/category-all")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // With fastjson, a missing "data" key gives null, which showSort treats as
                        // zero categories.
                        JSONArray applys = JSON.parseObject(response).getJSONArray("data");

                        showSort(applys);

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    private void showSort(JSONArray datas) {
        // A null array counts as empty, so the loop is skipped but the indicator and adapter are
        // still set up with no pages.
        int size = datas == null ? 0 : datas.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = datas.getJSONObject(i);
            JSONObject first = object.getJSONObject("first");
            // Each item must hold a "first" object with "name" and "id" and a "second_data" array,
            // which is handed to the page as a JSON string.
            JSONArray array = object.getJSONArray("second_data");
            mTitles.add(first.getString("name"));
            // getIntValue yields 0 when "id" is absent.
            int id = first.getIntValue("id");
            mIds.add(id);
            BaseSortListDelege sortFragment = BaseSortListDelege.newInstance(id, array.toJSONString());
            mDelegates.add(sortFragment);

        }

        // Built only after the loop, so getCount sees the final title count.
        initMagicIndicator();
        ViewPager2Adapter aFragments = new ViewPager2Adapter(getActivity(), mDelegates);


        mViewPager.setAdapter(aFragments);
        // The next line sizes the pager's inner RecyclerView cache to the page count, so pages
        // scrolled off screen keep their views instead of being rebound.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
        ((RecyclerView) mViewPager.getChildAt(0)).setItemViewCacheSize(mDelegates.size());

        // -2 means no id is pending. Example: an id of 37 arrives before the response, so
        // mCurrentId is 37; with mIds [5, 12, 20, 37], getIndex returns 3, the pager scrolls there
        // and the sentinel is restored.
        if (mCurrentId != -2){
            int index = getIndex(mCurrentId);
            mViewPager.setCurrentItem(index, true);
            mCurrentId = -2;
        }


    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // When tabs are loaded, it switches at once. Otherwise the id is kept until showSort
        // builds the tabs.
        if ("sort_index".equals(action)) {
            // The data must be an Integer; anything else fails the cast, and null fails the
            // unboxing.
            int  dataId = (int) event.getData();
            if (mIds.size()>0){
                int index = getIndex(dataId);
                // Guards against views that have already been unbound.
                if (mViewPager != null){
                    mViewPager.setCurrentItem(index,false);
                }
            }else {
                mCurrentId = dataId;
            }

        }else if ("cart_num_sort".equals(action)){//购物车数量
            int messageNumber = (int) event.getData();
            shopCartNumber(messageNumber, android.R.color.white, 10, 8, R.color.ec_text_red_c20114);
        }
    }

    /**
     * Sentinel -2 marks no pending category; it is shared by both event handlers and showSort.
     */
    private int mCurrentId = -2;
    @Override
    public void onMessageEventSticky(MessageEvent event) {
        super.onMessageEventSticky(event);
        String action = event.getAction();
        if ("sort_index".equals(action)) {
            int  dataId = (int) event.getData();
            if (mIds.size()>0){
                int index = getIndex(dataId);
                if (mViewPager != null){
                    mViewPager.setCurrentItem(index,false);
                }
            }else {
                mCurrentId = (Integer) event.getData();
            }

        }
    }

    //内部类，切换fragment
    private static class MyViewPagerRunnable implements Runnable{

        /**
         * The pager is held weakly, so a pending runnable does not keep it alive; run does nothing
         * once it has been collected.
         */
        private WeakReference<ViewPager2> viewPager;
        private int index = 0;
        public MyViewPagerRunnable(ViewPager2 pager,int position){
            viewPager = new WeakReference<ViewPager2>(pager);
            index = position;
        }

        @Override
        public void run() {
            if (viewPager.get() != null) {
                viewPager.get().setCurrentItem(index, false);
            }
        }
    }

    /**
     * Linear search over mIds, comparing by value after unboxing. With mIds [5, 12, 20],
     * getIndex(20) is 2, and an unknown id such as 99 falls back to 0, the first tab.
     */
    private int getIndex(int id) {
        int index = 0;
        for (Integer idL : mIds) {
            if (idL == id) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * 获取购物车数量
     */
    private void getCartNumber() {
        // Sends a GET to v1/member/cart-num and reads "data" as an int, which is 0 when absent and
        // so hides the badge.
        final Call call = RestClient.builder()
                .url("v1/member/cart-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        int cart_number = JSON.parseObject(response).getIntValue("data");
                        shopCartNumber(cart_number, R.color.ec_text_red_c20114, 30, 2, android.R.color.white);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 显示购物车数量
     *
     * @param messageNumber   购物车数量
     * @param color           字体颜色
     * @param backgroundColor 背景颜色圆形
     * @param pd              padding
     */
    private void shopCartNumber(int messageNumber, int color, int pd, int pd2, int backgroundColor) {//间距还没处理
        // Only messageNumber is read: a positive count is shown as badge text, and zero or a
        // negative count hides the badge.
        if (messageNumber > 0) {
            mLayoutRight.showTextBadge(String.valueOf(messageNumber));
        } else {
            mLayoutRight.hiddenBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        addCollection("cart_list",StatisticAction.ACTION_VIEW, DataCoverUtil.coverToJson_byId(null), TimeUtils.getNowMills(), Latte.getConfiguration(ConfigKeys.USERID));


    }
}
