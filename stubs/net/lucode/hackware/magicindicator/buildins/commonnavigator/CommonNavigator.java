// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator). Not the library: written from the
// project's calls. Lays the adapter's titles out in a row (sharing the width in adjust mode, else in a
// horizontal scroll), keeps one selected, draws the adapter's indicator over the row and passes
// the page events to the titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds its row of titles and the adapter's indicator whenever the adapter is set or reports a
 * change. After each layout it feeds the titles' laid-out boxes to the indicator, and it turns
 * page events into enter, leave and selection calls on the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mSelectedIndex = 0;
    private int mTotalCount;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        final Context context = getContext();
        final FrameLayout row = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        row.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The indicator container is added after the titles, so it draws over them; the library by
        // default keeps the indicator beneath the titles unless it is told to put it on top.
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        if (mTotalCount == 0) {
            return;
        }
        if (mSelectedIndex >= mTotalCount) {
            mSelectedIndex = mTotalCount - 1;
        }
        for (int i = 0; i < mTotalCount; i++) {
            final IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (!(titleView instanceof View)) {
                continue;
            }
            final LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Each title gets weight 1 here, where the library takes each title's weight from
                // the adapter's getTitleWeight.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) titleView, lp);
            if (i == mSelectedIndex) {
                titleView.onSelected(i, mTotalCount);
                titleView.onEnter(i, mTotalCount, 1, false);
            } else {
                titleView.onDeselected(i, mTotalCount);
                titleView.onLeave(i, mTotalCount, 1, false);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageSelected(mSelectedIndex);
            mIndicator.onPageScrolled(mSelectedIndex, 0, 0);
        }
        scrollToSelected();
    }

    /** Reads each title's box (and its text's box, for SimplePagerTitleView) after layout. */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            final View view = mTitleContainer.getChildAt(i);
            final PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof SimplePagerTitleView) {
                final SimplePagerTitleView title = (SimplePagerTitleView) view;
                data.mContentLeft = title.getContentLeft();
                data.mContentTop = title.getContentTop();
                data.mContentRight = title.getContentRight();
                data.mContentBottom = title.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelectedIndex >= mPositionDataList.size()) {
            return;
        }
        final PositionData data = mPositionDataList.get(mSelectedIndex);
        mScrollView.smoothScrollTo(data.horizontalCenter() - getWidth() / 2, 0);
    }

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        final View view = mTitleContainer.getChildAt(index);
        return view instanceof IPagerTitleView ? (IPagerTitleView) view : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        final IPagerTitleView current = titleAt(position);
        final IPagerTitleView next = titleAt(position + 1);
        if (current != null) {
            // leftToRight is always true in this stub, whereas the library works out the swipe's
            // direction.
            current.onLeave(position, mTotalCount, positionOffset, true);
        }
        if (next != null) {
            next.onEnter(position + 1, mTotalCount, positionOffset, true);
        }
        if (current != null && positionOffset == 0) {
            current.onEnter(position, mTotalCount, 1, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        final int previous = mSelectedIndex;
        mSelectedIndex = position;
        final IPagerTitleView old = titleAt(previous);
        if (old != null && previous != position) {
            old.onDeselected(previous, mTotalCount);
            old.onLeave(previous, mTotalCount, 1, false);
        }
        final IPagerTitleView selected = titleAt(position);
        if (selected != null) {
            selected.onSelected(position, mTotalCount);
            selected.onEnter(position, mTotalCount, 1, false);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    ViewGroup getTitleContainer() {
        return mTitleContainer;
    }
}
