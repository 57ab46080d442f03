/*
 * Binds MineTeamMemberDelegate's title, back icon, right text, toolbar layout, list and swipe
 * layout from a source view, and sends back-icon clicks to onBackClick through a debouncing
 * listener. unbind nulls those fields, removes the listener and throws if it runs a second time.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTeamMemberDelegate_ViewBinding implements Unbinder {
    private MineTeamMemberDelegate target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View iconBackView;

    public MineTeamMemberDelegate_ViewBinding(final MineTeamMemberDelegate target, View source) {
        this.target = target;

        View view;
       // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
       // the view has another type.
       target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
       view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
       target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
       target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
       target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
       target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
       // Once this is set, the delegate's success callback can stop this layout's spinner. After
       // unbind the field is null, which that callback checks for.
       target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
       MineTeamMemberDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        // The listener holds the delegate, so it is removed to let the delegate be released while
        // the view may still exist.
        iconBackView.setOnClickListener(null);
         iconBackView = null;
    }
}
