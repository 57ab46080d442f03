/*
 * Binds ApplyBrilliantSuccessActivity's toolbar and tv_show_home fields, and routes taps on
 * tv_show_home to sentBack() through a debouncing listener. unbind clears the fields, detaches the
 * listener, and refuses a second call.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ApplyBrilliantSuccessActivity_ViewBinding implements Unbinder {
  private ApplyBrilliantSuccessActivity target;

  private View view7f0b08ed;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public ApplyBrilliantSuccessActivity_ViewBinding(ApplyBrilliantSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBrilliantSuccessActivity_ViewBinding(final ApplyBrilliantSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarSent = Utils.findRequiredViewAsType(source, R.id.toolbarSent, "field 'toolbarSent'", Toolbar.class);
    // This view is both a field and a click target, so it is fetched once and then cast to
    // AppCompatTextView; the cast throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.tv_show_home, "field 'tv_show_home' and method 'sentBack'");
    target.tv_show_home = Utils.castView(view, R.id.tv_show_home, "field 'tv_show_home'", AppCompatTextView.class);
    view7f0b08ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sentBack();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyBrilliantSuccessActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSent = null;
    target.tv_show_home = null;

    // Removing the listener stops the view from holding a reference to the activity after unbind.
    view7f0b08ed.setOnClickListener(null);
    view7f0b08ed = null;
  }
}
