/*
 * Shows the user's evaluations on two pager tabs, first the pending ones and then the finished
 * ones, with a MagicIndicator tab bar whose titles carry counts fetched from
 * "v1/goods-evaluate/list". onBindView sets up the ViewPager2 with two fragments, then
 * getCommentList loads the counts. Its success callback rebuilds the titles and the indicator,
 * binds the indicator to the pager and selects the tab given by the intent's type. Event handling
 * closes the screen after a publish-success action and reloads the counts 500 ms after a sign_in
 * action.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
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
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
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

import retrofit2.Call;

public class MineCommentDelegate extends BaseActivity {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R2.id.layoutService)
    View mBtnSure;

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter mAdapter;
    private ArrayList<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();

    /**
     * The initializer is overwritten in onBindView by the intent extra, which defaults to 0 when
     * absent.
     */
    private int type = 1;
    private int pageSize=10;


    /**
     * The returned Intent carries type, which onBindView reads to choose the starting tab.
     */
    public static Intent newInstance(Context context, int type) {
        Intent intent = new Intent(context, MineCommentDelegate.class);
        intent.putExtra("type", type);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的评价");
        // The layoutService view from the shared layout is hidden on this screen.
        mBtnSure.setVisibility(View.GONE);
        type = this.getIntent().getIntExtra("type", 0);
        initTitles();
        getCommentList();
    }

    private void initTitles() {
        MineCommentUndoDelegate mineCommentUndoDelegate = MineCommentUndoDelegate.newInstance();
        MineCommentDoneDelegate mineCommentDoneDelegate = MineCommentDoneDelegate.newInstance();
        mDelegates.add(mineCommentUndoDelegate);
        mDelegates.add(mineCommentDoneDelegate);

        // The pager gets its fragments before any count request, so both pages exist even if the
        // request fails and the tab bar never appears.
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
    }

    private void getCommentList(){
        Call call = RestClient.builder()
                .url("v1/goods-evaluate/list")
                .params("pageSize", pageSize)
                .params("yes_id", 0)
                .params("no_id", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        // fastjson's getIntValue gives 0 for a missing key, so an absent count
                        // shows as 0.
                        int no = data.getIntValue("count_no");
                        int yes = data.getIntValue("count_yes");
                        // Clearing first keeps exactly two titles when the request runs again
                        // after sign_in.
                        mTitles.clear();
                        mTitles.add("待评价 " + no);
                        mTitles.add("已评价 " + yes);
                        // Each response builds a new navigator and adapter instead of updating the
                        // old ones.
                        initMagicIndicator();
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(_mActivity);
        // Adjust mode spreads the two titles evenly across the bar instead of making it scroll.
        commonNavigator.setAdjustMode(true);
        mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color fades between the normal and selected colors as the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(_mActivity, R.color.ec_text_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.getContentLeft();
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With smoothScroll false the pager jumps straight to the tapped tab.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
                return indicator;
            }

        };

        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator keeps the indicator in step with pager swipes.
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);

        // Example: an intent with type 12 opens on the finished tab at index 1; type 0, 1 or any
        // other value opens on the pending tab at index 0.
        if(type==12){
            mViewPager.setCurrentItem(1);
        }else {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * A handler tied to the main thread, used only for the delayed reload after sign_in.
     */
    private final Handler mRefreshHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Pending delayed reloads are dropped so getCommentList cannot run after the activity is
        // destroyed.
        mRefreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("COMMENT_PUBLISH_SUCCESS".equals(event.getAction())) {
            finish();
        }
        //登录成功
        else if(event.getAction().equals("sign_in")){
            // The count request is sent 500 ms after the sign_in event instead of at once.
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCommentList();
                }
            },500);
        }
    }

    @Override
    public boolean useRxBus() {
        return true;
    }
}
