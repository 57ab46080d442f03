/*
 * Connects SalesListDelegate's layout to its fields and wires the back icon and both date labels
 * to their click handlers. The constructor looks up each required view by id, stores it on the
 * target and keeps the clickable views so unbind can detach their listeners. unbind nulls the
 * target's view fields, and calling it a second time throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * @Description Butterknife id 配置
 */
public class SalesListDelegate_ViewBinding implements Unbinder {

    /**
     * Holds the delegate until unbind runs; null afterwards marks the bindings as cleared.
     */
    private SalesListDelegate target;
    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View iconBackView;
    private View startTimeView;
    private View endTimeView;

    public SalesListDelegate_ViewBinding(SalesListDelegate target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type;
        // the quoted text names the field in that error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View iconBack = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(iconBack, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = iconBack;
        // The Butterknife debouncing listener ignores a second click that arrives before the first
        // has been handled.
        iconBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View startTime = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onChooseStartTimeClick'");
        target.mTvStartTime = Utils.castView(startTime, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
        startTimeView = startTime;
        startTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseStartTimeClick();
            }
        });

        View endTime = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onChooseEndTimeClick'");
        target.mTvEndTime = Utils.castView(endTime, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
        endTimeView = endTime;
        endTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseEndTimeClick();
            }
        });
    }

    @Override
    public void unbind() {
        final SalesListDelegate ob = target;
        if (ob == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails on the check above
        // instead of running twice.
        target = null;

        ob.mSwipeRefreshLayout = null;
        ob.mTvTitle = null;
        ob.mIconBack = null;
        ob.mLayoutToolbar = null;
        ob.mToolbar = null;
        ob.mRecyclerView = null;
        ob.mTvStartTime = null;
        ob.mTvEndTime = null;

        // Detaching the listeners stops the views from calling back into a delegate whose bindings
        // are gone.
        iconBackView.setOnClickListener(null);
        iconBackView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
