/*
 * Binds the pending-values activity's toolbar, title, toolbar container, list and header text view
 * from the decor view, and sends back-icon clicks to finishBack via a debouncing listener. unbind
 * is single use: it nulls the target reference first, then the five fields, then removes the back
 * icon's listener.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShopLivelyWaitPayActivity_ViewBinding implements Unbinder {
  private ShopLivelyWaitPayActivity target;

  /**
   * Kept only for unbind; the activity has no field for the back icon.
   */
  private View iconBackView;

  public ShopLivelyWaitPayActivity_ViewBinding(ShopLivelyWaitPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopLivelyWaitPayActivity_ViewBinding(final ShopLivelyWaitPayActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.recycle_live_point = Utils.findRequiredViewAsType(source, R.id.recycle_live_point, "field 'recycle_live_point'", RecyclerView.class);
    target.tv_wait_values = Utils.findRequiredViewAsType(source, R.id.tv_wait_values, "field 'tv_wait_values'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.iconBack, "method 'finishBack'");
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
    ShopLivelyWaitPayActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.layoutToolbar = null;
    target.recycle_live_point = null;
    target.tv_wait_values = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
