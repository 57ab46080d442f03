/*
 * Wires a MineTeamDelegate2 to its layout. Each bound field of the target is looked up by resource
 * id under a source view and cast to its declared widget type. Five views get click listeners that
 * forward to handler methods on the target. The constructor does all lookups at once, so the
 * target's fields are usable as soon as it returns. The clickable views are kept in fields here so
 * that unbind can detach their listeners, and unbind clears those views and the target's fields
 * and may run only once per binding.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTeamDelegate2_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; that null is how a second unbind call is detected.
     */
    private MineTeamDelegate2 target;

    /**
     * Each of these five holds a clickable view only so that unbind can clear its listener.
     */
    private View iconBackView;
    private View layoutTypeView;
    private View tvAllSortView;
    private View tvRegisterTimeSortView;
    /**
     * The reset view has a click handler but no field on the target, so this is the only reference
     * kept to it.
     */
    private View tvSelectResetView;

    public MineTeamDelegate2_ViewBinding(MineTeamDelegate2 target) {
        // Uses the target's window decor view as the lookup root, so every id below must exist
        // somewhere under that window.
        this(target, target.getWindow().getDecorView());
    }

    public MineTeamDelegate2_ViewBinding(final MineTeamDelegate2 target, View source) {
        this.target = target;

        View view;
       // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
       // is missing or the view has another type, so a layout lacking any of these ids fails here
       // rather than later with a null field.
       target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
       // When a view is both a field and a click target, it is found once as a plain View, then
       // cast for the field and reused for the listener.
       view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
       target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        iconBackView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so taps landing in the same frame reach onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
       target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
       target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
       target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
       target.mLayoutUserType = Utils.findRequiredViewAsType(source, R.id.layoutUserType, "field 'mLayoutUserType'", LinearLayoutCompat.class);
       target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
       target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
        target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
        layoutTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
       target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'mLayoutTime'", ConstraintLayout.class);
       target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", AppCompatImageView.class);
       target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tvNumbers, "field 'mTvNumbers'", AppCompatTextView.class);
       target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
       target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
       target.mFillterWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget1, "field 'mFillterWidget'", FilterWidget.class);
       target.mTypeChooseWidget = Utils.findRequiredViewAsType(source, R.id.typeChooseWidget, "field 'mTypeChooseWidget'", TypeChooseWidget.class);
       target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
       target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
        target.tv_user_list_total_count = Utils.findRequiredViewAsType(source, R.id.tv_user_list_total_count, "field 'tv_user_list_total_count'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_sort,"field 'tv_all_sort' and method 'tvAllSortClick'");
        target.tv_all_sort = Utils.castView(view, R.id.tv_all_sort, "field 'tv_all_sort'", AppCompatTextView.class);
        tvAllSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAllSortClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_time_sort,"field 'tv_register_time_sort' and method 'registerTimeSort'");
        target.tv_register_time_sort = Utils.castView(view, R.id.tv_register_time_sort, "field 'tv_register_time_sort'", AppCompatTextView.class);
        tvRegisterTimeSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerTimeSort();
            }
        });
        // Bound for its click only: the message names no field, and there is no cast because
        // nothing on the target stores this view.
        view = Utils.findRequiredView(source, R.id.tvSelectReset, "method 'onSelectResetClick'");
        tvSelectResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectResetClick();
            }
        });
    }

    @Override
    public void unbind() {
        final MineTeamDelegate2 target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding no longer holds the target even if a
        // later step fails.
        this.target = null;

        // Nulling every field means the target no longer references the view tree after unbind.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mEtSearchView = null;
        target.mLayoutUserType = null;
        target.mTvType = null;
        target.mIconArrow = null;
        target.mLayoutType = null;
        target.mLayoutTime = null;
        target.mIvIcon = null;
        target.mTvNumbers = null;
        target.mLayout = null;
        target.mRecyclerView = null;
        target.mFillterWidget = null;
        target.mTypeChooseWidget = null;
        target.mLayoutFilterResult = null;
        target.mTvResult = null;
        target.tv_user_list_total_count  = null;
        target.tv_all_sort = null;
        target.tv_register_time_sort = null;
        // Each anonymous listener holds the target, so removing them keeps the target from staying
        // reachable through views that may outlive it.
        iconBackView.setOnClickListener(null);
         iconBackView = null;
        layoutTypeView.setOnClickListener(null);
         layoutTypeView = null;
        tvAllSortView.setOnClickListener(null);
         tvAllSortView = null;
        tvRegisterTimeSortView.setOnClickListener(null);
         tvRegisterTimeSortView = null;
        tvSelectResetView.setOnClickListener(null);
         tvSelectResetView = null;
    }
}
