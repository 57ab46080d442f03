/*
 * Wires a TeamGoodDetailDelegate to its layout: the constructor looks up each required view in
 * source by id and stores it in the delegate's fields. It also attaches click handlers to the
 * service, cart, add-to-cart and buy views, each calling the matching delegate method. unbind
 * reverses this by nulling every field it set and detaching the four listeners, after which the
 * instance refuses further use. The constructor needs an inflated layout that contains every
 * listed id, and unbind may be called only once.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class TeamGoodDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private TeamGoodDetailDelegate target;

  /**
   * Holds the clickable view apart from the delegate's field, so unbind can still remove its
   * listener after the delegate fields are nulled.
   */
  private View mServiceView;

  private View mShoppingCartView;

  private View mAddCartView;

  private View mBuyView;

  public TeamGoodDetailDelegate_ViewBinding(final TeamGoodDetailDelegate target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message, so a layout change fails at bind time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mLayoutTabs = Utils.findRequiredView(source, R.id.layoutTabs, "field 'mLayoutTabs'");
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    View view = Utils.findRequiredView(source, R.id.layoutService, "field 'mLayoutService' and method 'onSerrviceClick'");
    target.mLayoutService = Utils.castView(view, R.id.layoutService, "field 'mLayoutService'", LinearLayoutCompat.class);
    mServiceView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onSerrviceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSerrviceClick();
      }
    });
    // Same find, cast, keep and listen sequence as the service layout, here routing to
    // onShoppingCartClick.
    view = Utils.findRequiredView(source, R.id.layoutShoppingCart, "field 'mLayoutShoppingCart' and method 'onShoppingCartClick'");
    target.mLayoutShoppingCart = Utils.castView(view, R.id.layoutShoppingCart, "field 'mLayoutShoppingCart'", LinearLayoutCompat.class);
    mShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShoppingCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "field 'mTvAddCart' and method 'onAddCartClick'");
    target.mTvAddCart = Utils.castView(view, R.id.tvAddCart, "field 'mTvAddCart'", AppCompatTextView.class);
    mAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'mTvBuy' and method 'onBuyClick'");
    target.mTvBuy = Utils.castView(view, R.id.tvBuy, "field 'mTvBuy'", AppCompatTextView.class);
    mBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    // The remaining views are bound as fields only, with no click handling.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    target.mLayoutGood = Utils.findRequiredViewAsType(source, R.id.layoutGood, "field 'mLayoutGood'", RelativeLayout.class);
    target.mLayoutPrasize = Utils.findRequiredViewAsType(source, R.id.layoutPrasize, "field 'mLayoutPrasize'", RelativeLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", RelativeLayout.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'mTvGood'", AppCompatTextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", AppCompatTextView.class);
    target.mTvPrasize = Utils.findRequiredViewAsType(source, R.id.tvPrasize, "field 'mTvPrasize'", AppCompatTextView.class);
    target.mLineGood = Utils.findRequiredViewAsType(source, R.id.lineGood, "field 'mLineGood'", TextView.class);
    target.mLineDetail = Utils.findRequiredViewAsType(source, R.id.lineDetail, "field 'mLineDetail'", TextView.class);
    target.mLinePrasize = Utils.findRequiredViewAsType(source, R.id.linePrasize, "field 'mLinePrasize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamGoodDetailDelegate target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLayoutToolbar = null;
    target.mLayoutTabs = null;
    target.mLayoutService = null;
    target.mLayoutShoppingCart = null;
    target.mTvAddCart = null;
    target.mTvBuy = null;
    target.mLayoutBottom = null;
    target.mLayoutGood = null;
    target.mLayoutPrasize = null;
    target.mLayoutDetail = null;
    target.mTvGood = null;
    target.mTvDetail = null;
    target.mTvPrasize = null;
    target.mLineGood = null;
    target.mLineDetail = null;
    target.mLinePrasize = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer hold references back to the delegate through
    // the anonymous handlers.
    mServiceView.setOnClickListener(null);
    mServiceView = null;
    mShoppingCartView.setOnClickListener(null);
    mShoppingCartView = null;
    mAddCartView.setOnClickListener(null);
    mAddCartView = null;
    mBuyView.setOnClickListener(null);
    mBuyView = null;
  }
}
