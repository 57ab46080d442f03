/*
 * Binds AboutMyCpActivity's view fields to their layout views and wires the back icon to back().
 * The binder keeps the activity and the clicked view so that unbind can null the fields and detach
 * the listener.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class AboutMyCpActivity_ViewBinding implements Unbinder {
  private AboutMyCpActivity target;

  private View view7f0b0211;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public AboutMyCpActivity_ViewBinding(AboutMyCpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent or has the wrong type, naming the field or
   * method in the message.
   */
  public AboutMyCpActivity_ViewBinding(final AboutMyCpActivity target, View source) {
    this.target = target;

    View view;
    target.tv_message_title = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tv_message_title'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.recycle_about_mycp = Utils.findRequiredViewAsType(source, R.id.recycle_about_mycp, "field 'recycle_about_mycp'", RecyclerView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.icon_back_message, "method 'back'");
    view7f0b0211 = view;
    // The debouncing listener drops rapid repeat taps before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AboutMyCpActivity target = this.target;
    // A second unbind fails because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message_title = null;
    target.layoutToolbar = null;
    target.recycle_about_mycp = null;
    target.tv_version = null;

    // Detaching the listener stops the back icon from keeping a reference to the activity.
    view7f0b0211.setOnClickListener(null);
    view7f0b0211 = null;
  }
}
