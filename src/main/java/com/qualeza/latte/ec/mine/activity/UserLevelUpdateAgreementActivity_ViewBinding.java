/*
 * ButterKnife binding that finds the activity's views by id, stores them in its fields, and wires
 * the back icon and confirm button to onBackClick and applyUserLevel. The one-argument constructor
 * binds against the window's decor view. unbind nulls those fields and detaches both click
 * listeners. A second unbind throws IllegalStateException.
 */
package com.qualeza.latte.ec.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class UserLevelUpdateAgreementActivity_ViewBinding implements Unbinder {
  private UserLevelUpdateAgreementActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View view2131427796;

  private View view2131427501;

  public UserLevelUpdateAgreementActivity_ViewBinding(
      UserLevelUpdateAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLevelUpdateAgreementActivity_ViewBinding(
      final UserLevelUpdateAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail binding with the quoted field name if the id is missing or the
    // view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.tvProtocolContent = Utils.findRequiredViewAsType(source, R.id.mtv_protocal, "field 'tvProtocolContent'", AppCompatTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_protocal, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view2131427796 = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a double tap on confirm
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'applyUserLevel'");
    view2131427501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyUserLevel();
      }
    });
  }

  @Override
  public void unbind() {
    UserLevelUpdateAgreementActivity target = this.target;
    // target doubles as the "still bound" flag and is cleared first, so any later call hits this
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.tvProtocolContent = null;
    target.checkBox = null;

    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131427501.setOnClickListener(null);
    view2131427501 = null;
  }
}
