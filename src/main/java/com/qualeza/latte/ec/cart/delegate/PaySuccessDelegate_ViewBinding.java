/*
 * Binds the payment result screen's recycler view and its order number and amount text views from
 * one root view. It also connects three clickable views to the target's detail, home and back
 * methods through debouncing listeners. unbind nulls those four fields, removes the three
 * listeners and throws if called a second time.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class PaySuccessDelegate_ViewBinding implements Unbinder {
  private PaySuccessDelegate target;

  /**
   * These three views have click methods but no target field, so these references are the only way
   * unbind can detach their listeners.
   */
  private View mShowDetailView;

  private View mShowHomeView;

  private View mIconBackView;

  /**
   * Uses the target's window decor view as the search root, so the screen's layout must already be
   * set.
   */
  public PaySuccessDelegate_ViewBinding(PaySuccessDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessDelegate_ViewBinding(final PaySuccessDelegate target, View source) {
    this.target = target;

    // A missing id or a view of another type makes these required lookups throw
    // IllegalStateException naming the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_order_num_content = Utils.findRequiredViewAsType(source, R.id.tv_order_num_content, "field 'tv_order_num_content'", AppCompatTextView.class);
    target.tv_order_money_left_content = Utils.findRequiredViewAsType(source, R.id.tv_order_money_left_content, "field 'tv_order_money_left_content'", AppCompatTextView.class);
    target.tv_order_actually_left_content = Utils.findRequiredViewAsType(source, R.id.tv_order_actually_left_content, "field 'tv_order_actually_left_content'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_show_detail, "method 'lookDetails'");
    mShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_home, "method 'gobackHome'");
    mShowHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gobackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'finishBack'");
    mIconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is cleared before the views, so a second call fails at the null check.
    PaySuccessDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_order_num_content = null;
    target.tv_order_money_left_content = null;
    target.tv_order_actually_left_content = null;

    mShowDetailView.setOnClickListener(null);
    mShowDetailView = null;
    mShowHomeView.setOnClickListener(null);
    mShowHomeView = null;
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
  }
}
