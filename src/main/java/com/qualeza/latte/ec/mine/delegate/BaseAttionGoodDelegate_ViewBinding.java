/*
 * Connects BaseAttionGoodDelegate's two view fields to views in the inflated layout and later
 * clears them. The constructor looks up recyclerView and swipeRefreshLayout by id and checks their
 * types. unbind sets both fields and the target to null.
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

public class BaseAttionGoodDelegate_ViewBinding implements Unbinder {
  private BaseAttionGoodDelegate target;

  @UiThread
  public BaseAttionGoodDelegate_ViewBinding(BaseAttionGoodDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAttionGoodDelegate target = this.target;
    // A second unbind after the target has been cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
