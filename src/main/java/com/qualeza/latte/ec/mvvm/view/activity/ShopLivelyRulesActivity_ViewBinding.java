/*
 * Binds the rules activity's toolbar, title, toolbar container and HTML text view from the decor
 * view, and sends back-icon clicks to finishBack through a debouncing listener. unbind may be
 * called once; it nulls those fields and then detaches the back icon's listener.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShopLivelyRulesActivity_ViewBinding implements Unbinder {
  private ShopLivelyRulesActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for the back icon.
   */
  private View iconBackView;

  public ShopLivelyRulesActivity_ViewBinding(ShopLivelyRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopLivelyRulesActivity_ViewBinding(final ShopLivelyRulesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.tv_html_content = Utils.findRequiredViewAsType(source, R.id.tv_html_content, "field 'tv_html_content'", AppCompatTextView.class);
    // Every lookup is required, so an absent id throws at construction with the quoted
    // description.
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
    ShopLivelyRulesActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.layoutToolbar = null;
    target.tv_html_content = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
