/*
 * Assigns the RecyclerView and SwipeRefreshLayout found in the inflated view to
 * CanWithDrawListDelegate's fields, throwing if either is missing or mistyped, and nulls both
 * fields on unbind.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class CanWithDrawListDelegate_ViewBinding implements Unbinder {
  private CanWithDrawListDelegate target;

  public CanWithDrawListDelegate_ViewBinding(CanWithDrawListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CanWithDrawListDelegate target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
