/*
 * A GridLayoutManager that hands context and span count to its parent and changes nothing else.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
