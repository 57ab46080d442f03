/*
 * Binds SalesExchangeActivity to its layout. Six views are found under a root view and stored in
 * the activity's fields. Three views get debounced click listeners that call finishBack,
 * clearCodeInput and subMitExchangeCode. The clicked views are also held here, so unbind can
 * detach their listeners after nulling the activity's fields; unbind may run only once.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class SalesExchangeActivity_ViewBinding implements Unbinder {
  private SalesExchangeActivity target;

  private View iconBackView;

  private View clearCodeView;

  private View exchangeView;

  public SalesExchangeActivity_ViewBinding(SalesExchangeActivity target) {
    // The decor view is the lookup root, so call this only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SalesExchangeActivity_ViewBinding(final SalesExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'finishBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.et_exchange_num = Utils.findRequiredViewAsType(source, R.id.et_exchange_num, "field 'et_exchange_num'", AppCompatEditText.class);
    // Found once as a View to serve both the field and the clearCodeInput click. castView throws
    // IllegalStateException if it is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_exchange_name_close, "field 'iv_exchange_name_close' and method 'clearCodeInput'");
    target.iv_exchange_name_close = Utils.castView(view, R.id.iv_exchange_name_close, "field 'iv_exchange_name_close'", AppCompatImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCodeInput();
      }
    });
    target.tv_exchange_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_exchange_notice_content, "field 'tv_exchange_notice_content'", AppCompatTextView.class);
    // The submit button is only a click target and is never stored in an activity field.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'subMitExchangeCode'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subMitExchangeCode();
      }
    });
  }

  @Override
  public void unbind() {
    SalesExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.layoutToolbar = null;
    target.iconBack = null;
    target.tvTitle = null;
    target.et_exchange_num = null;
    target.iv_exchange_name_close = null;
    target.tv_exchange_notice_content = null;

    // Removing the listeners drops the references these views hold, through the anonymous
    // listeners, to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
