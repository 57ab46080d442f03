/*
 * Assigns IndexDelegate3's view fields from ids in its layout and attaches debounced click
 * handlers to the search box and the iv_home_kefu image. Each findRequired lookup throws if an id
 * is missing or its view has a different type, so the layout must contain every id listed here.
 * unbind reverses this: it nulls every field, removes both click listeners, and may run only once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.widget.MarqueTextView;
import com.qualeza.latte.ec.widget.SuperSwipeRefreshLayout;
import com.qualeza.latte.ec.widget.behavior.CustomCoordinatorLayout;
import com.qualeza.latte.ui.widget.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexDelegate3_ViewBinding implements Unbinder {
  private IndexDelegate3 target;

  /**
   * Kept so unbind can remove this view's click listener after target's fields have been nulled.
   */
  private View etSearchView;

  private View kefuView;

  public IndexDelegate3_ViewBinding(final IndexDelegate3 target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", LinearLayoutCompat.class);
    target.mTbIndex = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mTbIndex'", Toolbar.class);
    target.mRecyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerViewMain, "field 'mRecyclerViewMain'", RecyclerView.class);
    target.listConfig = Utils.findRequiredViewAsType(source, R.id.list_config, "field 'listConfig'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CustomCoordinatorLayout.class);
    target.mTvTeamTitle = Utils.findRequiredViewAsType(source, R.id.tvTeamTitle, "field 'mTvTeamTitle'", AppCompatTextView.class);
    target.mLayoutTeamTitle = Utils.findRequiredViewAsType(source, R.id.layoutTeamTitle, "field 'mLayoutTeamTitle'", LinearLayoutCompat.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.cl_top_xml = Utils.findRequiredViewAsType(source, R.id.cl_top_xml, "field 'cl_top_xml'", ConstraintLayout.class);
    // Bound as a plain View with no type cast, so any view type is accepted here.
    target.mLayoutBanner = Utils.findRequiredView(source, R.id.layoutBanner, "field 'mLayoutBanner'");
    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'itemBanner'", Banner.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // of them.
    view = Utils.findRequiredView(source, R.id.et_search_view, "field 'mEtSearchView' and method 'onEdtSearchClick'");
    target.mEtSearchView = Utils.castView(view, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    etSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap calls onEdtSearchClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEdtSearchClick();
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.item_control_marquee, "field 'marqueeView'", MarqueTextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.item_contral_horn_linear, "field 'llNotice'", LinearLayoutCompat.class);
    // Same pattern as the search box: one lookup fills the field and also carries the debounced
    // homeJumpKefu handler.
    view = Utils.findRequiredView(source, R.id.iv_home_kefu, "field 'iv_home_kefu' and method 'homeJumpKefu'");
    target.iv_home_kefu = Utils.castView(view, R.id.iv_home_kefu, "field 'iv_home_kefu'", AppCompatImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.homeJumpKefu();
      }
    });
  }

  @Override
  public void unbind() {
    IndexDelegate3 target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mLayoutToolbar = null;
    target.mTbIndex = null;
    target.mRecyclerViewMain = null;
    target.listConfig = null;
    target.mAppBar = null;
    target.mCoordinatorLayout = null;
    target.mTvTeamTitle = null;
    target.mLayoutTeamTitle = null;
    target.mIndicator = null;
    target.cl_top_xml = null;
    target.mLayoutBanner = null;
    target.itemBanner = null;
    target.mEtSearchView = null;
    target.marqueeView = null;
    target.llNotice = null;
    target.iv_home_kefu = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment after unbind.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
