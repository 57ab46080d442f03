/*
 * Connects SystemMessageActivity's title, read-all text, toolbar container, list and refresh
 * layout fields to its layout. It routes clicks on the read-all text to readAllMsg and on the back
 * icon to back. The back icon is looked up only for its click, with no field. unbind nulls every
 * field and detaches both listeners, and may run only once.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Read-all text view, held so unbind can remove its click listener.
   */
  private View view7f0b087f;

  /**
   * Back icon view, held only for listener removal because the activity has no field for it.
   */
  private View view7f0b0211;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
    // One lookup serves both the field and the click method, and its error text names both.
    view = Utils.findRequiredView(source, R.id.tv_message_right, "field 'tv_message_right' and method 'readAllMsg'");
    target.tv_message_right = Utils.castView(view, R.id.tv_message_right, "field 'tv_message_right'", AppCompatTextView.class);
    view7f0b087f = view;
    // Debouncing filters rapid repeat taps, so one quick double tap sends a single read-all
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAllMsg();
      }
    });
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.recycle_system_msg = Utils.findRequiredViewAsType(source, R.id.recycle_system_msg, "field 'recycle_system_msg'", RecyclerView.class);
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    // Required like the fields: a layout without this id throws here even though no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
    view7f0b0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.tv_message_right = null;
    target.layoutToolbar = null;
    target.recycle_system_msg = null;
    target.sw_refresh = null;

    view7f0b087f.setOnClickListener(null);
    view7f0b087f = null;
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
  }
}
