/*
 * Connects BaseAttionlistDelegate's recycler and refresh views to the inflated layout, and later
 * clears them. The constructor looks up each view by id and checks its type. unbind sets the two
 * fields and the target to null.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class BaseAttionlistDelegate_ViewBinding implements Unbinder {
  private BaseAttionlistDelegate target;

  @UiThread
  public BaseAttionlistDelegate_ViewBinding(BaseAttionlistDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAttionlistDelegate target = this.target;
    // A second unbind after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
