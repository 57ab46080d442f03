/*
 * Connects ShopFlowTimeDetailsActivity's fields to the views in its layout, and the back icon's
 * clicks to onBackClick; unbind reverses both. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches a given root. Each required lookup throws if its
 * id is missing or the view has the wrong type, and the message names the field or method that
 * needed it.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopFlowTimeDetailsActivity_ViewBinding implements Unbinder {
  private ShopFlowTimeDetailsActivity target;

  /**
   * Back icon reference kept only so unbind can detach its click listener.
   */
  private View view7f0b01d4;

  public ShopFlowTimeDetailsActivity_ViewBinding(ShopFlowTimeDetailsActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopFlowTimeDetailsActivity_ViewBinding(final ShopFlowTimeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // One lookup feeds both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view7f0b01d4 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap calls onBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.include_line = Utils.findRequiredView(source, R.id.include_line, "field 'include_line'");
    target.cl_visit_person = Utils.findRequiredViewAsType(source, R.id.cl_visit_person, "field 'cl_visit_person'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopFlowTimeDetailsActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.include_line = null;
    target.cl_visit_person = null;

    // Removing the listener drops the anonymous class's link to the activity held by the view.
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
