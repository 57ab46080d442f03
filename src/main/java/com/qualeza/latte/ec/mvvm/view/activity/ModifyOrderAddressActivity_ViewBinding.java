/*
 * Connects a ModifyOrderAddressActivity to its layout. The constructor finds each required view
 * under a root view and stores seven of them in the activity's fields. Four clickable views get
 * debounced listeners that call finishBack, cancelModify, jumpToEditAddress and commitModify.
 * Those four views are also kept in this object's own fields, so unbind can detach their listeners
 * after it clears the activity's fields. Build this once, after the activity's content view is
 * set, and call unbind exactly once, because a second call throws.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ModifyOrderAddressActivity_ViewBinding implements Unbinder {
  private ModifyOrderAddressActivity target;

  private View iconBackView;

  private View cancelModifyView;

  private View addressView;

  private View commitModifyView;

  public ModifyOrderAddressActivity_ViewBinding(ModifyOrderAddressActivity target) {
    // With no root given, lookups start at the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyOrderAddressActivity_ViewBinding(final ModifyOrderAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    // iconBack is both a field and a click target, so one lookup as a plain View serves both and
    // is then cast. A missing id or a wrong type throws IllegalStateException, and its message
    // carries the quoted description.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'finishBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    // When clicks come in quick succession on any debounced view, the repeats are ignored, so a
    // double tap does not run finishBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tv_modify_address_explain = Utils.findRequiredViewAsType(source, R.id.tv_modify_address_explain, "field 'tv_modify_address_explain'", AppCompatTextView.class);
    target.tv_current_name = Utils.findRequiredViewAsType(source, R.id.tv_current_name, "field 'tv_current_name'", AppCompatTextView.class);
    target.tv_current_phone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tv_current_phone'", AppCompatTextView.class);
    target.tv_current_address = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tv_current_address'", AppCompatTextView.class);
    // These three views carry only a click handler, so they are kept in this object's fields for
    // unbind and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_modify_cancel, "method 'cancelModify'");
    cancelModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_address, "method 'jumpToEditAddress'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToEditAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_modify_address, "method 'commitModify'");
    commitModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitModify();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyOrderAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled and each listener, which holds the activity, is detached, so the
    // activity and its views no longer reference each other after unbind.
    target.layoutToolbar = null;
    target.iconBack = null;
    target.tvTitle = null;
    target.tv_modify_address_explain = null;
    target.tv_current_name = null;
    target.tv_current_phone = null;
    target.tv_current_address = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    cancelModifyView.setOnClickListener(null);
    cancelModifyView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    commitModifyView.setOnClickListener(null);
    commitModifyView = null;
  }
}
