/*
 * Shows store traffic for one period, chosen by the "type" extra, as two tabs: visiting users and
 * browsed goods. onBindView reads the extra and sets the title. It fills mTitles and the two
 * fragments, each built with the same type, in a ViewPager2 whose swiping is turned off, then
 * attaches the MagicIndicator tabs and asks the server for both counts. mTitles is shared by
 * initTitles, the navigator adapter and the count request. The request rewrites the titles with
 * the counts and tells the adapter to redraw. initTitles must run before initMagicIndicator,
 * because the adapter reads mTitles for its tab count.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.mine.delegate.BaseAttionGoodDelegate;
import com.qualeza.latte.ec.mine.delegate.BaseAttionlistDelegate;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

public class ShopFlowTimeDetailsActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    //返回
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    //外层相对布局
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    //toolBar
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    //tab指示器
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    //分类内容
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    /**
     * Divider that is visible only while the second tab is selected; tab clicks toggle it opposite
     * to cl_visit_person.
     */
    @BindView(R2.id.include_line)
    View include_line;
    /**
     * Visitor header block, visible only while the first tab is selected.
     */
    @BindView(R2.id.cl_visit_person)
    ConstraintLayout cl_visit_person;
    /**
     * Period key from the intent; the same value goes to both fragments and is sent as the
     * date_type query parameter.
     */
    private String type;
    //装载 Title 标题的集合
    private AbstractList<String> mTitles = new ArrayList<>();
    //装载 Fragment 的集合
    private List<Fragment> mDelegates = new ArrayList<>();


    /**
     * The title is only set for "today", "yesterday", "this_month" or "last_month"; any other key
     * leaves it empty but is still passed to the fragments and the request.
     */
    public static Intent newInstance(Context context, String type) {
        Intent intent = new Intent(context, ShopFlowTimeDetailsActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.activiy_shop_flow_attention;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {

        // 设置状态栏为白底黑字
        StatusBarUtil.StatusBarLightMode(this);
        // 设置沉浸式状态栏
        setStatusBarHeight(mLayoutToolbar);
        // Read before initTitles and getVisterNumber, which both use it.
        type = getIntent().getStringExtra("type");
        String typeStr = "";
        // Maps the period key to its heading; the default branch keeps the empty string, so the
        // title view shows nothing.
        switch (type) {
            case "today":
                typeStr = "今日店铺流量";
                break;
            case "yesterday":
                typeStr = "昨日店铺流量";

                break;
            case "this_month":
                typeStr = "本月店铺流量";

                break;
            case "last_month":
                typeStr = "上月店铺流量";
                break;
            default:
                break;
        }
        mTvTitle.setText(typeStr);

        //初始化 Titles
        initTitles();
        //初始化 MagicIndicator
        initMagicIndicator();
        // Called after the navigator is attached, so notifyDataSetChanged in the reply redraws
        // tabs that already exist.
        getVisterNumber();
    }

    /**
     * Titles and fragments are added in the same order: index 0 is visitors and index 1 is goods.
     * The tab click handler relies on this pairing when it calls setCurrentItem with the title
     * index.
     */
    private void initTitles() {
        mTitles.add("访问用户");
        mTitles.add("浏览商品");

        BaseAttionlistDelegate visitorDelegate = BaseAttionlistDelegate.newInstance(type);
        BaseAttionGoodDelegate goodDelegate = BaseAttionGoodDelegate.newInstance(type);
        mDelegates.add(visitorDelegate);
        mDelegates.add(goodDelegate);
        ViewPager2Adapter pagerAdapterV2 = new ViewPager2Adapter(this, mDelegates);

        mViewPager.setAdapter(pagerAdapterV2);
        // 禁止滑动
        mViewPager.setUserInputEnabled(false);
    }

    /**
     * 初始化 MagicIndicator
     */
    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the two titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * CommonNavigator 的 Adapter
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Read on every call, so after the counts reply replaces the titles the navigator
            // still builds two tabs.
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // Color-transition titles blend from the normal color to the selected color as the
            // selection moves.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            // 未选中的颜色
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_text_666666));
            // 选中的颜色
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
            //动态更新大小小头标题大小
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();
            // Points are a physical unit, so this 12pt size does not follow the user's font-scale
            // setting the way sp would.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tab 0 shows the visitor header and hides the divider, and any other index
                    // does the reverse. The page switch is not animated because swiping is
                    // disabled.
                    if (index == 0) {
                        cl_visit_person.setVisibility(View.VISIBLE);
                        include_line.setVisibility(View.GONE);
                    } else {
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
            //定义指示器的样式，MODE_WRAP_CONTENT指示器宽度和title宽度一致(扣除padding值)
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            // The indicator line uses the same red as the selected title.
            indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    /**
     * Loads both counts for the current period with a loading indicator on mContext. fastjson's
     * getIntValue gives 0 for a missing key, so an absent count shows as (0) rather than failing.
     */
    private void getVisterNumber() {
        final Call call = RestClient.builder()
                .url("v1/member/visitors-count")
                .loader(mContext)
                .params("date_type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        int visitors_count = data.getIntValue("visitors_count");
                        int goods_count = data.getIntValue("goods_count");
                        // Clearing and re-adding keeps exactly two titles in tab order. For
                        // example, 12 visitors and 5 goods become "访问用户(12)" and "浏览商品(5)".
                        mTitles.clear();
                        mTitles.add("访问用户(" + visitors_count + ")");
                        mTitles.add("浏览商品(" + goods_count + ")");
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Kept in the activity's mCalls list together with the other requests this screen starts.
        mCalls.add(call);

    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        // Closes only this screen; nothing is returned to the caller.
        finish();
    }
}
