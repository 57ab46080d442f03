/*
 * Binds the toolbar, the web view and the back button from the view tree into the activity's
 * fields. It also wires the back button's click to finishBack through a debouncing listener, which
 * drops rapid repeat clicks. unbind clears those fields and the listener, and a second unbind
 * throws IllegalStateException.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.joanzapata.iconify.widget.IconTextView;

public class H5LocalImActivity_ViewBinding implements Unbinder {
  private H5LocalImActivity target;

  private View backView;

  @UiThread
  public H5LocalImActivity_ViewBinding(H5LocalImActivity target) {
    // Binds against the window's decor view, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5LocalImActivity_ViewBinding(final H5LocalImActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView_common = Utils.findRequiredViewAsType(source, R.id.webView_common, "field 'webView_common'", BridgeWebView.class);
    // btn_back is looked up as a plain View first, because both the field and the click handler
    // need it; it is cast for the field and kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'finishBack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconTextView.class);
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
    H5LocalImActivity target = this.target;
    // The target is nulled first, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView_common = null;
    target.btn_back = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
