/*
 * Connects the fragment's three view fields to views in the inflated layout by id, checking each
 * one has the expected type. unbind sets those fields back to null, so the fragment no longer
 * holds the views.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;

public class OrderListDelegate_ViewBinding implements Unbinder {
  private OrderListDelegate target;

  public OrderListDelegate_ViewBinding(OrderListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    OrderListDelegate target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearchView = null;
  }
}
