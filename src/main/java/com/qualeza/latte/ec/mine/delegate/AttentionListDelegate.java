/*
 * Shows shop traffic: a list of summary rows at the top and two tabs over a view pager. The
 * summary rows come from visitors-summary, and a row click opens a time-details screen. initTitles
 * puts two labels into mTitles and two fragments into mDelegates in matching order.
 * initMagicIndicator draws the tabs from mTitles through mCommonNavigatorAdapter. getVisterNumber
 * later rewrites those labels with counts and redraws them, so mTitles is shared state between the
 * navigator and that request. Each request's Call is registered in mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.activity.ShopFlowTimeDetailsActivity;
import com.qualeza.latte.ec.bean.ShopFlowTopModel;
import com.qualeza.latte.ec.mine.adapter.ShopFlowAdapter;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class AttentionListDelegate extends BaseActivity {


    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager2)
    ViewPager2 mViewPager;
    @BindView(R2.id.recycle_shop)
    RecyclerView recycle_shop;
    @BindView(R2.id.cl_visit_person)
    ConstraintLayout cl_visit_person;
    @BindView(R2.id.include_line)
    View include_line;
    /**
     * Adapter for the summary rows at the top; it is built in initShopTopAdapter and filled by
     * getTopDataStatistics.
     */
    private ShopFlowAdapter shopFlowAdapter;

    /**
     * Tab labels read by mCommonNavigatorAdapter. Entry i labels page i of mDelegates, so both
     * lists must keep the same order and length.
     */
    private AbstractList<String> mTitles = new ArrayList<>();

    /**
     * Pages for the view pager, one per tab.
     */
    private List<Fragment> mDelegates = new ArrayList<>();

    public static Intent newInstance(Context context) {
        return new Intent(context, AttentionListDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_attention_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.StatusBarLightMode(this);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText(getString(R.string.top_navigation_title_shop_flow_water));
        // initRecycle gives the list a layout manager before the adapter is set. initTitles must
        // come before initMagicIndicator so the navigator sees both titles when it is attached.
        initRecycle();
        initShopTopAdapter();
        getTopDataStatistics();
        initTitles();
        initMagicIndicator();
        getVisterNumber();
    }

    private void getTopDataStatistics() {
        Call call  = RestClient.builder()
                .url("v1/member/visitors-summary")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String s) {
                        // Reads data.list, turns it back into a JSON string with Gson and maps it
                        // to ShopFlowTopModel rows with JsonHelper. The result replaces the
                        // adapter's data.
                        JSONArray json = JSON.parseObject(s).getJSONObject("data")
                                .getJSONArray("list");
                        ArrayList<ShopFlowTopModel> mm = (ArrayList<ShopFlowTopModel>) JsonHelper.toArray(new Gson().toJson(json), ShopFlowTopModel.class);

                        shopFlowAdapter.setNewData(mm);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);
    }

    /**
     * A row click opens ShopFlowTimeDetailsActivity with that row's type. Any exception during
     * setup is printed and swallowed.
     */
    private void initShopTopAdapter() {
        try {
            shopFlowAdapter = new ShopFlowAdapter(R.layout.item_shop_flow_top, new ArrayList<>());
            recycle_shop.setAdapter(shopFlowAdapter);
            shopFlowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String  type=((ShopFlowTopModel) shopFlowAdapter.getData().get(position)).getType();
                    startActivity(ShopFlowTimeDetailsActivity.newInstance(mContext,type));
                }
            });
        }catch (Exception e){e.printStackTrace();}

    }

    private void initRecycle() {
        LinearLayoutManager layoutManager  = RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(this);
        recycle_shop.setLayoutManager(layoutManager);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    private void initTitles() {
        mTitles.add("访问用户");
        mTitles.add("浏览商品");
        BaseAttionlistDelegate baseAttionlistDelegate = BaseAttionlistDelegate.newInstance("");
        BaseAttionGoodDelegate goodDelegate = BaseAttionGoodDelegate.newInstance("");
        mDelegates.add(baseAttionlistDelegate);
        mDelegates.add(goodDelegate);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through tab clicks.
        mViewPager.setUserInputEnabled(false);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Builds the tab titles and underline from mTitles. After mTitles changes,
     * notifyDataSetChanged must be called to redraw them.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_color_7A7A7A));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
            simplePagerTitleView.setText(mTitles.get(index));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
            simplePagerTitleView.setTextSize(2, 14);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tab shows cl_visit_person and hides include_line, and any other
                    // tab does the reverse. The page then switches without animation.
                    if(index==0){
                        cl_visit_person.setVisibility(View.VISIBLE);
                        include_line.setVisibility(View.GONE);
                    }else{
                        cl_visit_person.setVisibility(View.GONE);
                        include_line.setVisibility(View.VISIBLE);
                    }
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws a line of the fixed width set below, 39dp wide and 2dp high
            // converted to pixels, rather than the title's width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
            indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 39));
            return indicator;
        }
    };

    /**
     * Puts the visitor and goods counts into the tab labels. For example, visitors_count 12 and
     * goods_count 5 give the first label with (12) appended and the second with (5).
     */
    private void getVisterNumber(){

        Call  call = RestClient.builder()
                .url("v1/member/visitors-count")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String s) {

                        JSONObject mb = JSON.parseObject(s).getJSONObject("data");
                         // getIntValue yields 0 for a missing key, so an absent count shows as
                         // (0).
                         int visitors_count =  mb.getIntValue("visitors_count");
                        int goods_count =  mb.getIntValue("goods_count");
                        // Clearing and re-adding keeps exactly two labels, in the same order as
                        // mDelegates.
                        mTitles.clear();
                        mTitles.add("访问用户("+visitors_count+")");
                        mTitles.add("浏览商品("+goods_count+")");
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        // Registered in mCalls like the other requests on this screen.
        mCalls.add(call);
    }


}
