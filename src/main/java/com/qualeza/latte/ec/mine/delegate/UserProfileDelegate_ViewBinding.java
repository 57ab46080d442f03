/*
 * Connects the profile screen's layout to its delegate. The constructor looks up each view, stores
 * the ones the delegate keeps in its fields, and sets a click listener on each clickable view that
 * calls a delegate handler. Each clickable view is also kept in a field of this object so that
 * unbind can detach its listener later. unbind clears the delegate's view fields and every
 * listener, and may run only once; a second call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class UserProfileDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have been released.
   */
  private UserProfileDelegate target;

  /**
   * Each View field below holds one clicked view only so that unbind can remove its listener; none
   * is read anywhere else.
   */
  private View view2131428959;

  private View view2131427548;

  private View view2131427549;

  private View view2131427555;

  private View view2131427564;

  private View view2131427565;

  private View view2131427545;

  private View view2131427540;

  private View view2131427532;

  private View view2131427562;

  private View view2131427796;

  private View view2131429211;

  public UserProfileDelegate_ViewBinding(UserProfileDelegate target) {
    // Uses the window's decor view as the search root, so every id looked up must be in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileDelegate_ViewBinding(final UserProfileDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, so a layout
    // lacking any of these views fails here at bind time rather than later. The toolbar is stored
    // as a plain View, with no cast.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'mTvCity' and method 'onCityClick'");
    // castView checks the type and throws if the view is not an AppCompatTextView.
    target.mTvCity = Utils.castView(view, R.id.tvCity, "field 'mTvCity'", AppCompatTextView.class);
    view2131428959 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onCityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'mTvBirthday'", AppCompatTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'mEdtNickName'", AppCompatTextView.class);
    target.mEdtOccupation = Utils.findRequiredViewAsType(source, R.id.edtOccupation, "field 'mEdtOccupation'", AppCompatTextView.class);
    target.mEdtSign = Utils.findRequiredViewAsType(source, R.id.edtSign, "field 'mEdtSign'", AppCompatTextView.class);
    target.tv_weixin_number = Utils.findRequiredViewAsType(source, R.id.tv_weixin_number, "field 'tv_weixin_number'", AppCompatTextView.class);
    target.tv_weixin_code = Utils.findRequiredViewAsType(source, R.id.tv_weixin_code, "field 'tv_weixin_code'", AppCompatTextView.class);
    target.iv_weixin_code = Utils.findRequiredViewAsType(source, R.id.iv_weixin_code, "field 'iv_weixin_code'", AppCompatImageView.class);
    target.tv_sex_select = Utils.findRequiredViewAsType(source, R.id.tv_sex_select, "field 'tv_sex_select'", AppCompatTextView.class);
    target.tv_sort_like = Utils.findRequiredViewAsType(source, R.id.tv_sort_like, "field 'tv_sort_like'", AppCompatTextView.class);
    // The rows from here on are looked up only to receive a click handler; the delegate keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.cl_person_sign, "method 'selectPersonSign'");
    view2131427548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPersonSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_profession, "method 'selectUserProfession'");
    view2131427549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUserProfession();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select_sex, "method 'selectSex'");
    view2131427555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weixin_code_image, "method 'uploadWeixinCodeImage'");
    view2131427564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadWeixinCodeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_weixin_number, "method 'jumpToEditWeixinNum'");
    view2131427565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToEditWeixinNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nick_name_click, "method 'jumpToEditNickName'");
    view2131427545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToEditNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_like_sort, "method 'jumpToLikeSort'");
    view2131427540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLikeSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_birthday, "method 'onBirthdayClcik'");
    view2131427532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClcik();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_photo, "method 'onAvatarTitleClick'");
    view2131427562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarTitleClick();
      }
    });
    // The toolbar's back and right controls are bound the same way, each calling its own handler.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view2131427796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onRightClick'");
    view2131429211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it first, so a second unbind finds null and throws rather than
    // clearing the fields twice.
    UserProfileDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the delegate's view fields so it holds no views of a discarded layout.
    target.mLayoutToolbar = null;
    target.mTvCity = null;
    target.mTvBirthday = null;
    target.mIvAvatar = null;
    target.mEdtNickName = null;
    target.mEdtOccupation = null;
    target.mEdtSign = null;
    target.tv_weixin_number = null;
    target.tv_weixin_code = null;
    target.iv_weixin_code = null;
    target.tv_sex_select = null;
    target.tv_sort_like = null;

    // Removes each listener, which captures target, and then drops the view reference; the order
    // of these pairs does not matter.
    view2131428959.setOnClickListener(null);
    view2131428959 = null;
    view2131427548.setOnClickListener(null);
    view2131427548 = null;
    view2131427549.setOnClickListener(null);
    view2131427549 = null;
    view2131427555.setOnClickListener(null);
    view2131427555 = null;
    view2131427564.setOnClickListener(null);
    view2131427564 = null;
    view2131427565.setOnClickListener(null);
    view2131427565 = null;
    view2131427545.setOnClickListener(null);
    view2131427545 = null;
    view2131427540.setOnClickListener(null);
    view2131427540 = null;
    view2131427532.setOnClickListener(null);
    view2131427532 = null;
    view2131427562.setOnClickListener(null);
    view2131427562 = null;
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131429211.setOnClickListener(null);
    view2131429211 = null;
  }
}
