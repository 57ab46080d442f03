/*
 * Connects a SendBackDelegate to its views. The constructor looks up five views into the target's
 * fields and puts debounced click listeners on three views: the back icon, the courier text and
 * the submit button. It keeps those three views so that unbind can later remove their listeners.
 * unbind clears every field and listener and drops the target, so a second call throws.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

/**
 * Butter Knife binding that looks up the send-back form's views by id and gives the back, courier
 * and submit views their click handlers.
 */
public class SendBackDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private SendBackDelegate target;

  /**
   * Kept only so unbind can detach its listener; the back icon has no field on the target.
   */
  private View iconBackView;

  private View tvCompanyView;

  private View btnCommitView;

  public SendBackDelegate_ViewBinding(final SendBackDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edtNumber, "field 'mEdtNumber'", AppCompatEditText.class);
    // The courier view is looked up once and then used both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'mTvCompany' and method 'onCompanyClick'");
    target.mTvCompany = Utils.castView(view, R.id.tvCompany, "field 'mTvCompany'", AppCompatTextView.class);
    tvCompanyView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onCompanyClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'mBtnCommit' and method 'onCommitClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btnCommit, "field 'mBtnCommit'", AppCompatTextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    // The back icon is bound for its click only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SendBackDelegate target = this.target;
    // Refuses a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mEdtNumber = null;
    target.mTvCompany = null;
    target.mBtnCommit = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
