/*
 * Wires the search-result screen's views and click handlers to its SearchResultDelegate using
 * Butter Knife, then undoes that wiring in unbind. The constructor looks up each required view
 * under the given root, casts it, stores it in the delegate's fields, and attaches a debouncing
 * click listener that calls the matching delegate method. Views that carry a listener are also
 * kept in this object's own fields so unbind can detach their listeners later. The delegate's
 * fields are only valid between construction and unbind, and unbind may run once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Holds the bound delegate and, for each clickable view, the view itself so its listener can be
 * removed on unbind.
 */
public class SearchResultDelegate_ViewBinding implements Unbinder {
  private SearchResultDelegate target;

  /**
   * Retained only to clear its click listener in unbind; the delegate has its own field for the
   * same view.
   */
  private View tvPeopleView;

  private View tvYongView;

  private View layoutRightView;

  private View layoutPriceView;

  private View layoutChooiceView;

  private View iconBackView;

  private View tvSureView;

  private View tvResetView;

  /**
   * Uses the window's decor view as the lookup root, so the delegate must already have its content
   * view set or every required lookup fails.
   */
  public SearchResultDelegate_ViewBinding(SearchResultDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes findRequiredView throw, and a view of the wrong class makes the cast
   * throw, so the layout must contain all of these ids with matching types.
   */
  public SearchResultDelegate_ViewBinding(final SearchResultDelegate target, View source) {
    this.target = target;

    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewChooice = Utils.findRequiredViewAsType(source, R.id.recyclerViewChooice, "field 'mRecyclerViewChooice'", RecyclerView.class);
    // One local is reused for every view that gets both a field and a listener, or a listener
    // only.
    View view;
    view = Utils.findRequiredView(source, R.id.tvPeople, "field 'mTvPeople' and method 'onPeopleClick'");
    target.mTvPeople = Utils.castView(view, R.id.tvPeople, "field 'mTvPeople'", AppCompatTextView.class);
    tvPeopleView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts has run, so a
    // fast double tap calls onPeopleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYong, "field 'mTvYong' and method 'onYongClick'");
    target.mTvYong = Utils.castView(view, R.id.tvYong, "field 'mTvYong'", AppCompatTextView.class);
    tvYongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYongClick();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvChooice = Utils.findRequiredViewAsType(source, R.id.tvChooice, "field 'mTvChooice'", AppCompatTextView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    target.mIconChooice = Utils.findRequiredViewAsType(source, R.id.iconChooice, "field 'mIconChooice'", IconTextView.class);
    target.mIconPriceDown = Utils.findRequiredViewAsType(source, R.id.iconPriceDown, "field 'mIconPriceDown'", IconTextView.class);
    target.mIconPriceUp = Utils.findRequiredViewAsType(source, R.id.iconPriceUp, "field 'mIconPriceUp'", IconTextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The right-hand layout is bound as a badge-capable linear layout, so the layout's view with
    // this id must be that class.
    view = Utils.findRequiredView(source, R.id.layoutRight, "field 'mLayoutRight' and method 'onRightClick'");
    target.mLayoutRight = Utils.castView(view, R.id.layoutRight, "field 'mLayoutRight'", BGABadgeLinearLayoutCompat.class);
    layoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only a click method is bound here, with no delegate field, so the view is kept solely in
    // layoutPriceView.
    view = Utils.findRequiredView(source, R.id.layoutPrice, "method 'onPriceClick'");
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChooice, "method 'onChooiceClick'");
    layoutChooiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onIconBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconBackClick();
      }
    });
    // The confirm and reset buttons call the filter-panel handlers, onChooiceSureClick and
    // onChooiceResetClick.
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onChooiceSureClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceSureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReset, "method 'onChooiceResetClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooiceResetClick();
      }
    });
  }

  /**
   * Clearing target first makes a second unbind fail with IllegalStateException instead of
   * touching views that were already released.
   */
  @Override
  public void unbind() {
    SearchResultDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's fields stops it from holding views after the view hierarchy is gone.
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mRecyclerViewChooice = null;
    target.mTvPeople = null;
    target.mTvYong = null;
    target.mTvPrice = null;
    target.mTvChooice = null;
    target.mEtSearchView = null;
    target.mIconChooice = null;
    target.mIconPriceDown = null;
    target.mIconPriceUp = null;
    target.mDrawerLayout = null;
    target.mLayoutRight = null;
    target.mSwipeRefreshLayout = null;

    // Each anonymous listener captures the delegate, so removing the listeners breaks the path
    // from the views back to it.
    tvPeopleView.setOnClickListener(null);
    tvPeopleView = null;
    tvYongView.setOnClickListener(null);
    tvYongView = null;
    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    layoutChooiceView.setOnClickListener(null);
    layoutChooiceView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
