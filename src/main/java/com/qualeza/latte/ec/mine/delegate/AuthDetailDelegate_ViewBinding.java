/*
 * Fills the title, back icon, toolbar layout, toolbar and WebView fields of an AuthDetailDelegate
 * from views found under a source view, and connects back-icon clicks to onBackClick. unbind nulls
 * those fields, detaches the listener and fails if called a second time.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.smtt.sdk.WebView;

public class AuthDetailDelegate_ViewBinding implements Unbinder {
  private AuthDetailDelegate target;

  private View view7f0b01d4;

  public AuthDetailDelegate_ViewBinding(AuthDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthDetailDelegate_ViewBinding(final AuthDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // A missing iconBack fails at once, and the error text names both the field and the method
    // that use it.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The field expects the smtt WebView class, so a view of another type under this id fails the
    // cast check.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AuthDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mWebView = null;

    // The listener is cleared through view7f0b01d4 because mIconBack on the target was already set
    // to null above.
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
