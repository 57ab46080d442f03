/*
 * Wires an OrderReturnApplySuccessDelegate to its layout. It stores the toolbar and title views in
 * the delegate's fields and attaches debounced listeners that pass detail, back and home taps to
 * the delegate's handlers. unbind may run only once; it nulls those fields and detaches the three
 * listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class OrderReturnApplySuccessDelegate_ViewBinding implements Unbinder {
  private OrderReturnApplySuccessDelegate target;

  private View tvShowDetailView;

  private View iconBackView;

  private View tvShowHomeView;

  public OrderReturnApplySuccessDelegate_ViewBinding(OrderReturnApplySuccessDelegate target) {
    // Binds against the window decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderReturnApplySuccessDelegate_ViewBinding(final OrderReturnApplySuccessDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Only the handler is bound here; the delegate keeps no field for this view, so the view is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.tvShowDetail, "method 'onShowDetail'");
    tvShowDetailView = view;
    // Debounced: extra taps that arrive before the first is handled are dropped, so the detail
    // screen opens once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowHome, "method 'onHomeClick'");
    tvShowHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnApplySuccessDelegate target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;

    tvShowDetailView.setOnClickListener(null);
    tvShowDetailView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvShowHomeView.setOnClickListener(null);
    tvShowHomeView = null;
  }
}
