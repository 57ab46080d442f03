/*
 * Connects MineBalanceDelegate's view fields and click handlers to views in its layout, and
 * disconnects them again. The constructor finds each view by id under a source view, stores it in
 * the target's field and attaches a DebouncingOnClickListener that calls the matching handler.
 * unbind undoes both steps and may run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineBalanceDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MineBalanceDelegate target;

  /**
   * Each clickable view is kept so that unbind can detach its listener after the target's fields
   * are cleared.
   */
  private View iconBackView;

  private View layoutMoneyDetailView;

  private View btnRechargeView;

  private View layoutWithDrawView;

  private View layoutWithDrawDetailView;

  public MineBalanceDelegate_ViewBinding(MineBalanceDelegate target) {
    // With no explicit source, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineBalanceDelegate_ViewBinding(final MineBalanceDelegate target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not call
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'mTvTotalMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMoneyDetail, "field 'mLayoutMoneyDetail' and method 'onMoneyDetailClick'");
    target.mLayoutMoneyDetail = Utils.castView(view, R.id.layoutMoneyDetail, "field 'mLayoutMoneyDetail'", LinearLayoutCompat.class);
    layoutMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge' and method 'onRechargeClick'");
    target.mBtnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'", AppCompatButton.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    // A click here starts the channel request in onWithDrawClick.
    view = Utils.findRequiredView(source, R.id.layoutWithDraw, "field 'mLayoutWithDraw' and method 'onWithDrawClick'");
    target.mLayoutWithDraw = Utils.castView(view, R.id.layoutWithDraw, "field 'mLayoutWithDraw'", AppCompatButton.class);
    layoutWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawClick();
      }
    });
    // The target has no field for this view; it is looked up only to attach the withdraw-detail
    // click handler.
    view = Utils.findRequiredView(source, R.id.layoutWithDrawDetail, "method 'onWithdrawDetailClick'");
    layoutWithDrawDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawDetailClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineBalanceDelegate target = this.target;
    // A second call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvTotalMoney = null;
    target.mLayoutMoneyDetail = null;
    target.mBtnRecharge = null;
    target.mLayoutWithDraw = null;

    // Removing the listeners drops the views' references to the released target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutMoneyDetailView.setOnClickListener(null);
    layoutMoneyDetailView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    layoutWithDrawView.setOnClickListener(null);
    layoutWithDrawView = null;
    layoutWithDrawDetailView.setOnClickListener(null);
    layoutWithDrawDetailView = null;
  }
}
