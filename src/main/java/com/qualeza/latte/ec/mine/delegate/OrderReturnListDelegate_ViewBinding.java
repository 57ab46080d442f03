/*
 * Binds the four @BindView fields of OrderReturnListDelegate to views under a root view, and
 * unbind clears them. It holds its target until unbind.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;

public class OrderReturnListDelegate_ViewBinding implements Unbinder {
  private OrderReturnListDelegate target;

  @UiThread
  public OrderReturnListDelegate_ViewBinding(OrderReturnListDelegate target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type; the quoted field name goes into that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    target.ll_top_search = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'll_top_search'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnListDelegate target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late network callbacks see a null swipe layout, which the success handler checks
    // before using it.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearchView = null;
    target.ll_top_search = null;
  }
}
