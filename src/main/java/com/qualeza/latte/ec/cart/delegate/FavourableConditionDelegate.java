/*
 * Shows the user's coupons on three swipeable pages, one for each CouponType state (unused, used,
 * expired), under a tab strip whose highlight follows the current page. onBindView reads an
 * optional CouponType extra into type. It then fills the title and fragment lists, hands the
 * fragments to the ViewPager2, and builds the tab navigator from the same title list, so the two
 * lists must stay index-aligned. The confirm button opens SalesExchangeActivity, and the back icon
 * closes this screen.
 */
package com.qualeza.latte.ec.cart.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.mvvm.view.activity.SalesExchangeActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.joanzapata.iconify.widget.IconTextView;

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

import qiu.niorgai.StatusBarCompat;

/**
 * 优惠券
 */
@Route(path = "/pages/getCoupon/mine")
public class FavourableConditionDelegate extends BaseActivity {

    /**
     * Bound views have package access so that the binding class in the same package can assign
     * them directly.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R2.id.btnSure)
    AppCompatButton mBtnSure;

    /**
     * Index i of mTitles labels the page built from index i of mDelegates, and the navigator's tab
     * count is read from mTitles.size().
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    private boolean isSendData;
    /**
     * Set from the launch intent in onBindView and left null when the extra is missing.
     */
    public CouponType type;
    private String mResponses;


    /**
     * Stores the coupon type under the key "type", which is the key onBindView checks with
     * hasExtra before casting getSerializableExtra back to CouponType.
     */
    public static Intent newInstance(Context context, CouponType type) {
        Intent intent = new Intent(context, FavourableConditionDelegate.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Opens the exchange screen on top of this one without finishing it, so back returns here.
     */
    @OnClick(R2.id.btnSure)
    public void onSureClick() {
        startActivity(SalesExchangeActivity.newInstance(this));
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_favourable_condition;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height and switches to dark status bar icons to suit
        // the light toolbar.
        setStatusBarHeight(mLayoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        Intent intent = getIntent();
        // The hasExtra check keeps type null instead of failing when the screen is opened without
        // the extra, for example through the route path.
        if (intent != null && intent.hasExtra("type")) {
            type = (CouponType) getIntent().getSerializableExtra("type");
        }
        mTvTitle.setText("优惠券");
        // Order matters: initTitles fills mTitles and sets the pager adapter before
        // initMagicIndicator reads mTitles for its count and binds the indicator to the pager.
        initTitles();
        initMagicIndicator();
    }

    private void initTitles() {
        // Clearing first means a repeated call rebuilds exactly three tabs and pages instead of
        // appending duplicates.
        mTitles.clear();
        mDelegates.clear();
        mTitles.add("未使用");
        mTitles.add("已使用");
        mTitles.add("已过期");
        BaseFavourableConditionDelege t1 =
                BaseFavourableConditionDelege.newInstance(CouponType.TYPE_MINE_UNDO);
        BaseFavourableConditionDelege t2 =
                BaseFavourableConditionDelege.newInstance(CouponType.TYPE_MINE_DOING);
        BaseFavourableConditionDelege t3 =
                BaseFavourableConditionDelege.newInstance(CouponType.TYPE_MINE_DONE);
        mDelegates.add(t1);
        mDelegates.add(t2);
        mDelegates.add(t3);

        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // A ViewPager2 holds its pages in an internal RecyclerView at child 0; setting its view
        // cache size to the title count (3) keeps all three pages built while swiping instead of
        // recreating them.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setItemViewCacheSize(mTitles.size());
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the tabs evenly across the full width instead of sizing each one to
        // its text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                simplePagerTitleView.getContentLeft();
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab jumps straight to its page; false skips the smooth scroll
                        // animation.
                        mViewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With MODE_WRAP_CONTENT the underline is as wide as the tab's text rather than
                // the whole tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping moves the highlight as well as tab taps
        // moving the pager.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

}
