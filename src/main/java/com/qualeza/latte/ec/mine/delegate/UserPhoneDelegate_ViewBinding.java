/*
 * Connects the phone screen's seven views to the activity's fields and hooks debounced taps on the
 * send-code, next and back views to their handlers. unbind reverses both steps, and the three view
 * fields exist only so it can detach those listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class UserPhoneDelegate_ViewBinding implements Unbinder {
  private UserPhoneDelegate target;

  private View view7f0b0767;

  private View view7f0b0705;

  private View view7f0b01d4;

  public UserPhoneDelegate_ViewBinding(UserPhoneDelegate target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail with the quoted field name.
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneDelegate_ViewBinding(final UserPhoneDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    // The send-code and next views serve as both a field and a click target. Each is looked up
    // once and then cast to its type for the field.
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'mTvSendCode' and method 'onSendClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'mTvSendCode'", AppCompatTextView.class);
    view7f0b0767 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a repeat tap
    // before the main thread re-enables it is dropped rather than sending a second code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", AppCompatTextView.class);
    view7f0b0705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserPhoneDelegate target = this.target;
    // A second unbind fails here because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views.
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mEdtPhone = null;
    target.mTvSendCode = null;
    target.mEdtCode = null;
    target.mTvNext = null;
    target.mTvPhone = null;

    // Removing the listeners releases the views' hold on the activity, since each anonymous
    // listener captures target.
    view7f0b0767.setOnClickListener(null);
    view7f0b0767 = null;
    view7f0b0705.setOnClickListener(null);
    view7f0b0705 = null;
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
