/*
 * Wires an OrderNumberListDelegate to its layout. The constructor finds each required view under a
 * root view and stores it in the delegate's fields. It then attaches debounced click listeners
 * that pass search, start time, end time and back taps to the delegate's handlers. The clicked
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once after binding; it nulls the delegate's view fields and removes the
 * listeners, so the delegate no longer holds the layout.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class OrderNumberListDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderNumberListDelegate target;

  /**
   * Kept only so unbind can remove the search listener; the other three View fields below serve
   * the same purpose for their views.
   */
  private View iconSearchView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View iconBackView;

  public OrderNumberListDelegate_ViewBinding(OrderNumberListDelegate target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderNumberListDelegate_ViewBinding(final OrderNumberListDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", AppCompatEditText.class);
    // Found as a plain View first because the same view is both stored and given a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iconSearch, "field 'mIconSearch' and method 'onIconSearchClick'");
    target.mIconSearch = Utils.castView(view, R.id.iconSearch, "field 'mIconSearch'", IconTextView.class);
    iconSearchView = view;
    // Debounced: a repeat tap that arrives before the first click is handled is dropped, so the
    // handler runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndTimeClick();
      }
    });
    // The back icon has a handler but no field in the delegate, so it is kept only here.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderNumberListDelegate target = this.target;
    // A second call throws here instead of reaching the View fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mEtSearchView = null;
    target.mIconSearch = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // delegate.
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
