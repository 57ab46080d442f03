/*
 * Connects MyTeamActivity's annotated view fields and click methods to the views in its window.
 * The constructor looks up each required view by id and casts it to the field's type, then
 * attaches debounced click listeners that call setIconFilterTeamClick and onBackClick. unbind
 * reverses this by nulling the fields and removing both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.qualeza.latte.ec.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.customview.FilterMyTeamView;
import com.qualeza.latte.ui.widget.SearchView;
import com.joanzapata.iconify.widget.IconTextView;

public class MyTeamActivity_ViewBinding implements Unbinder {
    private MyTeamActivity target;

    /**
     * Kept so unbind can remove their click listeners.
     */
    private View viewFilterAll;
    private View viewBack;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.iconFilterTeam = Utils.findRequiredViewAsType(source, R.id.icon_filter_team, "field 'iconFilterTeam'", IconTextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.mFillterWidget = Utils.findRequiredViewAsType(source, R.id.filter_view_my_team, "field 'mFillterWidget'", FilterMyTeamView.class);
        target.tvUserListCount = Utils.findRequiredViewAsType(source, R.id.tv_user_list_total_count, "field 'tvUserListCount'", AppCompatTextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.et_team_search_view, "field 'searchView'", SearchView.class);
        target.recycleMyTeamUser = Utils.findRequiredViewAsType(source, R.id.recycle_my_team_user, "field 'recycleMyTeamUser'", RecyclerView.class);
        // The filter row is looked up only to attach its click listener; no activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.ll_filter_all, "method 'setIconFilterTeamClick'");
        viewFilterAll = view;
        // Debounced, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIconFilterTeamClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the null check above catches a repeat call.
        this.target = null;

        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.iconFilterTeam = null;
        target.viewLine = null;
        target.mFillterWidget = null;
        target.tvUserListCount = null;
        target.searchView = null;
        target.recycleMyTeamUser = null;

        viewFilterAll.setOnClickListener(null);
        viewFilterAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
