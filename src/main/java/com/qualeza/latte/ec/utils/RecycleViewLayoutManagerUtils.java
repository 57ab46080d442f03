/*
 * Builds a new LinearLayoutManager for a RecyclerView with the chosen scroll direction. Each call
 * returns a fresh instance, because a layout manager can be attached to only one RecyclerView.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewLayoutManagerUtils {
    public static LinearLayoutManager getLinearLayoutMangerVertical(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    public static LinearLayoutManager getLinearLayoutMangerHorizontal(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return layoutManager;
    }
}
