/*
 * Connects SortDelegate's view fields to views found by id under the given root, and attaches
 * debounced click listeners that call onSearchClick and onShopCartClick. findRequiredView throws
 * if any of these views is missing, so the layout must contain every id. The two clickable views
 * are kept so that unbind can detach their listeners. unbind clears every field and may run only
 * once.
 */
package com.qualeza.latte.ec.sort;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SortDelegate_ViewBinding implements Unbinder {
  private SortDelegate target;

  /**
   * Holds the search view so unbind can remove its listener.
   */
  private View view7f0b0172;

  /**
   * Holds the shop cart icon so unbind can remove its listener.
   */
  private View view7f0b0201;

  public SortDelegate_ViewBinding(final SortDelegate target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mIconCategroy = Utils.findRequiredViewAsType(source, R.id.iconCategroy, "field 'mIconCategroy'", IconTextView.class);
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onSearchClick'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    view7f0b0172 = view;
    // Repeat clicks are ignored until the debounce resets on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconShopCart, "field 'mIconShopCart' and method 'onShopCartClick'");
    target.mIconShopCart = Utils.castView(view, R.id.iconShopCart, "field 'mIconShopCart'", IconTextView.class);
    view7f0b0201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopCartClick();
      }
    });
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'mLayoutRight'", BGABadgeLinearLayoutCompat.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    SortDelegate target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mIconCategroy = null;
    target.mEtSearchView = null;
    target.mIconShopCart = null;
    target.mLayoutRight = null;
    target.mToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view7f0b0172.setOnClickListener(null);
    view7f0b0172 = null;
    view7f0b0201.setOnClickListener(null);
    view7f0b0201 = null;
  }
}
