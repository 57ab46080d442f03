/*
 * Links the activity's annotated fields to views in its layout and wires the back button click to
 * finishBack. The one-argument constructor uses the window's decor view as the root. Each lookup
 * fails with an exception if a required id is missing or has another view type. unbind nulls the
 * fields and removes the listener; it can run once, and a second call throws
 * IllegalStateException.
 */
package com.qualeza.latte.ec.uimodule.webpage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebView;

public class WebViewCommonActivity_ViewBinding implements Unbinder {
  private WebViewCommonActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnBackView;

  public WebViewCommonActivity_ViewBinding(WebViewCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewCommonActivity_ViewBinding(final WebViewCommonActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'finishBack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", IconTextView.class);
    btnBackView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not call finishBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    target.webView_common = Utils.findRequiredViewAsType(source, R.id.webView_common, "field 'webView_common'", WebView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.webTitle, "field 'webTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_back = null;
    target.webView_common = null;
    target.webTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
