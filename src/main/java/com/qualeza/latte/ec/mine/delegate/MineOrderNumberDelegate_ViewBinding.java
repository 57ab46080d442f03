/*
 * Connects the MineOrderNumberDelegate screen's views and click handlers to its layout through
 * ButterKnife. The constructor looks up each id under a root view and stores the typed view in the
 * target's field. For clickable ids it also keeps the view in a private field and attaches a
 * debouncing listener that calls a target method. unbind undoes this: it clears the target's
 * fields and detaches each listener through the saved views, and it can run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineOrderNumberDelegate_ViewBinding implements Unbinder {
    private MineOrderNumberDelegate target;

    /**
     * Each of these eight fields holds a view that got a click listener in the constructor. unbind
     * needs them because the back icon has no field on the target, so this is the only way to
     * reach it.
     */
    private View view7f0b062e;
    private View view7f0b01d4;
    private View view7f0b0698;
    private View view7f0b078c;
    private View view7f0b0722;
    private View view7f0b0786;
    private View view7f0b068a;
    private View view7f0b03d1;

    /**
     * Uses the target's window decor view as the search root, so ids are found anywhere in the
     * window's content.
     */
    public MineOrderNumberDelegate_ViewBinding(MineOrderNumberDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The layout must already be in place. findRequiredView throws when an id is missing, and the
     * quoted description names the field or method in that error.
     */
    public MineOrderNumberDelegate_ViewBinding(final MineOrderNumberDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        View view;
        // For clickable ids the view is looked up once and then cast. The same instance is stored
        // on the target, saved for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tvAllOrder, "field 'mTvAllOrder' and method 'onAllOrderClick'");
        target.mTvAllOrder = Utils.castView(view, R.id.tvAllOrder, "field 'mTvAllOrder'", AppCompatTextView.class);
        view7f0b062e = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls
        // onAllOrderClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onAllOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGeneralOrder, "field 'mTvGeneralOrder' and method 'onGeneralOrderClick'");
        target.mTvGeneralOrder = Utils.castView(view, R.id.tvGeneralOrder, "field 'mTvGeneralOrder'", AppCompatTextView.class);
        view7f0b0698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onGeneralOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStoreOrder, "field 'mTvStoreOrder' and method 'onStoreOrderClick'");
        target.mTvStoreOrder = Utils.castView(view, R.id.tvStoreOrder, "field 'mTvStoreOrder'", AppCompatTextView.class);
        view7f0b078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onStoreOrderClick();
            }
        });
        // This view forwards to onTeamOrderClick even though its field says partner, so search by
        // the method name when tracing this click.
        view = Utils.findRequiredView(source, R.id.tvPartnerOrder, "field 'mTvPartnerOrder' and method 'onTeamOrderClick'");
        target.mTvPartnerOrder = Utils.castView(view, R.id.tvPartnerOrder, "field 'mTvPartnerOrder'", AppCompatTextView.class);
        view7f0b0722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onTeamOrderClick();
            }
        });
        target.mLayoutOrder = Utils.findRequiredViewAsType(source, R.id.layoutOrder, "field 'mLayoutOrder'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartTimeClick'");
        target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
        view7f0b0786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onStartTimeClick();
            }
        });
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndTimeClick'");
        target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
        view7f0b068a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onEndTimeClick();
            }
        });
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        // This is the only handler that passes the clicked view on, as p0, which is why
        // onTypeClick takes a View parameter.
        view = Utils.findRequiredView(source, R.id.layoutType, "field 'mLayoutType' and method 'onTypeClick'");
        target.mLayoutType = Utils.castView(view, R.id.layoutType, "field 'mLayoutType'", LinearLayoutCompat.class);
        view7f0b03d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onTypeClick(p0);
            }
        });
        target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon gets a listener but no target field, so view7f0b01d4 is the only reference
        // unbind has to it.
        view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
        view7f0b01d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is nulled before anything is cleared. A
        // second unbind therefore throws instead of touching released views.
        MineOrderNumberDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the target's view fields lets the views be released while the target object
        // itself lives on.
        target.mTvTitle = null;
        target.mLayoutToolbar = null;
        target.mTvAllOrder = null;
        target.mTvGeneralOrder = null;
        target.mTvStoreOrder = null;
        target.mTvPartnerOrder = null;
        target.mLayoutOrder = null;
        target.mTvStartTime = null;
        target.mTv1 = null;
        target.mTvEndTime = null;
        target.mTvType = null;
        target.mIconArrow = null;
        target.mLayoutType = null;
        target.mLayoutStatus = null;
        target.mRecyclerView = null;

        // Each saved view loses its listener, which holds a reference to the target, and then its
        // field is cleared. The order of these pairs does not matter.
        view7f0b062e.setOnClickListener(null);
        view7f0b062e = null;
        view7f0b0698.setOnClickListener(null);
        view7f0b0698 = null;
        view7f0b078c.setOnClickListener(null);
        view7f0b078c = null;
        view7f0b0722.setOnClickListener(null);
        view7f0b0722 = null;
        view7f0b0786.setOnClickListener(null);
        view7f0b0786 = null;
        view7f0b068a.setOnClickListener(null);
        view7f0b068a = null;
        view7f0b03d1.setOnClickListener(null);
        view7f0b03d1 = null;
        view7f0b01d4.setOnClickListener(null);
        view7f0b01d4 = null;
    }
}
