/*
 * Looks up the recycler and refresh views by id in the given root view and assigns them to the
 * delegate's fields; unbind sets both fields back to null. findRequiredViewAsType throws if either
 * id is missing or its view has a different type.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class CrowdfundingListDelegate_ViewBinding implements Unbinder {
  private CrowdfundingListDelegate target;

  public CrowdfundingListDelegate_ViewBinding(CrowdfundingListDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CrowdfundingListDelegate target = this.target;
    // Only the first unbind succeeds; target is cleared there, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
