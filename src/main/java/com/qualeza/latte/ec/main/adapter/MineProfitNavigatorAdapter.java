/*
 * Supplies the tab views for a MagicIndicator CommonNavigator from a list of plain strings, with
 * one tab per string. Each tab inflates a time/status layout and gets a width that depends on how
 * many tabs there are. A tab click is passed to the FragmentContainerHelper. The helper then
 * drives the navigator's onSelected and onDeselected callbacks, which recolor the tab, update the
 * shared currentTimeIndex and ask the scroll listener to reposition. No indicator is drawn, so
 * selection is shown only through the tab's own colors and arrow.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 展示标题TAB 适配器
 */
public class MineProfitNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The size of this list sets both the tab count and the width rule used in getTitleView.
     */
    private ArrayList<String> titles;
    private SparseArray<List<MultipleItemEntity>> mSkillData = new SparseArray<>();
    private FragmentContainerHelper fragmentContainerHelper;
    private Context mContext;
    /**
     * The listener types here are the ones declared in MyCommonNavigatorAdapter, not the nested
     * interfaces of this class.
     */
    private MyCommonNavigatorAdapter.UpdateTextViewListener updateTextViewListener;
    private MyCommonNavigatorAdapter.ScrollViewAtPostion listenner;
    /**
     * Holds the index of the last tab treated as selected, starting at hourIndex; onSelected
     * restyles only when the incoming index differs from it.
     */
    private int currentTimeIndex = 0;
    private int timeCount = 0;
    private CommonNavigator commonNavigator;
    private BaseQuickAdapter mAdapter;

    /**
     * Stores the given references as they are; hourIndex seeds currentTimeIndex, so the tab at
     * that index is not restyled by its first selection callback.
     */
    public MineProfitNavigatorAdapter(Context context, ArrayList<String> titles, SparseArray<List<MultipleItemEntity>> mSkillData, BaseQuickAdapter adapter,
                                      FragmentContainerHelper handler, int hourIndex) {
        this.mContext = context;
        this.titles = titles;
        this.mAdapter = adapter;
        this.currentTimeIndex = hourIndex;
        this.fragmentContainerHelper = handler;
        this.mSkillData = mSkillData;
    }

    public void setUpdateTextViewListener(MyCommonNavigatorAdapter.UpdateTextViewListener updateTextViewListener) {
        this.updateTextViewListener = updateTextViewListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs, so getTitleView is never asked for an index.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Views are built with the stored mContext rather than the context passed in by the
        // navigator.
        CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);

        // The layout is inflated without a parent, so its size comes only from the LayoutParams
        // given to setContentView below.
        View customContentView = LayoutInflater.from(mContext).inflate(R.layout.item_index_limit_time_horizontal_layout, null);
        AppCompatTextView tvTime = customContentView.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = customContentView.findViewById(R.id.tvStatus);
        ConstraintLayout layoutCompat = customContentView.findViewById(R.id.layout_content);
        View viewArrow = customContentView.findViewById(R.id.view_arrow_down);
        String title = titles.get(index);
        // A click asks the helper to select this index without smooth animation, and the helper
        // then fires onSelected and onDeselected on the tabs.
        layoutCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentContainerHelper.handlePageSelected(index, false);

            }
        });

        //判断TAB的数量
        if (titles.size() > 5) {//>5  每个占屏宽的五分之一
            // With more than five tabs, each tab is a fixed fifth of the screen. For example, on a
            // 1080 px screen each tab is 216 px wide and 54 pt tall.
            titleView.setContentView(customContentView, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 5, AutoSizeUtils.pt2px(mContext, 54)));
        } else if (titles.size() == 2) {//为2  就前面空出四分之一屏宽
            // With two tabs, each is a quarter of the screen and the first is pushed right by a
            // quarter. On 1080 px this gives a 270 px margin and two 270 px tabs, covering 270 to
            // 810, which is the middle half.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, AutoSizeUtils.pt2px(mContext, 54));
            if (index == 0) {
                layoutParams.setMarginStart(ScreenUtils.getScreenWidth() / 4);
            }
            titleView.setContentView(customContentView, layoutParams);
        } else {//<=5 平分
            // With one, three, four or five tabs, the width is split evenly with integer division.
            // For example, three tabs on 1080 px are 360 px each, and any remainder pixels are
            // dropped.
            titleView.setContentView(customContentView, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / titles.size(), AutoSizeUtils.pt2px(mContext, 54)));
        }

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Restyling is skipped when the index equals currentTimeIndex, but the scroll
                // listener below still runs on every selection.
                if (currentTimeIndex != index) {
                    currentTimeIndex = index;
                    titleSelected(tvTime, tvStatus, layoutCompat, viewArrow);
                }
                if (listenner != null) {
                    listenner.scrollToPosition();
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselection always resets the style, whatever currentTimeIndex holds.
                titleNotSelected(tvTime, tvStatus, layoutCompat, viewArrow);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        return titleView;
    }

    /**
     * The listener passed in must be the MyCommonNavigatorAdapter variant, because that is the
     * field's type.
     */
    public void setScrollToPosition(MyCommonNavigatorAdapter.ScrollViewAtPostion listenner1) {
        listenner = listenner1;
    }

    private void titleSelected(AppCompatTextView tvTime, AppCompatTextView tvStatus, ConstraintLayout layoutCompat, View view) {
        // With a single tab the style is left unchanged; this applies in both titleSelected and
        // titleNotSelected.
        if (titles.size() != 1) {
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            layoutCompat.setBackgroundColor(Color.parseColor("#63DBD7"));
            view.setVisibility(View.VISIBLE);
        }

    }

    private void titleNotSelected(AppCompatTextView tvTime, AppCompatTextView tvStatus, ConstraintLayout layoutCompat, View view) {
        if (titles.size() != 1) {
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.home_main_color));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.home_main_color));
            layoutCompat.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setVisibility(View.GONE);
        }

    }

    private void commonStyleOnlyOne(AppCompatTextView tvTime, AppCompatTextView tvStatus, ConstraintLayout layoutCompat, View view) {
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator line under the tabs.
        return null;
    }

    public interface ScrollViewAtPostion {
        void scrollToPosition();
    }

    public interface UpdateTextViewListener {
        void update(String title);
    }
}
