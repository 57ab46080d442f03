/*
 * Spaces the cells of a RecyclerView grid evenly. From an item's adapter position it works out the
 * column, then sets the left, right, top and bottom insets so every gap between columns equals
 * spacing, optionally with the same spacing on the outer edges.
 */
package com.qualeza.latte.ec.mine.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // column of this item within its row
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the left/right insets for the three columns come
            // out as 30/10, 20/20 and 10/30. Each inner gap then sums to 30, and both outer edges
            // get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
