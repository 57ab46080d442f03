/*
 * Binds the views of a BaseFavourableConditionDelege. The constructor assigns the list and the
 * refresh layout from source, and unbind clears both and drops the target.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

/**
 * Butter Knife binding that looks up the coupon list and its refresh layout by id.
 */
public class BaseFavourableConditionDelege_ViewBinding implements Unbinder {
  private BaseFavourableConditionDelege target;

  public BaseFavourableConditionDelege_ViewBinding(BaseFavourableConditionDelege target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerviewe, "field 'mRecyclerviewe'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseFavourableConditionDelege target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewe = null;
    target.mSwipeRefreshLayout = null;
  }
}
