/*
 * Connects a UserCenterDelegate to its views. The constructors look up each required view by id,
 * assign ten of them to the target's fields, and attach click listeners that forward to the
 * target's nine click handlers. Each clickable view is also stored in a private field here so
 * unbind can detach its listener. unbind may run only once: it clears the target's fields, then
 * removes and drops every listener.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class UserCenterDelegate_ViewBinding implements Unbinder {
  private UserCenterDelegate target;

  /**
   * Shop row view, kept for unbind; each of the following eight fields likewise holds one
   * clickable view, in the order the listeners are attached.
   */
  private View view2131428274;

  private View view2131428200;

  private View view2131428207;

  private View view2131427796;

  private View view2131428206;

  private View view2131428243;

  private View view2131428244;

  private View view2131428248;

  private View view2131428219;

  @UiThread
  public UserCenterDelegate_ViewBinding(UserCenterDelegate target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterDelegate_ViewBinding(UserCenterDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", AppCompatTextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'mTvTypeName'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // layoutShop is both a field and a click source, so one lookup feeds the field, the kept
    // reference and the listener; layoutHighName below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.layoutShop, "field 'mLayoutShop' and method 'onShopClick'");
    target.mLayoutShop = view;
    view2131428274 = view;
    // Each DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHighName, "field 'mLayoutHighName' and method 'onHignNameClick'");
    target.mLayoutHighName = view;
    view2131428200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHignNameClick();
      }
    });
    // Divider views are only assigned to fields; the delegate toggles their visibility, and they
    // take no clicks here.
    target.mSplitShop = Utils.findRequiredView(source, R.id.splitShop, "field 'mSplitShop'");
    target.mSplitHighName = Utils.findRequiredView(source, R.id.splitHighName, "field 'mSplitHighName'");
    target.mTvHighName = Utils.findRequiredViewAsType(source, R.id.tvHighName, "field 'mTvHighName'", AppCompatTextView.class);
    // These remaining rows have no field on the target, so they are looked up as plain Views only
    // to attach handlers. A missing id fails with the method name in the message.
    view = Utils.findRequiredView(source, R.id.layoutInfo, "method 'onInfoClick'");
    view2131428207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view2131427796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // layoutIndex is bound like the others, and clicks reach onIndexClick, whose body is empty.
    view = Utils.findRequiredView(source, R.id.layoutIndex, "method 'onIndexClick'");
    view2131428206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIndexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPassword, "method 'onPasswordClick'");
    view2131428243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPasswordPay, "method 'onPasswordPayClick'");
    view2131428244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPhone, "method 'onPhoneClick'");
    view2131428248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMember, "method 'onMemberClick'");
    view2131428219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterDelegate target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; then each kept view has its listener removed, so none of these
    // views still holds a listener that captures the target.
    target.mLayoutToolbar = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvTypeName = null;
    target.mTvTitle = null;
    target.mLayoutShop = null;
    target.mLayoutHighName = null;
    target.mSplitShop = null;
    target.mSplitHighName = null;
    target.mTvHighName = null;

    view2131428274.setOnClickListener(null);
    view2131428274 = null;
    view2131428200.setOnClickListener(null);
    view2131428200 = null;
    view2131428207.setOnClickListener(null);
    view2131428207 = null;
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131428206.setOnClickListener(null);
    view2131428206 = null;
    view2131428243.setOnClickListener(null);
    view2131428243 = null;
    view2131428244.setOnClickListener(null);
    view2131428244 = null;
    view2131428248.setOnClickListener(null);
    view2131428248 = null;
    view2131428219.setOnClickListener(null);
    view2131428219 = null;
  }
}
