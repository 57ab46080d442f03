/*
 * Lays all adapter items out in one row from left to right, each starting at 52% of the previous
 * item's width, so neighbours overlap. Every layout pass detaches everything and places every item
 * again.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OverlapManager extends RecyclerView.LayoutManager {

    /**
     * Auto-measure lets a wrap_content RecyclerView take its size from the children this manager
     * places.
     */
    public OverlapManager() {
        //宽高自适应
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 将界面上所有 条目 移除
        detachAndScrapAttachedViews(recycler);

        // 摆放子控件
        int left = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // 每次摆放都调用这个方法来获取摆放的条目
            View itemView = recycler.getViewForPosition(i);
            // 添加
            addView(itemView);
            // 测量
            measureChildWithMargins(itemView, 0, 0);

            // left is an int, so the compound add truncates: with widths of 101 each, the starts
            // go 0, 52, 104, because 101 * 0.52 = 52.52 is cut to 52.
            int itemViewWidth = getDecoratedMeasuredWidth(itemView);
            int itemViewHeight = getDecoratedMeasuredHeight(itemView);

            // 摆放
            layoutDecorated(itemView, left, 0, left + itemViewWidth, itemViewHeight);

            // the next item starts at 52% of this one's width, so the items overlap
            left += itemViewWidth * 0.52;
        }
    }
}
