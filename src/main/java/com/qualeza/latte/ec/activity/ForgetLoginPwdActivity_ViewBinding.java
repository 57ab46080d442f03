/*
 * Wires ForgetLoginPwdActivity's annotated fields and click methods to views found by id under a
 * root view, and undoes that in unbind. The constructor looks up the view for each field. For the
 * four clickable views it also keeps the view and attaches a listener that calls the matching
 * activity method. unbind nulls those fields, detaches the listeners, and throws if called a
 * second time.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdActivity target;

  private View view7f0b0898;

  private View view7f0b0816;

  private View view7f0b083e;

  private View view7f0b0211;

  /**
   * With only the activity given, the window's decor view is the root searched for every id.
   */
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so every bound view must exist in the layout
    // the activity inflates.
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.et_input_code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'", AppCompatEditText.class);
    // One view serves both the tv_next_step field and the nextStep handler, so it is found once
    // and then cast. The raw reference is kept in view7f0b0898 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'nextStep'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", AppCompatTextView.class);
    view7f0b0898 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not call
    // nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.cl_forget_pwd_step_before = Utils.findRequiredViewAsType(source, R.id.cl_forget_pwd_step_before, "field 'cl_forget_pwd_step_before'", ConstraintLayout.class);
    target.cl_forget_pwd_step_after = Utils.findRequiredViewAsType(source, R.id.cl_forget_pwd_step_after, "field 'cl_forget_pwd_step_after'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commitClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", AppCompatTextView.class);
    view7f0b0816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", AppCompatEditText.class);
    target.et_input_again = Utils.findRequiredViewAsType(source, R.id.et_input_again, "field 'et_input_again'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code_forget_login, "field 'tv_get_code' and method 'getCodeClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code_forget_login, "field 'tv_get_code'", AppCompatTextView.class);
    view7f0b083e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    target.tv_id_phone = Utils.findRequiredViewAsType(source, R.id.tv_id_phone, "field 'tv_id_phone'", AppCompatTextView.class);
    // The back icon is bound only to back(), with no field, so its reference is kept solely to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
    view7f0b0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetLoginPwdActivity target = this.target;
    // Nulling target first makes a second unbind fail at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.layoutToolbar = null;
    target.et_input_code = null;
    target.tv_next_step = null;
    target.cl_forget_pwd_step_before = null;
    target.cl_forget_pwd_step_after = null;
    target.tv_commit = null;
    target.et_new_pwd = null;
    target.et_input_again = null;
    target.tv_get_code = null;
    // After these assignments the activity's view fields are null, which is why its countdown
    // callbacks check tv_get_code before using it.
    target.tv_id_phone = null;

    // Removing the listeners drops each view's reference to the activity through its click
    // handler.
    view7f0b0898.setOnClickListener(null);
    view7f0b0898 = null;
    view7f0b0816.setOnClickListener(null);
    view7f0b0816 = null;
    view7f0b083e.setOnClickListener(null);
    view7f0b083e = null;
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
  }
}
