/*
 * Binds RealNameCheckSuccessActivity to its layout. btn_back becomes a field and calls finishBack
 * on click, and toolbarSent becomes a field. tv_commit_right_now only gets a click listener, which
 * calls commitNow. Both clicked views are held here so unbind can remove their listeners. unbind
 * also nulls the two fields and throws if called again.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class RealNameCheckSuccessActivity_ViewBinding implements Unbinder {
  private RealNameCheckSuccessActivity target;

  private View btnBackView;

  private View commitNowView;

  public RealNameCheckSuccessActivity_ViewBinding(RealNameCheckSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameCheckSuccessActivity_ViewBinding(final RealNameCheckSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view throws IllegalStateException with a message naming both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'finishBack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconTextView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    target.toolbarSent = Utils.findRequiredViewAsType(source, R.id.toolbarSent, "field 'toolbarSent'", Toolbar.class);
    // Not assigned to any activity field; it is kept only in commitNowView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit_right_now, "method 'commitNow'");
    commitNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitNow();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameCheckSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.toolbarSent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    commitNowView.setOnClickListener(null);
    commitNowView = null;
  }
}
