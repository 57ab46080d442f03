/*
 * Wires the password screen's views and taps. The constructor looks up six views into the
 * activity's fields and attaches debounced click listeners to the forgot-password, back and submit
 * views, and unbind undoes all of it. The three view fields hold the clicked views only so unbind
 * can detach their listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class UserChangePassordDelegate_ViewBinding implements Unbinder {
  private UserChangePassordDelegate target;

  private View view7f0b01d4;

  private View view7f0b083b;

  private View view7f0b0889;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public UserChangePassordDelegate_ViewBinding(UserChangePassordDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangePassordDelegate_ViewBinding(final UserChangePassordDelegate target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing under the root, and the quoted text names
    // the field or method in that error. The typed form also checks that the view is of the given
    // class.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvName'", AppCompatTextView.class);
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'mEdtOldPwd'", AppCompatEditText.class);
    target.mTvNewPwd = Utils.findRequiredViewAsType(source, R.id.tvNewPwd, "field 'mTvNewPwd'", AppCompatEditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'mEdtConfirmPwd'", AppCompatEditText.class);
    target.mLayoutOld = Utils.findRequiredViewAsType(source, R.id.layoutOld, "field 'mLayoutOld'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwdClick'");
    view7f0b083b = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second tap on
    // any of these views before the main thread re-enables that flag is dropped, so a quick double
    // tap on submit posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_login_pwd, "method 'changePasswordClick'");
    view7f0b0889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserChangePassordDelegate target = this.target;
    // A second unbind fails here because the first call clears target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.mLayoutToolbar = null;
    target.mTvName = null;
    target.mEdtOldPwd = null;
    target.mTvNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mLayoutOld = null;

    // Removing the listeners releases the views' hold on the activity, since each anonymous
    // listener captures target.
    view7f0b083b.setOnClickListener(null);
    view7f0b083b = null;
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
    view7f0b0889.setOnClickListener(null);
    view7f0b0889 = null;
  }
}
