/*
 * Wires the views and back-button click of ChooseFavourableConditionDelege by resource id and
 * undoes that wiring in unbind. The constructor looks up the swipe layout, list and title in a
 * root view, failing if any is missing or of the wrong type. Taps on iconBack are routed to
 * onBackClick through a listener that drops rapid repeat clicks.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ChooseFavourableConditionDelege_ViewBinding implements Unbinder {
    private ChooseFavourableConditionDelege target;

    private View iconBackView;

    @UiThread
    public ChooseFavourableConditionDelege_ViewBinding(ChooseFavourableConditionDelege target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFavourableConditionDelege_ViewBinding(final ChooseFavourableConditionDelege target, View source) {
        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewe'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        iconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseFavourableConditionDelege target = this.target;
        // Unbinding works once: target is cleared next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerviewe = null;
        target.mTvTitle = null;

        // Dropping the listener stops the icon from holding a reference to the activity through
        // it.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
