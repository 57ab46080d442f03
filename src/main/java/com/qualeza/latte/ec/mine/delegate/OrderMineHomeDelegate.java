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

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.cart.delegate.OrderStatus;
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

/**
 * 我的订单：全部 / 待付款 / 待发货 / 待收货 / 待评价，每个标签是一个OrderListDelegate，
 * 标签的下标就是它发给v1/order/list的status（0为全部）。newInstance的int选中打开时的标签。
 */
public class OrderMineHomeDelegate extends BaseActivity {

    private static final String TAB = "tab";

    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    private ViewPager2 mViewPager = null;
    private MagicIndicator mMagicIndicator = null;

    public static Intent newInstance(Context context, int tab) {
        Intent intent = new Intent(context, OrderMineHomeDelegate.class);
        intent.putExtra(TAB, tab);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_mine_home;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        StatusBarUtil.StatusBarLightMode(this);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("我的订单");
        findViewById(R.id.iconBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPager = findViewById(R.id.viewPager);
        mMagicIndicator = findViewById(R.id.magicIndicator);
        initTitles();
        initMagicIndicator();
        mViewPager.setCurrentItem(getIntent().getIntExtra(TAB, 0), false);
    }

    private void initTitles() {
        mTitles.add("全部");
        mTitles.add("待付款");
        mTitles.add("待发货");
        mTitles.add("待收货");
        mTitles.add("待评价");
        mDelegates.add(OrderListDelegate.newInstance(0));
        mDelegates.add(OrderListDelegate.newInstance(OrderStatus.STATUS_UN_PAY));
        mDelegates.add(OrderListDelegate.newInstance(OrderStatus.STATUS_UN_SEND));
        mDelegates.add(OrderListDelegate.newInstance(OrderStatus.STATUS_UN_GET));
        mDelegates.add(OrderListDelegate.newInstance(OrderStatus.STATUS_UN_COMMENT));
        mViewPager.setUserInputEnabled(false); //禁止ViewPager2滑动
        mViewPager.setAdapter(new ViewPager2Adapter(this, mDelegates));
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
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
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
                indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 20));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }
}
