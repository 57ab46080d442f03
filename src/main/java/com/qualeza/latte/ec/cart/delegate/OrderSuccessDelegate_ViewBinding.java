/*
 * Binds the views of an order-success screen to fields of an OrderSuccessDelegate and routes two
 * clicks to its handlers: the back icon to onBackClick and the pay button to onPayClick. The
 * constructor finds each view by id under one root and throws on a missing or mistyped view, and
 * it keeps the clickable views in private fields. unbind() may run once: it nulls the target's
 * fields and then removes both listeners.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class OrderSuccessDelegate_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind(); a null here means the bindings are already
     * gone.
     */
    private OrderSuccessDelegate target;

    /**
     * This field and view7f0b0093 hold the two clickable views only so unbind() can detach their
     * listeners.
     */
    private View view7f0b01d4;

    private View view7f0b0093;

    /**
     * Looks views up under the target window's decor view, so the content must be set before this
     * runs or the first lookup throws.
     */
    public OrderSuccessDelegate_ViewBinding(OrderSuccessDelegate target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order and stops at the first failed lookup, leaving earlier fields and the
     * back listener in place.
     */
    public OrderSuccessDelegate_ViewBinding(final OrderSuccessDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        View view;
        // Found untyped so the same view can fill mIconBack and take the debouncing listener, so a
        // quick double tap calls onBackClick once.
        view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
        target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
        view7f0b01d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick( );
            }
        });
        // mTvRight is bound as a field only; no listener is attached to it here.
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mTvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'mTvLastTime'", AppCompatTextView.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
        target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'mTvOrderTitle'", AppCompatTextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", AppCompatTextView.class);
        target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'mTvPriceTitle'", AppCompatTextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
        target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'mTvPayTitle'", AppCompatTextView.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'mTvPay'", AppCompatTextView.class);
        target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", AppCompatTextView.class);
        target.mTvMethodTitle = Utils.findRequiredViewAsType(source, R.id.tvMethodTitle, "field 'mTvMethodTitle'", AppCompatTextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerview'", RecyclerView.class);
        // btnPay gets a listener but no field, so view7f0b0093 is the only reference to it, kept
        // for unbind().
        view = Utils.findRequiredView(source, R.id.btnPay, "method 'onPayClick'");
        view7f0b0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPayClick( );
            }
        });
    }

    @Override
    public void unbind() {
        // Throws if the bindings are already cleared. The target field is cleared first, so a
        // repeated call always reaches this check.
        OrderSuccessDelegate target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls each view field the constructor set so the target keeps no views of a discarded
        // layout.
        target.mTvTitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mTvLastTime = null;
        target.mCountdownView = null;
        target.mLayout1 = null;
        target.mTvOrderTitle = null;
        target.mTvOrderNumber = null;
        target.mTvPriceTitle = null;
        target.mTvPrice = null;
        target.mTvPayTitle = null;
        target.mTvPay = null;
        target.mTvNote = null;
        target.mTvMethodTitle = null;
        target.mRecyclerview = null;

        // Detaching the listeners removes their captured reference to target from views that may
        // outlive the screen.
        view7f0b01d4.setOnClickListener(null);
        view7f0b01d4 = null;
        view7f0b0093.setOnClickListener(null);
        view7f0b0093 = null;
    }
}
