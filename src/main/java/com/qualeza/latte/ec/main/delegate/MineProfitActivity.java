/*
 * Shows a member's profit summary with a hide/show toggle, and two tabbed pages below it.
 * onBindView sets up the toolbar, builds the tab pages and their indicator, shows the passed-in
 * profit as a placeholder total, then requests the summary. The request's success callback stores
 * the model, draws four amounts and applies the saved visibility flag. Every later eye toggle
 * redraws the amounts from that stored model or masks all four with asterisks. The flag persists
 * in LattePreference under "mine_profit_eye", and true means the amounts are hidden.
 */
package com.qualeza.latte.ec.main.delegate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.bean.MineProfitStatisticsModel;
import com.qualeza.latte.ec.mine.delegate.MineProfileDelegate;
import com.qualeza.latte.ec.mine.delegate.WithdrawListDelegate;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.ec.utils.JsonHelper;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ec.utils.StatusBarUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.util.storage.LattePreference;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

/**
 * Reachable through ARouter at "/mine/profit"; the caller may attach a "profit" string extra.
 */
@Route(path = "/mine/profit")
public class MineProfitActivity extends BaseActivity {

    /**
     * Not private because the injector class in this package assigns it directly from the "profit"
     * Intent extra; it is null when that extra is absent.
     */
    String profit;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R2.id.viewpager)
    ViewPager2 mViewPager;
    @BindView(R2.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.iv_eye_open_close)
    AppCompatImageView iv_eye_open_close;
    @BindView(R2.id.tv_cash_out_money)
    AppCompatTextView tv_cash_out_money;
    @BindView(R2.id.tv_today_money_collect)
    AppCompatTextView tv_today_money_collect;
    @BindView(R2.id.tv_month_money_collect)
    AppCompatTextView tv_month_money_collect;
    @BindView(R2.id.tvTotalTitle)
    AppCompatTextView mTvTotalTitle;

    /**
     * Titles and pages are index-aligned, so title i selects page i in the pager.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * Locale.US NumberFormat, matching the server's dot-decimal amounts. parse reads the longest
     * valid prefix and throws ParseException only when no prefix parses.
     */
    NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    /**
     * The last summary parsed from the server; it stays null until the first successful response,
     * and until then setViewOpenClose(true) draws nothing.
     */
    private MineProfitStatisticsModel model;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_profit;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        StatusBarUtil.StatusBarLightMode(this);
        mTvTitle.setText(getString(R.string.mine_profit_title));
        // initTitles must run before initMagicIndicator, because the navigator adapter's getCount
        // and getTitleView read mTitles.
        initTitles();
        initMagicIndicator();
        // Until the summary arrives, the total shows the "profit" extra, or "0.0" when that extra
        // is null or empty; the eye flag is not applied to this placeholder.
        mTvTotalMoney.setText(TextUtils.isEmpty(profit) ? "0.0" : profit);


        requestTopStatistics();
    }

    /**
     * Issues a GET for the summary. On success it unwraps the "data" object, converts it to JSON
     * with Gson and maps it into MineProfitStatisticsModel, then draws it. Failures go to
     * GlobleError, and the previous model is kept.
     */
    private void requestTopStatistics() {
        Call call = RestClient.builder().url("v1/member/profit-summary").
                success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    model = JsonHelper.toObject(new Gson().toJson(jsonObject), MineProfitStatisticsModel.class);
                    if (model != null) {
                        // The amounts are drawn first and the eye flag is applied second, so the
                        // mask overwrites them when the flag is set.
                        showTopStatistics(model);
                        initEyes();
                    }

                }).error(new GlobleError()).build().get();
        // The call is kept in the inherited mCalls list alongside the activity's other requests.
        mCalls.add(call);
    }

    /**
     * Each amount string is parsed with numberFormat and the double is passed to transFormatMoney;
     * for example, "1,234.5" parses to 1234.5. The four setText calls run in order, so a
     * ParseException on one field leaves that field and every later one with its previous text.
     */
    private void showTopStatistics(MineProfitStatisticsModel model) {
        try {
            String s = MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.balance).doubleValue());

            tv_cash_out_money.setText(s);
            tv_today_money_collect.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.today_profit).doubleValue()));
            tv_month_money_collect.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.month_profit).doubleValue()));
            mTvTotalMoney.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.total_profit).doubleValue()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initEyes() {
        boolean appFlag = LattePreference.getAppFlag("mine_profit_eye");
        // When the flag is true, the view shows the closed-eye icon and masked amounts; when it is
        // false, it shows the open icon and the real values.
        iv_eye_open_close.setImageResource(appFlag ? R.mipmap.icon_mine_profit_eye_close : R.mipmap.icon_eyes_mine_profit);
        if (appFlag) {
            setViewOpenClose(false);
        } else {
            setViewOpenClose(true);
        }
    }

    /**
     * When isOpen is true, this redraws the same four amounts as showTopStatistics from the stored
     * model, and does nothing while the model is null. When isOpen is false, it writes "****" into
     * all four fields and needs no model.
     */
    private void setViewOpenClose(boolean isOpen) {
        if (isOpen) {
            if (model != null) {
                try {
                    tv_cash_out_money.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.balance).doubleValue()));
                    tv_today_money_collect.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.today_profit).doubleValue()));
                    tv_month_money_collect.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.month_profit).doubleValue()));
                    mTvTotalMoney.setText(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(model.total_profit).doubleValue()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            tv_cash_out_money.setText("****");
            tv_today_money_collect.setText("****");
            tv_month_money_collect.setText("****");
            mTvTotalMoney.setText("****");
        }

    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    private void initTitles() {
        // The titles read "pending settlement" and "settled". Title 0 pairs with the page built
        // with 1, and title 1 with the page built with 2.
        mTitles.add("待结算");
        mTitles.add("已结算");

        MineProfileDelegate page1 = MineProfileDelegate.newInstance(mContext,
                1);
        MineProfileDelegate page2 = MineProfileDelegate.newInstance(mContext,
                2);

        mDelegates.add(page1);
        mDelegates.add(page2);
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        // Because user swiping is turned off just below, pages change only through the indicator's
        // title clicks.
        mViewPager.setAdapter(adapter);
        //禁用viewpager滑动
        mViewPager.setUserInputEnabled(false);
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
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(
                        context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_text_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
                // AutoSizeUtils.pt2px returns for 13pt.
                simplePagerTitleView.setTextSize(0, AutoSizeUtils.pt2px(mContext, 13.0F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured separately for each title, so a click jumps straight
                        // to its own page. The null check covers a click that arrives after unbind
                        // has cleared mViewPager.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index,false);//设置是否切换动画
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is 2dp high and uses the same color as the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_color_63DBD7));
                indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2.0F));
                indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 39.0F));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick(R2.id.iv_eye_open_close)
    public void eysOpenClose() {
        // Reads the current flag, writes its inverse, then sets the icon and amounts to match.
        // Despite the local's name, true here means the amounts were hidden before the click.
        boolean hasOpen = LattePreference.getAppFlag("mine_profit_eye");
        if (hasOpen) {
            LattePreference.setAppFlag("mine_profit_eye", false);
            iv_eye_open_close.setImageResource(R.mipmap.icon_eyes_mine_profit);
            setViewOpenClose(true);
        } else {
            LattePreference.setAppFlag("mine_profit_eye", true);
            iv_eye_open_close.setImageResource(R.mipmap.icon_mine_profit_eye_close);
            setViewOpenClose(false);
        }
    }

    @OnClick(R2.id.tv_cash_out_btn)
    public void cashOutBtn() {
        // Opens the balance page through ARouter by path, without passing any extras.
        ARouter.getInstance().build("/pages/Earnings/balance/balance").navigation();
    }

    @OnClick(R2.id.tv_cash_out_details)
    public void cashOutDetails() {
        // WithdrawListDelegate.newInstance returns the Intent that startActivity launches.
        startActivity(WithdrawListDelegate.newInstance(mContext));
    }
}
