/*
 * Connects SignUpDelegate to its layout. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. It also attaches debouncing click listeners that forward the back
 * icon, send label and sign-up button to onBackClick, onSendClick and onClickSignUp. The three
 * clickable views are kept so that unbind can detach their listeners; unbind also nulls every view
 * field, and a second unbind call throws.
 */
package com.qualeza.latte.ec.sign;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SignUpDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private SignUpDelegate target;

  /**
   * These three views are kept only so unbind can remove the listeners set on them.
   */
  private View mIconBackView;
  private View mSendView;
  private View mLoginView;

  public SignUpDelegate_ViewBinding(SignUpDelegate target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // Activity content.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpDelegate_ViewBinding(final SignUpDelegate target, View source) {
    this.target = target;

    View view;
    // When the id is absent or the view has another type, the lookup fails with the quoted field
    // description in its message.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    // Clickable views are found untyped first, so the same View can be cast for the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    mIconBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which limits rapid repeated taps on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", AppCompatEditText.class);
    target.mSplit1 = Utils.findRequiredViewAsType(source, R.id.split1, "field 'mSplit1'", AppCompatTextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'mEdtPhone'", AppCompatEditText.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = Utils.castView(view, R.id.tvSend, "field 'mBtnSend'", AppCompatTextView.class);
    mSendView = view;
    // Forwards taps on the send label to onSendClick, which checks the phone and requests the
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'mEdtCode'", AppCompatEditText.class);
    target.mSplit3 = Utils.findRequiredViewAsType(source, R.id.split3, "field 'mSplit3'", AppCompatTextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", AppCompatEditText.class);
    target.mIconPassword = Utils.findRequiredViewAsType(source, R.id.iconPassword, "field 'mIconPassword'", IconTextView.class);
    target.mLayoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'mLayoutPassword'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onClickSignUp'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    mLoginView = view;
    // Forwards taps on the sign-up button to onClickSignUp, which runs the form checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpDelegate target = this.target;
    // This guard makes unbind single-use: target is nulled right after it, so any repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the null check on mBtnSend in onTimer skip ticks that arrive after
    // unbinding.
    target.mIvTop = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTv1 = null;
    target.mEdtUserName = null;
    target.mSplit1 = null;
    target.mEdtPhone = null;
    target.mSplit2 = null;
    target.mBtnSend = null;
    target.mEdtCode = null;
    target.mSplit3 = null;
    target.mEdtPassword = null;
    target.mIconPassword = null;
    target.mLayoutPassword = null;
    target.mBtnLogin = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // target.
    mIconBackView.setOnClickListener(null);
    mIconBackView = null;
    mSendView.setOnClickListener(null);
    mSendView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;
  }
}
