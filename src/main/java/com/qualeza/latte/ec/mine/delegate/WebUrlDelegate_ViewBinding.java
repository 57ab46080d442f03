/*
 * Binds the layout's views of a WebUrlDelegate into its fields and wires the back icon to
 * onBackClick through a debounced click listener; unbind reverses this and can run only once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebView;

public class WebUrlDelegate_ViewBinding implements Unbinder {
  private WebUrlDelegate target;

  private View iconBackView;

  public WebUrlDelegate_ViewBinding(WebUrlDelegate target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebUrlDelegate_ViewBinding(final WebUrlDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    // The back icon is kept in iconBackView so unbind can detach its listener after the target's
    // fields are cleared.
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebUrlDelegate target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mWebView = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
