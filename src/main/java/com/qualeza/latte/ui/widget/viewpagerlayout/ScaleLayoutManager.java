/*
 * Horizontal LinearLayoutManager that lays cards out as a paged gallery. On attach it adds a
 * PagerSnapHelper and equal side gaps, and after every layout and scroll scaleChildren shrinks
 * each card by its distance from the centre. scrollToPosition records a pending position so the
 * next real layout can centre that card. getCurrentPosition finds the card nearest the centre, and
 * AutoPlayRecyclerView uses it to choose the next card.
 */
package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向翻页的画廊：相邻卡片间隔 itemSpace，居中的卡片原大，两侧按离中心的距离缩小到 MIN_SCALE，
 * 松手后停在离中心最近的卡片上
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    private static final float MIN_SCALE = 0.8f;
    /**
     * Gap between neighbouring cards in pixels; each side gets half, so with an odd value integer
     * division drops a pixel (15 gives 7 + 7).
     */
    private final int mItemSpace;
    private int mPendingCenter = RecyclerView.NO_POSITION;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        mItemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // PagerSnapHelper.attachToRecyclerView throws if another fling listener is already set, so
        // the snap helper and the decoration are added only when none is set; attaching the same
        // view again therefore adds neither a second time.
        if (view.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(view);
            view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                    outRect.left = mItemSpace / 2;
                    outRect.right = mItemSpace / 2;
                }
            });
        }
    }

    /**
     * The position is centred once the item has been laid out.
     */
    @Override
    public void scrollToPosition(int position) {
        mPendingCenter = position;
        super.scrollToPosition(position);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Pre-layout passes run during item animations before positions are final, so centring
        // waits for the real pass; the pending value is cleared even when the card was not laid
        // out, so it is tried only once.
        if (!state.isPreLayout() && mPendingCenter != RecyclerView.NO_POSITION) {
            final View view = findViewByPosition(mPendingCenter);
            mPendingCenter = RecyclerView.NO_POSITION;
            if (view != null) {
                // Calling super avoids a second scaleChildren run, since one follows right below;
                // a card centred at 700 in a 1080-wide view scrolls by 700 - 540 = 160.
                super.scrollHorizontallyBy((int) (childCenter(view) - getWidth() / 2f), recycler, state);
            }
        }
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rescaling after each scroll step makes cards grow and shrink smoothly as they pass the
        // centre.
        final int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    /**
     * The adapter position of the card nearest the centre; 0 when nothing is laid out.
     */
    public int getCurrentPosition() {
        final float center = getWidth() / 2f;
        int current = 0;
        // On a tie the earlier child in layout order wins, because only a strictly smaller
        // distance replaces it.
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final float distance = Math.abs(childCenter(child) - center);
            if (distance < nearest) {
                nearest = distance;
                current = getPosition(child);
            }
        }
        return current;
    }

    private float childCenter(View child) {
        // Decorated edges include the half gaps, which are equal on both sides, so the midpoint is
        // the card's own centre.
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
    }

    private void scaleChildren() {
        final float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // At least 1, so a zero-width child cannot cause a division by zero.
            final float width = Math.max(1, getDecoratedMeasuredWidth(child));
            final float fraction = Math.min(1f, Math.abs(childCenter(child) - center) / width);
            // Scale falls linearly to MIN_SCALE at one card width from the centre and stays there;
            // a card half a width away gets 1 - 0.2 * 0.5 = 0.9.
            final float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
