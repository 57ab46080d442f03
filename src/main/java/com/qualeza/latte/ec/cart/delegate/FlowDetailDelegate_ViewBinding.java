/*
 * Looks up the views of a FlowDetailDelegate's layout by id and assigns them to its fields,
 * casting each one to the field's declared type. It also wires three of them, the back icon, the
 * copy text and the phone text, to the target's click handlers. The constructor fills every field
 * and attaches the listeners, and unbind() reverses that work. The three clickable views are kept
 * in fields so unbind() can detach their listeners. A second unbind() throws, because the target
 * reference is cleared on the first call.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.view.NestedScrollWebView;
import com.joanzapata.iconify.widget.IconTextView;

public class FlowDetailDelegate_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() uses that null to detect a repeated call.
   */
  private FlowDetailDelegate target;

  /**
   * Holds the back icon so unbind() can remove its listener; the other two view fields do the same
   * for the copy and phone views.
   */
  private View view2131427796;

  private View view2131428979;

  private View view2131429167;

  public FlowDetailDelegate_ViewBinding(FlowDetailDelegate target) {
    // Uses the window's decor view as the lookup root, so the target's content view must already
    // be set, since every lookup below is required and fails if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public FlowDetailDelegate_ViewBinding(final FlowDetailDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that mentions both of them.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    view2131427796 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself on the main thread, so a double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tvLogisticsName, "field 'mTvLogisticsName'", AppCompatTextView.class);
    target.mLayoutLogistics = Utils.findRequiredViewAsType(source, R.id.layoutLogistics, "field 'mLayoutLogistics'", LinearLayoutCompat.class);
    target.mTvLogisticsNO = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNO, "field 'mTvLogisticsNO'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onCopyClick'");
    target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", AppCompatTextView.class);
    view2131428979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    target.mLayoutLogisticstNO = Utils.findRequiredViewAsType(source, R.id.layoutLogisticstNO, "field 'mLayoutLogisticstNO'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'onPhoneClick'");
    target.mTvPhone = Utils.castView(view, R.id.tvPhone, "field 'mTvPhone'", AppCompatTextView.class);
    view2131429167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layoutPhone, "field 'mLayoutPhone'", LinearLayoutCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // These two lookups pass no type, so the matching fields only need to be plain View
    // references.
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layoutHeader, "field 'mLayoutHeader'");
    target.mTvSplit = Utils.findRequiredView(source, R.id.tvSplit, "field 'mTvSplit'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mImageView'", AppCompatImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_first, "field 'nestedScrollView'", NestedScrollView.class);
    target.nestedScrollWebView = Utils.findRequiredViewAsType(source, R.id.nsv_webview, "field 'nestedScrollWebView'", NestedScrollWebView.class);
  }

  @Override
  public void unbind() {
    FlowDetailDelegate target = this.target;
    // A second unbind() fails here instead of quietly nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a partly completed unbind() still
    // counts as done.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvLogisticsName = null;
    target.mLayoutLogistics = null;
    target.mTvLogisticsNO = null;
    target.mTvCopy = null;
    target.mLayoutLogisticstNO = null;
    target.mTvPhone = null;
    target.mLayoutPhone = null;
    target.mRecyclerView = null;
    target.mLayoutHeader = null;
    target.mTvSplit = null;
    target.mImageView = null;
    target.nestedScrollView = null;
    target.nestedScrollWebView = null;

    // The anonymous listeners capture the target, so removing them stops the views from keeping
    // the delegate reachable after unbind.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131428979.setOnClickListener(null);
    view2131428979 = null;
    view2131429167.setOnClickListener(null);
    view2131429167 = null;
  }
}
