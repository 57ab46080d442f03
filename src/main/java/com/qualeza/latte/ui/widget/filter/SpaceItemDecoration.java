/*
 * Item decoration that spaces list and grid items evenly, working out each item's offsets from its
 * adapter position, the grid's span count and the item's column. Positions below headerCount get
 * no offsets, and the orientation decides whether the column split goes to left and right or to
 * top and bottom.
 */
package com.qualeza.latte.ui.widget.filter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表、网格的等间距：相邻项之间留 space。前 headerCount 项（头部）不留间距；
 * orientation 为 RecyclerView.VERTICAL（1）时按列分配左右间距，HORIZONTAL（0）时按行分配上下间距；
 * includeEdge 时外圈也留 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int headerCount;
    private final int orientation;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, int headerCount, int orientation, boolean includeEdge) {
        this.space = space;
        this.headerCount = headerCount;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Headers get no offsets; with headerCount 1, adapter position 1 becomes item 0. A view
        // being removed reports NO_POSITION (-1), which also ends up below 0.
        final int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a grid counts as one span, so a plain list puts every item in
        // column 0.
        final int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        final int column = position % spanCount;
        // With 4 columns and space 8, includeEdge gives the lefts 8, 6, 4, 2 and the rights 2, 4,
        // 6, 8; without it, 0, 2, 4, 6 and 6, 4, 2, 0. Each column keeps the same width.
        final int start = includeEdge ? space - column * space / spanCount : column * space / spanCount;
        final int end = includeEdge ? (column + 1) * space / spanCount : space - (column + 1) * space / spanCount;
        // Only the first row gets a leading gap, and only with includeEdge; every later row gets
        // space before it, so rows are separated exactly once.
        final int before = position < spanCount ? (includeEdge ? space : 0) : space;
        final int after = includeEdge ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, before, end, after);
        } else {
            // Horizontal lists swap the axes: the split goes to top and bottom, and the gaps
            // between rows go to left and right.
            outRect.set(before, start, after, end);
        }
    }
}
