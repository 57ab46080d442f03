/*
 * Wires the views of LoginWithWxBindPhoneActivity's layout into that activity's fields and routes
 * clicks on four of them to its methods. The constructor looks up each view by id under a source
 * view and stores it in the target's field. Clickable views are also kept in private fields so
 * unbind can detach their listeners later. unbind must run at most once; afterwards the target's
 * view fields and the stored views are null.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class LoginWithWxBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginWithWxBindPhoneActivity target;

  private View view2131428923;

  private View view2131428426;

  private View view2131428342;

  private View view2131427788;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * before this runs or the required lookups fail.
   */
  public LoginWithWxBindPhoneActivity_ViewBinding(LoginWithWxBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginWithWxBindPhoneActivity_ViewBinding(final LoginWithWxBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is missing from the layout, naming the field or
    // method in the message, so a changed layout id fails here at bind time rather than later as a
    // null field.
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    // The close icon is both a field and a click target: the same view is cast for the field, kept
    // in view2131428923 for unbind, and given a debounced listener that calls deleteInputPhone.
    view = Utils.findRequiredView(source, R.id.iv_account_input_close, "field 'iv_account_input_close' and method 'deleteInputPhone'");
    target.iv_account_input_close = Utils.castView(view, R.id.iv_account_input_close, "field 'iv_account_input_close'", AppCompatImageView.class);
    view2131428923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteInputPhone();
      }
    });
    target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", AppCompatEditText.class);
    target.et_input_code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone_commit, "field 'tv_bind_phone_commit' and method 'bindPhone'");
    target.tv_bind_phone_commit = Utils.castView(view, R.id.tv_bind_phone_commit, "field 'tv_bind_phone_commit'", AppCompatTextView.class);
    view2131428426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCode'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", AppCompatTextView.class);
    view2131428342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", AppCompatTextView.class);
    // The back icon has no field on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'backOnclick'");
    view2131427788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginWithWxBindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching a half-cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.layoutToolbar = null;
    target.iv_account_input_close = null;
    target.et_input_phone = null;
    target.et_input_code = null;
    target.tv_bind_phone_commit = null;
    target.tv_get_code = null;
    target.tv_error_msg = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference.
    view2131428923.setOnClickListener(null);
    view2131428923 = null;
    view2131428426.setOnClickListener(null);
    view2131428426 = null;
    view2131428342.setOnClickListener(null);
    view2131428342 = null;
    view2131427788.setOnClickListener(null);
    view2131427788 = null;
  }
}
