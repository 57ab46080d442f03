/*
 * Connects ShopAuditActivity's annotated fields to views found under a source view and wires three
 * click handlers; unbind undoes all of it. Each lookup fails with the quoted field description
 * when the id is missing or the type does not match. The three views with listeners are kept in
 * fields so unbind can detach them.
 */
package com.zenvotix.latte.ec;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class ShopAuditActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws.
   */
  private ShopAuditActivity target;

  private View view2131427796;

  private View view2131427824;

  private View view2131427481;

  /**
   * The activity's layout must already be set, since every view is looked up under the window's
   * decor view.
   */
  public ShopAuditActivity_ViewBinding(ShopAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAuditActivity_ViewBinding(final ShopAuditActivity target, View source) {
    this.target = target;

    View view;
    target.mBtnJump = Utils.findRequiredViewAsType(source, R.id.btnJump, "field 'mBtnJump'", AppCompatTextView.class);
    // One lookup serves both the field and the click method, so the listener goes on the same view
    // the field holds.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131427796 = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", AppCompatImageView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'mBtnSend'", AppCompatTextView.class);
    target.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layoutCode, "field 'mLayoutCode'", LinearLayoutCompat.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iconPassword, "field 'mIconPassword' and method 'onPassworidClick'");
    target.mIconPassword = Utils.castView(view, R.id.iconPassword, "field 'mIconPassword'", IconTextView.class);
    view2131427824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassworidClick();
      }
    });
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'mLayoutPassword'", LinearLayoutCompat.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    // btnSend has no field of its own. It is looked up only to attach onSendClick, separate from
    // the tvSendCode view held in mBtnSend.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onSendClick'");
    view2131427481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    // Nulling the fields lets code such as onTimer's mBtnSend check see that the views are gone.
    target.mBtnJump = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mIvLogo = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mBtnSend = null;
    target.mLayoutCode = null;
    target.mEdtPassword = null;
    target.mIconPassword = null;
    target.mLayoutPassword = null;
    target.mBtnLogin = null;

    // Listeners are detached so these views no longer call into the activity.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131427824.setOnClickListener(null);
    view2131427824 = null;
    view2131427481.setOnClickListener(null);
    view2131427481 = null;
  }
}
