/*
 * Connects ApplyBrilliantShopManangerActivity's toolbar and title fields to their layout views and
 * gives the back icon a debounced listener that calls finishBack. unbind clears the fields and
 * that listener, and throws if called a second time.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ApplyBrilliantShopManangerActivity_ViewBinding implements Unbinder {
  private ApplyBrilliantShopManangerActivity target;

  private View iconBackView;

  @UiThread
  public ApplyBrilliantShopManangerActivity_ViewBinding(ApplyBrilliantShopManangerActivity target) {
    // Uses the decor view so ids are resolved across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBrilliantShopManangerActivity_ViewBinding(
      final ApplyBrilliantShopManangerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // iconBack has no field in the activity, only a click method. The view is kept here solely so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'finishBack'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBrilliantShopManangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.tvTitle = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
