/*
 * Connects ShopCartDelegate's view fields to views found under the given root and wires four click
 * targets: select all, remove, collect and pay. Those four views are not stored on the delegate.
 * They are kept in private fields here only so unbind can detach their listeners. The caller must
 * supply the root view, since no window-based constructor exists. unbind runs once and nulls every
 * field it assigned.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShopCartDelegate_ViewBinding implements Unbinder {
  private ShopCartDelegate target;

  private View layoutAllView;

  private View tvDeleteView;

  private View tvCollectView;

  private View tvShopCartPayView;

  /**
   * Every lookup is required, so a layout missing any of these IDs throws IllegalStateException
   * during construction.
   */
  public ShopCartDelegate_ViewBinding(final ShopCartDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIconSelectAll = Utils.findRequiredViewAsType(source, R.id.iconShopCartSelectAll, "field 'mIconSelectAll'", AppCompatImageView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvShopCartTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    target.mLayoutBuy = Utils.findRequiredViewAsType(source, R.id.layoutBuy, "field 'mLayoutBuy'", RelativeLayout.class);
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'mLayoutEdit'", LinearLayoutCompat.class);
    // Found without a type check, so mLayoutToolbar is used as a plain View.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLayoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'mLayoutButtom'", ConstraintLayout.class);
    // This view has no matching field on the delegate. Only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'onClickSelectAll'");
    layoutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a rapid second tap within the ignore window does not toggle select-all
        // back.
        target.onClickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClickRemove'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the remove handler receives the clicked view as an argument. The other three
        // handlers take none.
        target.onClickRemove(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "method 'onClickCollect'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_cart_pay, "method 'onClickPay'");
    tvShopCartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickPay is reached only through this debounced listener, so rapid taps cannot start
        // two payments.
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCartDelegate target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIconSelectAll = null;
    target.mTvTotalPrice = null;
    target.mLayoutBuy = null;
    target.mLayoutEdit = null;
    target.mLayoutToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mLayoutButtom = null;

    // Each stored click view has its listener cleared before the reference is dropped, so the
    // views no longer hold the delegate.
    layoutAllView.setOnClickListener(null);
    layoutAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShopCartPayView.setOnClickListener(null);
    tvShopCartPayView = null;
  }
}
