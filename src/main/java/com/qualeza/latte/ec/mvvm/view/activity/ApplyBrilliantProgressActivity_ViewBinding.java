/*
 * Binds ApplyBrilliantProgressActivity's view fields and click handlers with ButterKnife. The
 * constructor looks up each view by id, stores it in the activity's fields, and wires debounced
 * click listeners to applyAgain and finishBack. unbind undoes all of this and may run only once.
 * The clickable views are also kept in their own fields, so unbind can detach listeners after the
 * activity's fields are cleared.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ApplyBrilliantProgressActivity_ViewBinding implements Unbinder {
  private ApplyBrilliantProgressActivity target;

  private View applyBrilliantView;

  private View backView;

  @UiThread
  public ApplyBrilliantProgressActivity_ViewBinding(ApplyBrilliantProgressActivity target) {
    // The one-argument form searches the whole window's decor view, so every id is resolved across
    // the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBrilliantProgressActivity_ViewBinding(final ApplyBrilliantProgressActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.toolbarSent = Utils.findRequiredViewAsType(source, R.id.toolbarSent, "field 'toolbarSent'", Toolbar.class);
    target.iv_top_image = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'iv_top_image'", AppCompatImageView.class);
    target.tv_check_status = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tv_check_status'", AppCompatTextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", AppCompatTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", AppCompatTextView.class);
    View view;
    // tv_apply_brilliant is both a field and a click target. It is found once, cast to its field
    // type, and also kept in applyBrilliantView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_apply_brilliant, "field 'tv_apply_brilliant' and method 'applyAgain'");
    target.tv_apply_brilliant = Utils.castView(view, R.id.tv_apply_brilliant, "field 'tv_apply_brilliant'", AppCompatTextView.class);
    applyBrilliantView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // starts the application screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finishBack'");
    backView = view;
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
    ApplyBrilliantProgressActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSent = null;
    target.iv_top_image = null;
    target.tv_check_status = null;
    target.tv_subtitle = null;
    target.tv_time = null;
    target.tv_apply_brilliant = null;

    applyBrilliantView.setOnClickListener(null);
    applyBrilliantView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
