/*
 * Wires an OrderReturnDelegate to its layout. The toolbar, pager, title and tab-strip views are
 * found under the root view and stored in the delegate's fields. A debounced listener sends
 * back-icon taps to onBackClick. unbind may run only once; it nulls those fields and removes that
 * listener.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderReturnDelegate_ViewBinding implements Unbinder {
  private OrderReturnDelegate target;

  private View iconBackView;

  public OrderReturnDelegate_ViewBinding(OrderReturnDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root parameter is later reused to hold the back icon, so every lookup under the root must
   * come before that reassignment.
   */
  public OrderReturnDelegate_ViewBinding(final OrderReturnDelegate target, View view) {
    this.target = target;

    target.mLayoutToolbar = Utils.findRequiredView(view, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(view, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // Replaces the root with the found icon; code after this line sees only the icon.
    view = Utils.findRequiredView(view, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnDelegate target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mMagicIndicator = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
