/*
 * Binds the views of an order-detail screen to fields of an OrderDetailDelegate and routes
 * fourteen clickable views to its no-argument handler methods. The constructor finds each view by
 * id under one root view and casts it to the field's type. For clickable views it also wraps the
 * handler in a debouncing listener and keeps the view in a private field. unbind() reverses this
 * once: it nulls the target's view fields and then detaches each stored listener. Construction
 * needs the layout to exist already, and unbind() may follow at most once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class OrderDetailDelegate_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). The null check on it is what makes a second
     * unbind() fail.
     */
    private OrderDetailDelegate target;

    /**
     * This field and the thirteen below hold the clickable views only so unbind() can remove their
     * listeners. Nothing else in the class reads them.
     */
    private View view7f0b01d4;

    private View view7f0b0377;

    private View view7f0b0713;

    private View view7f0b067e;

    private View view7f0b0747;

    private View view7f0b06d3;

    private View view7f0b066f;

    private View view7f0b06a5;

    private View view7f0b0777;

    private View view7f0b0748;

    private View view7f0b0757;

    private View view7f0b0723;

    private View view7f0b01f8;

    private View view7f0b0673;

    /**
     * Searches from the target's window decor view, so the target's content must already be set;
     * otherwise the first required lookup throws.
     */
    public OrderDetailDelegate_ViewBinding(OrderDetailDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order and stop at the first one that fails. Earlier fields then stay
     * assigned and earlier listeners stay attached, while no binding object is returned that could
     * unbind them.
     */
    public OrderDetailDelegate_ViewBinding(final OrderDetailDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is absent under source or the view is not an AppCompatTextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view;
        // Clickable views are first found untyped so the same instance can be cast into the field
        // and also given a listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        // Kept so unbind() can later clear this exact view's listener.
        view7f0b01d4 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // debounced, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments and cannot tell which view was clicked, so each
                // clickable view is wired to its own method.
                target.onClick( );
            }
        });
        // Views that are not clickable take one typed lookup each and get no stored copy here,
        // since unbind() only has to null the target's field.
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIconWait = Utils.findRequiredViewAsType(source, R.id.iconWait, "field 'mIconWait'", AppCompatImageView.class);
        target.mTvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tvStatusTitle, "field 'mTvStatusTitle'", AppCompatTextView.class);
        target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayoutCompat.class);
        target.mLayout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'mLayout5'", LinearLayoutCompat.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", AppCompatTextView.class);
        // Two separate CountdownView instances are bound, from countdownViewSuccess and from
        // countdownView, into distinct fields.
        target.mCountdownViewSuccess = Utils.findRequiredViewAsType(source, R.id.countdownViewSuccess, "field 'mCountdownViewSuccess'", CountdownView.class);
        target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayoutCompat.class);
        target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'mTvLastTime'", AppCompatTextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
        target.mLayoutWait = Utils.findRequiredViewAsType(source, R.id.layoutWait, "field 'mLayoutWait'", LinearLayoutCompat.class);
        target.mIconLeft = Utils.findRequiredViewAsType(source, R.id.iconLeft, "field 'mIconLeft'", IconTextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", AppCompatTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", AppCompatTextView.class);
        target.mIconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'mIconArrow'", IconTextView.class);
        // The logistics row as a whole is clickable and calls oLogisticsCommentClick. This is
        // separate from the tvLogistics text view further down, which calls
        // oLogisticsCommentClick2.
        view = Utils.findRequiredView(source, R.id.layoutLogistics, "field 'mLayoutLogistics' and method 'oLogisticsCommentClick'");
        target.mLayoutLogistics = Utils.castView(view, R.id.layoutLogistics, "field 'mLayoutLogistics'", LinearLayoutCompat.class);
        view7f0b0377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oLogisticsCommentClick( );
            }
        });
        target.mIconAddress = Utils.findRequiredViewAsType(source, R.id.iconAddress, "field 'mIconAddress'", IconTextView.class);
        target.mTvPeopleInfo = Utils.findRequiredViewAsType(source, R.id.tvPeopleInfo, "field 'mTvPeopleInfo'", AppCompatTextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", AppCompatTextView.class);
        target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'mLayoutAddress'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTotalPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceTitle, "field 'mTvTotalPriceTitle'", AppCompatTextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
        // From here through tvPay, each action text view is both stored in a field and wired to
        // its own handler, so the target can change the view and also react to its clicks.
        view = Utils.findRequiredView(source, R.id.tvOrderCancel, "field 'mTvOrderCancel' and method 'onCancelClick'");
        target.mTvOrderCancel = Utils.castView(view, R.id.tvOrderCancel, "field 'mTvOrderCancel'", AppCompatTextView.class);
        view7f0b0713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onDeleteClick'");
        target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", AppCompatTextView.class);
        view7f0b067e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick( );
            }
        });
        // tvReBuyCancel calls onReBuyCancelClick, while tvReBuySuccess further down calls
        // onReBuyClick, so the two rebuy views reach different handlers.
        view = Utils.findRequiredView(source, R.id.tvReBuyCancel, "field 'mTvReBuyCancel' and method 'onReBuyCancelClick'");
        target.mTvReBuyCancel = Utils.castView(view, R.id.tvReBuyCancel, "field 'mTvReBuyCancel'", AppCompatTextView.class);
        view7f0b0747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReBuyCancelClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLogistics, "field 'mTvLogistics' and method 'oLogisticsCommentClick2'");
        target.mTvLogistics = Utils.castView(view, R.id.tvLogistics, "field 'mTvLogistics'", AppCompatTextView.class);
        view7f0b06d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oLogisticsCommentClick2( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'onConfirmClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'mTvConfirm'", AppCompatTextView.class);
        view7f0b066f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoodComment, "field 'mTvGoodComment' and method 'onCommentClick'");
        target.mTvGoodComment = Utils.castView(view, R.id.tvGoodComment, "field 'mTvGoodComment'", AppCompatTextView.class);
        view7f0b06a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShowComment, "field 'mTvShowComment' and method 'onShowCommentClick'");
        target.mTvShowComment = Utils.castView(view, R.id.tvShowComment, "field 'mTvShowComment'", AppCompatTextView.class);
        view7f0b0777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowCommentClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReBuySuccess, "field 'mTvReBuySuccess' and method 'onReBuyClick'");
        target.mTvReBuySuccess = Utils.castView(view, R.id.tvReBuySuccess, "field 'mTvReBuySuccess'", AppCompatTextView.class);
        view7f0b0748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReBuyClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReturnApply, "field 'mTvReturnApply' and method 'onReturnClick'");
        target.mTvReturnApply = Utils.castView(view, R.id.tvReturnApply, "field 'mTvReturnApply'", AppCompatTextView.class);
        view7f0b0757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnClick( );
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onPayClick'");
        target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", AppCompatTextView.class);
        view7f0b0723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick( );
            }
        });
        // Bound as a field only, with no listener attached.
        target.mTvLogisticsNO = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNO, "field 'mTvLogisticsNO'", AppCompatTextView.class);
        // Unlike mIconLeft, which only gets a field, iconRight is clickable and calls
        // onRightClick.
        view = Utils.findRequiredView(source, R.id.iconRight, "field 'mIconRight' and method 'onRightClick'");
        target.mIconRight = Utils.castView(view, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
        view7f0b01f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick( );
            }
        });
        // tvCopy gets a listener but no field, so the target holds no reference to this view; only
        // view7f0b0673 keeps it, for unbind().
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onCopyClick'");
        view7f0b0673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyClick( );
            }
        });
    }

    /**
     * Must be called at most once per binding. Afterwards the target's view fields are null, so
     * target code that reads them gets null.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the views are released.
        OrderDetailDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call hits the check above even if a later
        // step throws.
        this.target = null;

        // Nulls each of the 39 view fields the constructor set, in the same order, so the target
        // no longer holds views of a discarded layout.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mLayoutToolbar = null;
        target.mToolbar = null;
        target.mIconWait = null;
        target.mTvStatusTitle = null;
        target.mLayout3 = null;
        target.mLayout5 = null;
        target.mTv4 = null;
        target.mCountdownViewSuccess = null;
        target.mLayout4 = null;
        target.mTvLastTime = null;
        target.mCountdownView = null;
        target.mLayout1 = null;
        target.mLayoutWait = null;
        target.mIconLeft = null;
        target.mTvInfo = null;
        target.mTvTime = null;
        target.mIconArrow = null;
        target.mLayoutLogistics = null;
        target.mIconAddress = null;
        target.mTvPeopleInfo = null;
        target.mTvAddress = null;
        target.mLayoutAddress = null;
        target.mRecyclerView = null;
        target.mTvTotalPriceTitle = null;
        target.mTvTotalPrice = null;
        target.mTvOrderCancel = null;
        target.mTvDelete = null;
        target.mTvReBuyCancel = null;
        target.mTvLogistics = null;
        target.mTvConfirm = null;
        target.mTvGoodComment = null;
        target.mTvShowComment = null;
        target.mTvReBuySuccess = null;
        target.mTvReturnApply = null;
        target.mTvPay = null;
        target.mTvLogisticsNO = null;
        target.mIconRight = null;

        // Removing each listener takes the anonymous listener, which captures target, off the
        // view. A view that outlives the screen then no longer keeps the target reachable.
        view7f0b01d4.setOnClickListener(null);
        view7f0b01d4 = null;
        // Each listener is detached before its field is nulled, because the field is this class's
        // only reference to the view.
        view7f0b0377.setOnClickListener(null);
        view7f0b0377 = null;
        view7f0b0713.setOnClickListener(null);
        view7f0b0713 = null;
        view7f0b067e.setOnClickListener(null);
        view7f0b067e = null;
        view7f0b0747.setOnClickListener(null);
        view7f0b0747 = null;
        view7f0b06d3.setOnClickListener(null);
        view7f0b06d3 = null;
        view7f0b066f.setOnClickListener(null);
        view7f0b066f = null;
        view7f0b06a5.setOnClickListener(null);
        view7f0b06a5 = null;
        view7f0b0777.setOnClickListener(null);
        view7f0b0777 = null;
        view7f0b0748.setOnClickListener(null);
        view7f0b0748 = null;
        view7f0b0757.setOnClickListener(null);
        view7f0b0757 = null;
        view7f0b0723.setOnClickListener(null);
        view7f0b0723 = null;
        view7f0b01f8.setOnClickListener(null);
        view7f0b01f8 = null;
        // tvCopy has no target field, so this is the only place its listener is released.
        view7f0b0673.setOnClickListener(null);
        view7f0b0673 = null;
    }
}
