/*
 * ButterKnife binding for BaseSortListDelege: it looks up the refresh layout and the recycler view
 * in the root view and assigns them to the fragment's fields.
 */
package com.qualeza.latte.ec.sort;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class BaseSortListDelege_ViewBinding implements Unbinder {
  private BaseSortListDelege target;

  public BaseSortListDelege_ViewBinding(BaseSortListDelege target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerviewe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSortListDelege target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerviewe = null;
  }
}
