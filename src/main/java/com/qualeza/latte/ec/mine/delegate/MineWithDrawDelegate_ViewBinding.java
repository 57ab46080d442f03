/*
 * Wires the withdrawal screen's views into a MineWithDrawDelegate, routes their clicks to its
 * handler methods, and undoes both in unbind. The constructor looks up each view by id under a
 * root view and assigns it to a target field. For seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to a target method. It keeps those seven views in its
 * own fields because tvAllWithDraw has no target field and every listener must be removed later.
 * unbind may run once; afterwards the target's view fields are null and no bound view calls back
 * into it.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineWithDrawDelegate_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared, which makes a
   * second unbind throw.
   */
  private MineWithDrawDelegate target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can detach its listener; the
   * listeners capture the target, so leaving them attached would keep the delegate reachable from
   * the view tree.
   */
  private View iconBackView;

  private View tvRightView;

  private View layoutWxView;

  private View layoutAlipayView;

  private View layoutBankView;

  private View btnSureView;

  private View tvAllWithDrawView;

  /**
   * Binds against the target's window decor view, so the target must already have a window whose
   * content contains every id looked up below.
   */
  public MineWithDrawDelegate_ViewBinding(MineWithDrawDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes ButterKnife's Utils throw
   * IllegalStateException with the quoted description, so a layout change that drops or retypes
   * one of these views fails here rather than as a null field later.
   */
  public MineWithDrawDelegate_ViewBinding(MineWithDrawDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // For clickable views the lookup and the cast are split so the same View object can be stored
    // in the target field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener filters out a rapid repeat click before it reaches doClick, so a
    // double tap runs the back handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTvTopTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutWx, "field 'mLayoutWx' and method 'onWxClick'");
    target.mLayoutWx = Utils.castView(view, R.id.layoutWx, "field 'mLayoutWx'", RelativeLayout.class);
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAlipay, "field 'mLayoutAlipay' and method 'onAliPayClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layoutAlipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBank, "field 'mLayoutBank' and method 'onBankClick'");
    target.mLayoutBank = Utils.castView(view, R.id.layoutBank, "field 'mLayoutBank'", LinearLayoutCompat.class);
    layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the bank handler receives the clicked view; the other handlers take no arguments.
        target.onBankClick(p0);
      }
    });
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'mEdtAccount'", EditText.class);
    target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'mLayoutAccount'", LinearLayoutCompat.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'mEdtMoney'", AppCompatEditText.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayoutCompat.class);
    target.mTvCanWithDraw = Utils.findRequiredViewAsType(source, R.id.tvCanWithDraw, "field 'mTvCanWithDraw'", AppCompatTextView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mEdtRealName = Utils.findRequiredViewAsType(source, R.id.edtRealName, "field 'mEdtRealName'", EditText.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", LinearLayoutCompat.class);
    target.mIvWxSelect = Utils.findRequiredViewAsType(source, R.id.ivWxSelect, "field 'mIvWxSelect'", AppCompatImageView.class);
    target.mIvAlipaySelect = Utils.findRequiredViewAsType(source, R.id.ivAlipaySelect, "field 'mIvAlipaySelect'", AppCompatImageView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'mSplit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onSureClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", AppCompatTextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    // Bound for its click only: the target has no field for this view, so tvAllWithDrawView is the
    // only reference held to it.
    view = Utils.findRequiredView(source, R.id.tvAllWithDraw, "method 'onAllWithdrawClick'");
    tvAllWithDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllWithdrawClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineWithDrawDelegate target = this.target;
    // Reading and nulling this.target first means a repeated unbind sees null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, so the delegate drops its references to
    // the views while it lives on.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvTopTitle = null;
    target.mLayoutWx = null;
    target.mLayoutAlipay = null;
    target.mLayoutBank = null;
    target.mEdtAccount = null;
    target.mLayoutAccount = null;
    target.mTv1 = null;
    target.mEdtMoney = null;
    target.mLayoutContent = null;
    target.mTvCanWithDraw = null;
    target.mLayout1 = null;
    target.mEdtRealName = null;
    target.mLayoutInfo = null;
    target.mIvWxSelect = null;
    target.mIvAlipaySelect = null;
    target.mSplit = null;
    target.btnSure = null;

    // Each stored view loses its listener before its reference is dropped, since once the field is
    // null the view can no longer be reached to detach the listener that points at the target.
    this.iconBackView.setOnClickListener(null);
    this.iconBackView = null;
    this.tvRightView.setOnClickListener(null);
    this.tvRightView = null;
    this.layoutWxView.setOnClickListener(null);
    this.layoutWxView = null;
    this.layoutAlipayView.setOnClickListener(null);
    this.layoutAlipayView = null;
    this.layoutBankView.setOnClickListener(null);
    this.layoutBankView = null;
    this.btnSureView.setOnClickListener(null);
    this.btnSureView = null;
    this.tvAllWithDrawView.setOnClickListener(null);
    this.tvAllWithDrawView = null;
  }
}
