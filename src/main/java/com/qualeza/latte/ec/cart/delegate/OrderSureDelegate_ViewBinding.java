/*
 * Looks up the order confirmation screen's views by resource id under one root view and stores
 * them in the target's fields. It also connects six clickable views to the target's click methods
 * through debouncing listeners. The constructor does all of the binding at once, and unbind
 * reverses it by nulling every target field it set and detaching each stored listener. A binding
 * instance supports exactly one unbind, because the first call clears the target reference and a
 * second call throws.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class OrderSureDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private OrderSureDelegate target;

  /**
   * Each click-wired view is kept here, apart from the target's own fields, so unbind can remove
   * its listener even for views the target holds no field for.
   */
  private View mNoAddressView;

  private View mSubmitView;

  private View mCouponView;

  private View mExchangeView;

  private View mViewAddress;

  private View mIconBack;

  /**
   * Searches the target's whole window hierarchy with the decor view as root, so the screen's
   * layout must already be set on the window when this runs.
   */
  public OrderSureDelegate_ViewBinding(OrderSureDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws IllegalStateException naming the quoted
   * field or method when the id is absent, so a layout missing any of these ids fails here rather
   * than later.
   */
  public OrderSureDelegate_ViewBinding(final OrderSureDelegate target, View source) {
    this.target = target;

    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup serves both the field and the click method: castView checks the type for the
    // field, and the untyped view is kept in mNoAddressView for the listener.
    View view = Utils.findRequiredView(source, R.id.tvNoAddress, "field 'mTvNoAddress' and method 'onNoAddressClick'");
    target.mTvNoAddress = Utils.castView(view, R.id.tvNoAddress, "field 'mTvNoAddress'", TextView.class);
    mNoAddressView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has handled
    // the first, so a rapid double tap calls onNoAddressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAddressClick();
      }
    });
    target.mLayoutAddress = Utils.findRequiredView(source, R.id.layoutAddress, "field 'mLayoutAddress'");
    target.mTvPeopleInfo = Utils.findRequiredViewAsType(source, R.id.tvPeopleInfo, "field 'mTvPeopleInfo'", AppCompatTextView.class);
    target.mTvDefalt = Utils.findRequiredViewAsType(source, R.id.tvDefalt, "field 'mTvDefalt'", AppCompatTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", AppCompatTextView.class);
    target.mLayoutGoodInfo = Utils.findRequiredViewAsType(source, R.id.layoutGoodInfo, "field 'mLayoutGoodInfo'", LinearLayoutCompat.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'mTvTotalPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", AppCompatTextView.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    target.mLayoutTotalMoney = Utils.findRequiredViewAsType(source, R.id.layoutTotalMoney, "field 'mLayoutTotalMoney'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.layoutCoupon, "field 'mLayoutCoupon' and method 'onCouponClick'");
    target.mLayoutCoupon = Utils.castView(view, R.id.layoutCoupon, "field 'mLayoutCoupon'", LinearLayoutCompat.class);
    mCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayoutCompat.class);
    target.mLayoutMinusMoney = Utils.findRequiredViewAsType(source, R.id.layoutMinusMoney, "field 'mLayoutMinusMoney'", LinearLayoutCompat.class);
    target.mLayoutFreightMoney = Utils.findRequiredViewAsType(source, R.id.layoutFreightMoney, "field 'mLayoutFreightMoney'", LinearLayoutCompat.class);
    target.mLayoutRemark = Utils.findRequiredViewAsType(source, R.id.layoutRemark, "field 'mLayoutRemark'", LinearLayoutCompat.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", AppCompatTextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.tvMinusMoney = Utils.findRequiredViewAsType(source, R.id.tvMinusMoney, "field 'tvMinusMoney'", AppCompatTextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tvFreightMoney, "field 'tvFreightMoney'", AppCompatTextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'mTvExchange' and method 'onExchangeClick'");
    target.mTvExchange = Utils.castView(view, R.id.tvExchange, "field 'mTvExchange'", AppCompatTextView.class);
    mExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_activity_sub_money = Utils.findRequiredViewAsType(source, R.id.ll_activity_sub_money, "field 'll_activity_sub_money'", LinearLayoutCompat.class);
    target.tv_activity_sub_money = Utils.findRequiredViewAsType(source, R.id.tv_activity_sub_money, "field 'tv_activity_sub_money'", AppCompatTextView.class);
    // viewAddress and iconBack have no target field, only a click method, so the views saved here
    // are the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.viewAddress, "method 'onAddressClick'");
    mViewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    mIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a repeat
    // call hits the null check and throws instead of touching released views.
    OrderSureDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, and the target keeps no view references
    // afterwards.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mTvNoAddress = null;
    target.mLayoutAddress = null;
    target.mTvPeopleInfo = null;
    target.mTvDefalt = null;
    target.mTvAddress = null;
    target.mLayoutGoodInfo = null;
    target.mTvTotalPrice = null;
    target.mTvSubmit = null;
    target.mLayoutBottom = null;
    target.mLayoutTotalMoney = null;
    target.mLayoutCoupon = null;
    target.mLayoutMoney = null;
    target.mLayoutMinusMoney = null;
    target.mLayoutFreightMoney = null;
    target.mLayoutRemark = null;
    target.mTvCoupon = null;
    target.tvTotalMoney = null;
    target.tvMinusMoney = null;
    target.tvFreightMoney = null;
    target.edtRemark = null;
    target.mTvExchange = null;
    target.mRecyclerView = null;
    target.ll_activity_sub_money = null;
    target.tv_activity_sub_money = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so the views no
    // longer reach it after unbind.
    mNoAddressView.setOnClickListener(null);
    mNoAddressView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mCouponView.setOnClickListener(null);
    mCouponView = null;
    mExchangeView.setOnClickListener(null);
    mExchangeView = null;
    mViewAddress.setOnClickListener(null);
    mViewAddress = null;
    mIconBack.setOnClickListener(null);
    mIconBack = null;
  }
}
