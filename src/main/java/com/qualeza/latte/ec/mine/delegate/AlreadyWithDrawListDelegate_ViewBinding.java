/*
 * Finds the recycler and refresh views of AlreadyWithDrawListDelegate under the given root and
 * stores them in its fields; unbind clears them again.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class AlreadyWithDrawListDelegate_ViewBinding implements Unbinder {
  private AlreadyWithDrawListDelegate target;

  public AlreadyWithDrawListDelegate_ViewBinding(AlreadyWithDrawListDelegate target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view found there has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlreadyWithDrawListDelegate target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
