/*
 * Binds AllCategroyDelegate's title, toolbar and recycler fields from the given root view, and
 * routes clicks on the back icon to iconBack. Unbind nulls those fields, detaches the listener and
 * may run only once.
 */
package com.qualeza.latte.ec.sort;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class AllCategroyDelegate_ViewBinding implements Unbinder {
    private AllCategroyDelegate target;
    /**
     * The back icon has no field in the delegate, so unbind can reach it only through this
     * reference.
     */
    private View view2131427796;

    public AllCategroyDelegate_ViewBinding(final AllCategroyDelegate target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iconBack, "method 'iconBack'");
        view2131427796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along, matching iconBack's View parameter.
                target.iconBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCategroyDelegate target = this.target;
        // Throws on a second unbind, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.mRecyclerView = null;

        // Removing the listener drops the view's link to the delegate held by the anonymous class.
        view2131427796.setOnClickListener(null);
        view2131427796 = null;
    }
}
