/*
 * Binds the reset-password screen's views to its delegate's fields and wires four click handlers:
 * back, send code, password visibility and confirm. Each clicked view is also kept here so that
 * unbind can remove its listener. unbind clears all twelve delegate view fields and may run only
 * once.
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

public class UserResetPasswordDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to refuse a second call.
   */
  private UserResetPasswordDelegate target;

  private View view2131427796;

  private View view2131429222;

  private View view2131427824;

  private View view2131427484;

  public UserResetPasswordDelegate_ViewBinding(UserResetPasswordDelegate target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserResetPasswordDelegate_ViewBinding(final UserResetPasswordDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Fetched once, then cast into mIconBack and given the click handler, with no second lookup.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131427796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mEdtSend = Utils.findRequiredViewAsType(source, R.id.edtSend, "field 'mEdtSend'", AppCompatEditText.class);
    // mTvSend is the label the delegate's countdown rewrites.
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mTvSend' and method 'onSendClick'");
    target.mTvSend = Utils.castView(view, R.id.tvSend, "field 'mTvSend'", AppCompatTextView.class);
    view2131429222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", AppCompatEditText.class);
    // The view id edtNickName is bound to the field mEdtNickname.
    target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickname'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iconPassword, "field 'mIconPassword' and method 'onPassworidClick'");
    target.mIconPassword = Utils.castView(view, R.id.iconPassword, "field 'mIconPassword'", IconTextView.class);
    view2131427824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassworidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onSureClick'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", AppCompatButton.class);
    view2131427484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    // Bound last but still required, so a layout without the split view throws here.
    target.tvSplit = Utils.findRequiredViewAsType(source, R.id.split, "field 'tvSplit'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UserResetPasswordDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call finds null and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mEdtPhone = null;
    target.mEdtSend = null;
    // From here on, the delegate's timer tick sees mTvSend as null and only stops the timer.
    target.mTvSend = null;
    target.mEdtPassword = null;
    target.mEdtNickname = null;
    target.mIconPassword = null;
    target.mBtnSure = null;
    target.tvSplit = null;

    // Detaches each listener, which holds the delegate, and then drops the view.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131429222.setOnClickListener(null);
    view2131429222 = null;
    view2131427824.setOnClickListener(null);
    view2131427824 = null;
    view2131427484.setOnClickListener(null);
    view2131427484 = null;
  }
}
