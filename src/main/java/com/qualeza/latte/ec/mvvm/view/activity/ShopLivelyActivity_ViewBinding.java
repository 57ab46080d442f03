/*
 * Binds the views of a ShopLivelyActivity layout to the activity's fields and routes their clicks
 * to its handler methods, then undoes both on unbind. The constructor looks up each id under a
 * root view and casts it where the field has a specific type. For each clickable view it keeps the
 * view in a private field and attaches a debouncing listener that calls one target method. unbind
 * may run only once after construction; it clears the activity's fields and detaches every stored
 * listener so the views no longer reach the activity.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.filter.FilterWithMineLively;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopLivelyActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopLivelyActivity target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can remove its listener; four of
   * them (select-time icon, arrow-down, current values, rules) have no matching field in the
   * activity.
   */
  private View waitPayValuesView;

  private View selectTimeView;

  private View iconBackView;

  private View tvAllView;

  private View ivSelectTimeView;

  private View viewArrowDownView;

  private View tvCurrentLivelyValuesView;

  private View tvRulesView;

  public ShopLivelyActivity_ViewBinding(ShopLivelyActivity target) {
    // Uses the window's decor view as the search root, so every id must sit inside the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ShopLivelyActivity_ViewBinding(final ShopLivelyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.recycle_live_values = Utils.findRequiredViewAsType(source, R.id.recycle_live_values, "field 'recycle_live_values'", RecyclerView.class);
    // A missing id fails here with an error quoting this description; the same view serves as
    // field tv_wait_handle_values and as the click source for waitPayValues.
    View view = Utils.findRequiredView(source, R.id.tv_wait_handle_values, "field 'tv_wait_handle_values' and method 'waitPayValues'");
    // castView checks the found view against AppCompatTextView before assigning, so a layout with
    // a different widget type fails at bind time rather than at first use.
    target.tv_wait_handle_values = Utils.castView(view, R.id.tv_wait_handle_values, "field 'tv_wait_handle_values'", AppCompatTextView.class);
    waitPayValuesView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // it, so a quick double tap calls waitPayValues once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waitPayValues();
      }
    });
    target.tv_real_values_use = Utils.findRequiredViewAsType(source, R.id.tv_real_values_use, "field 'tv_real_values_use'", AppCompatTextView.class);
    target.mFilterWidget = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterWidget'", FilterWithMineLively.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'setTv_select_time'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", AppCompatTextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTv_select_time();
      }
    });
    target.cl_parent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'cl_parent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'finishBack'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'tvAll'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", AppCompatTextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll();
      }
    });
    target.view_all_line = Utils.findRequiredView(source, R.id.view_all_line, "field 'view_all_line'");
    // From here on, views are looked up only for their clicks; the activity holds no field for
    // them, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_select_time, "method 'ivSelectTime'");
    ivSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSelectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_arrow_down, "method 'filterAll'");
    viewArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_lively_values, "method 'noticeValues'");
    tvCurrentLivelyValuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeValues();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'livelyRules'");
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.livelyRules();
      }
    });
  }

  @Override
  public void unbind() {
    ShopLivelyActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the stored views still hold their listeners until the
    // block below runs.
    target.toolbar = null;
    target.tvTitle = null;
    target.layoutToolbar = null;
    target.recycle_live_values = null;
    target.tv_wait_handle_values = null;
    target.tv_real_values_use = null;
    target.mFilterWidget = null;
    target.tv_select_time = null;
    target.cl_parent = null;
    target.iconBack = null;
    target.tv_all = null;
    target.view_all_line = null;

    // Removing each anonymous listener drops the view's path back to the activity through the
    // captured target.
    waitPayValuesView.setOnClickListener(null);
    waitPayValuesView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivSelectTimeView.setOnClickListener(null);
    ivSelectTimeView = null;
    viewArrowDownView.setOnClickListener(null);
    viewArrowDownView = null;
    tvCurrentLivelyValuesView.setOnClickListener(null);
    tvCurrentLivelyValuesView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
  }
}
