/*
 * Connects MineRechargeDelegate's annotated fields and click handlers to real views. The
 * constructor looks up each required view by id, casts it and stores it in the target's field. For
 * the four clickable views it installs a DebouncingOnClickListener that forwards to the matching
 * handler, and keeps that view here so unbind can detach it. unbind nulls the target's view fields
 * and listeners, and can run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineRechargeDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MineRechargeDelegate target;

  /**
   * Each of these four fields holds one clickable view only so unbind can remove its listener. The
   * two channel rows are held nowhere else.
   */
  private View view2131427796;

  private View view2131427484;

  private View view2131428141;

  private View view2131428322;

  /**
   * Binds against the activity's decor view, so the layout must already be set. A missing required
   * view makes the lookup throw.
   */
  public MineRechargeDelegate_ViewBinding(MineRechargeDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineRechargeDelegate_ViewBinding(final MineRechargeDelegate target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception raised when the view is absent or has another
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // iconBack needs both a field and a click handler, so it is found once, then cast and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131427796 = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", AppCompatButton.class);
    view2131427484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.mIconSelectAli = Utils.findRequiredViewAsType(source, R.id.iconSelectAli, "field 'mIconSelectAli'", IconTextView.class);
    target.mIconSelectWx = Utils.findRequiredViewAsType(source, R.id.iconSelectWx, "field 'mIconSelectWx'", IconTextView.class);
    // layoutAlipay has a handler but no field, so it is found without a cast and only kept here.
    view = Utils.findRequiredView(source, R.id.layoutAlipay, "method 'onAlipayClick'");
    view2131428141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlipayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWx, "method 'onWxClick'");
    view2131428322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineRechargeDelegate target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtMoney = null;
    target.mBtnSure = null;
    target.mIconSelectAli = null;
    target.mIconSelectWx = null;

    // Removing the listeners drops the views' references to the target that the anonymous
    // listeners hold.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131427484.setOnClickListener(null);
    view2131427484 = null;
    view2131428141.setOnClickListener(null);
    view2131428141 = null;
    view2131428322.setOnClickListener(null);
    view2131428322 = null;
  }
}
