/*
 * Connects ModifyPhoneActivity's fields to the views of its layout and sends clicks on five views
 * to the activity's handlers. The constructor finds each view under the source view, assigns the
 * typed fields, and keeps every clickable view in a private field so unbind can remove its
 * listener. After unbind the activity's view fields are null, which is why the activity's
 * countdown callbacks check for null.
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

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View view2131428342;

  private View view2131428343;

  private View view2131427788;

  private View view2131428425;

  private View view2131428426;

  /**
   * Uses the window decor view as the source, so the layout must already be set on the activity.
   */
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws at bind time with the field name in the
    // message.
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.tv_id_phone = Utils.findRequiredViewAsType(source, R.id.tv_id_phone, "field 'tv_id_phone'", AppCompatTextView.class);
    target.et_input_code = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'et_input_code'", AppCompatEditText.class);
    // tv_next_step is both a field and a click target, so the same found view is cast for the
    // field and given a debounced listener calling nextStep.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'nextStep'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", AppCompatTextView.class);
    view2131428342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCodeClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", AppCompatTextView.class);
    view2131428343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    // tv_get_code_again has its own handler, getCodeClickAgain, separate from tv_get_code's
    // getCodeClick; the activity uses the two to send different code types.
    view = Utils.findRequiredView(source, R.id.tv_get_code_again, "field 'tv_get_code_again' and method 'getCodeClickAgain'");
    target.tv_get_code_again = Utils.castView(view, R.id.tv_get_code_again, "field 'tv_get_code_again'", AppCompatTextView.class);
    view2131428425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClickAgain();
      }
    });
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", AppCompatEditText.class);
    target.et_input_again = Utils.findRequiredViewAsType(source, R.id.et_input_again, "field 'et_input_again'", AppCompatEditText.class);
    target.cl_modify_phone_step_before = Utils.findRequiredViewAsType(source, R.id.cl_modify_phone_step_before, "field 'cl_modify_phone_step_before'", ConstraintLayout.class);
    target.cl_modify_phone_step_after = Utils.findRequiredViewAsType(source, R.id.cl_modify_phone_step_after, "field 'cl_modify_phone_step_after'", ConstraintLayout.class);
    // The back icon and tv_commit are click targets only; the activity has no fields for them, so
    // they are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
    view2131427788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'bindNewPhone'");
    view2131428426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindNewPhone();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Nulling target first makes a second call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.layoutToolbar = null;
    target.tv_id_phone = null;
    target.et_input_code = null;
    target.tv_next_step = null;
    target.tv_get_code = null;
    target.tv_get_code_again = null;
    target.et_new_phone = null;
    target.et_input_again = null;
    target.cl_modify_phone_step_before = null;
    target.cl_modify_phone_step_after = null;

    // Detaching the listeners leaves no anonymous class on these views still referencing the
    // activity.
    view2131428342.setOnClickListener(null);
    view2131428342 = null;
    view2131428343.setOnClickListener(null);
    view2131428343 = null;
    view2131428425.setOnClickListener(null);
    view2131428425 = null;
    view2131427788.setOnClickListener(null);
    view2131427788 = null;
    view2131428426.setOnClickListener(null);
    view2131428426 = null;
  }
}
