/*
 * Builds the navigator tabs from entities that carry TITLE, NAME and TAG fields, and keeps a
 * shared list adapter in step with the selected tab. A single entity becomes one full-width label
 * that joins title and name, with no click or selection handling. With several entities, each
 * becomes a time/status tab sized by tab count. Its click goes through the
 * FragmentContainerHelper, whose onSelected callback recolors the tab. When the index changed, the
 * callback also removes every type-104 row from mAdapter and inserts that tab's list from
 * mSkillData at the top. currentTimeIndex is the shared state that decides whether a selection
 * swaps data, and the scroll listener runs after every selection.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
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
public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Each entity supplies TITLE and NAME, plus an int TAG when there is more than one entity.
     */
    private ArrayList<MultipleItemEntity> titles;
    /**
     * Keyed by tab index: the list stored under an index becomes the top rows of mAdapter when
     * that tab is selected.
     */
    private SparseArray<List<MultipleItemEntity>> mSkillData = new SparseArray<>();
    private FragmentContainerHelper fragmentContainerHelper;
    private Context mContext;
    /**
     * Starts at hourIndex; a selection with an equal index neither restyles nor swaps data, so the
     * rows for the initial tab must already be in mAdapter.
     */
    private int currentTimeIndex = 0;
    private int timeCount = 0;
    private CommonNavigator commonNavigator;
    /**
     * The shared list whose type-104 rows are replaced on each tab change; rows of other types are
     * left in place.
     */
    private BaseQuickAdapter mAdapter;
    private UpdateTextViewListener updateTextViewListener;

    public void setUpdateTextViewListener(UpdateTextViewListener updateTextViewListener) {
        this.updateTextViewListener = updateTextViewListener;
    }

    public MyCommonNavigatorAdapter(Context context, ArrayList<MultipleItemEntity> titles, SparseArray<List<MultipleItemEntity>> mSkillData
            , BaseQuickAdapter adapter,
                                    FragmentContainerHelper handler, int hourIndex) {
        this.mContext = context;
        this.titles = titles;
        this.mAdapter = adapter;
        this.currentTimeIndex = hourIndex;
        this.fragmentContainerHelper = handler;
        this.mSkillData = mSkillData;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
        // The single-entity layout gets no click listener and no selection listener, so it never
        // triggers a data swap or a scroll.
        if (titles.size() == 1) {
            View customLayout = LayoutInflater.from(mContext).inflate(R.layout.item_index_limit_time_tag_one, null);
            AppCompatTextView tvTagName = customLayout.findViewById(R.id.tv_title_tag_name);
            MultipleItemEntity entity = titles.get(index);
            String tagTitle = entity.getField(CommonOb.MultipleFields.TITLE);
            String tagName = entity.getField(CommonOb.MultipleFields.NAME);
            // Title and name are concatenated with no separator in between.
            tvTagName.setText(tagTitle + tagName);
            // With one entity the width is the whole screen, the height wraps its content, and the
            // label is centered vertically.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / titles.size()
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER_VERTICAL;
            titleView.setContentView(customLayout, param);
        } else {
            View customContentView = LayoutInflater.from(mContext).inflate(R.layout.item_index_limit_time_horizontal_layout, null);
            AppCompatTextView tvTime = customContentView.findViewById(R.id.tvTime);
            AppCompatTextView tvStatus = customContentView.findViewById(R.id.tvStatus);
            ConstraintLayout layoutCompat = customContentView.findViewById(R.id.layout_content);
            View viewArrow = customContentView.findViewById(R.id.view_arrow_down);

            MultipleItemEntity entity = titles.get(index);
            String title = entity.getField(CommonOb.MultipleFields.TITLE);
            String name = entity.getField(CommonOb.MultipleFields.NAME);
            // TAG is unboxed to an int, so every entity in the multi-tab case must carry it.
            int tag = entity.getField(CommonOb.MultipleFields.TAG);
            tvTime.setText(title);
            tvStatus.setText(name);
            //默认选中的
            if (tag == 1) {
                titleSelected(tvTime, tvStatus, layoutCompat, viewArrow);
            }

            layoutCompat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentContainerHelper.handlePageSelected(index, false);

                }
            });

            //判断TAB的数量
            if (titles.size() > 5) {//>5  每个占屏宽的五分之一
                titleView.setContentView(customContentView, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 5, AutoSizeUtils.pt2px(mContext, 54)));
            } else if (titles.size() == 2) {//为2  就前面空出四分之一屏宽
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4, AutoSizeUtils.pt2px(mContext, 54));
                if (index == 0) {
                    layoutParams.setMarginStart(ScreenUtils.getScreenWidth() / 4);
                }
                titleView.setContentView(customContentView, layoutParams);
            } else {//<=5 平分
                titleView.setContentView(customContentView, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / titles.size(), AutoSizeUtils.pt2px(mContext, 54)));
            }

            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    // The style and data swap happen only when the selected tab actually changes.
                    if (currentTimeIndex != index) {
                        currentTimeIndex = index;
                        titleSelected(tvTime, tvStatus, layoutCompat, viewArrow);
                        // SparseArray.get returns null when no list is stored for this index.
                        List<MultipleItemEntity> data = mSkillData.get(index);
                        List removeData = mAdapter.getData();
                        int size;
                        // A null data list from the adapter is treated as empty, so nothing is
                        // removed.
                        if (removeData == null) {
                            size = 0;
                        } else {
                            size = removeData.size();
                        }
                        // Iterating from the end means each removal shifts only rows already
                        // visited. For example, with types [104, 104, 105], i=2 keeps the 105 row,
                        // then i=1 and i=0 remove the two 104 rows.
                        for (int i = size - 1; i >= 0; i--) {
                            MultipleItemEntity item = (MultipleItemEntity) removeData.get(i);
                            if (item.getItemType() == 104) {
                                mAdapter.remove(i);
                            }
                        }
                        // Inserting at position 0 places the new tab's rows ahead of the rows of
                        // other types that were kept.
                        mAdapter.addData(0, data);
                    }
                    // The scroll request runs on every selection, including a repeat selection of
                    // the current tab.
                    if (listenner != null) {
                        listenner.scrollToPosition();
                    }
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    titleNotSelected(tvTime, tvStatus, layoutCompat, viewArrow);
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }
            });
        }
        return titleView;
    }


    /**
     * Receives the scroll request at the end of each onSelected call; it stays null until
     * setScrollToPosition is called.
     */
    private ScrollViewAtPostion listenner;

    public void setScrollToPosition(ScrollViewAtPostion listenner1) {
        listenner = listenner1;
    }

    private void titleSelected(AppCompatTextView tvTime, AppCompatTextView tvStatus, ConstraintLayout layoutCompat, View view) {
        // With a single entity no styling is applied, because that layout has none of these views'
        // selection states.
        if (titles.size() != 1) {
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            layoutCompat.setBackgroundColor(Color.parseColor("#63DBD7"));
            view.setVisibility(View.VISIBLE);
        }

    }

    private void titleNotSelected(AppCompatTextView tvTime, AppCompatTextView tvStatus, ConstraintLayout layoutCompat, View view) {
        // Resets text colors, background and arrow visibility to the unselected look; with a
        // single entity it does nothing.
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
        // No indicator is drawn; the selected tab is shown only by its background color and
        // visible arrow.
        return null;
    }

    public interface ScrollViewAtPostion {
        void scrollToPosition();
    }

    public interface UpdateTextViewListener {
        void update(String title);
    }
}
