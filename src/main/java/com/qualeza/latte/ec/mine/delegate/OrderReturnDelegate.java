/*
 * Builds the two-tab after-sales screen. onBindView pads the toolbar for the status bar, sets
 * light status bar mode and sets the title. It then fills a ViewPager2 with two list fragments and
 * links a MagicIndicator tab strip to the pager. mTitles and mDelegates are filled in matching
 * order, so tab i shows title i and page i. initTitles must run before initMagicIndicator: the
 * navigator adapter reads mTitles for its count, and the helper binds to the pager that initTitles
 * has given an adapter.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.ec.utils.StatusBarUtil;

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

public class OrderReturnDelegate extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager = null;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    /**
     * Tab labels; each index matches the fragment at the same position in mDelegates.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator = null;


    /**
     * The intent carries no extras.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, OrderReturnDelegate.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText("售后服务");
        // Order matters here: the indicator adapter reads mTitles, so the titles must be added
        // first.
        initTitles();
        initMagicIndicator();
    }


    private void initTitles() {
        mTitles.add("售后申请");
        mTitles.add("申请记录");

        OrderReturnListDelegate mOrderReturnListDelegate = OrderReturnListDelegate.newInstance(5);
        OrderReturnHistoryDelegate mOrderReturnHistoryDelegate = OrderReturnHistoryDelegate.newInstance(6);
        mDelegates.add(mOrderReturnListDelegate);
        mDelegates.add(mOrderReturnHistoryDelegate);
        // Swiping is turned off, so pages change only when a tab title is tapped.
        mViewPager.setUserInputEnabled(false); //禁止ViewPager2滑动
        // Pages follow the order of mDelegates.
        ViewPager2Adapter mSortPagerAdapter = new ViewPager2Adapter(this,mDelegates);
        mViewPager.setAdapter(mSortPagerAdapter);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from mTitles, which holds two entries after initTitles.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The color-transition title blends between the normal and selected colors as the
                // selection moves.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_color_7A7A7A));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // The size is in points (COMPLEX_UNIT_PT), not sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false switches pages without a scroll animation.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                // dp2px converts from dp using the display metrics; for example, 2 dp becomes 4 px
                // at a density of 2.0.
                indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
                indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 39));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the strip and the pager so that page changes move the highlighted title and the
        // line.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

}
