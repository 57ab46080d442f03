/*
 * Binds RealNameCheckActivity's toolbar, layoutToolbar, tvTitle and iconBack fields from a root
 * view. A click on iconBack calls finishBack through a debounced listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class RealNameCheckActivity_ViewBinding implements Unbinder {
  private RealNameCheckActivity target;

  private View iconBackView;

  public RealNameCheckActivity_ViewBinding(RealNameCheckActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameCheckActivity_ViewBinding(final RealNameCheckActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // iconBack is looked up once as a View, kept for unbind, then cast. A missing view or a wrong
    // type throws IllegalStateException with the quoted description.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'finishBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameCheckActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutToolbar = null;
    target.tvTitle = null;
    target.iconBack = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
