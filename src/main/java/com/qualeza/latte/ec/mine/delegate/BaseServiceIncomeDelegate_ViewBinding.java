/*
 * Assigns the RecyclerView and SwipeRefreshLayout found in the inflated layout to
 * BaseServiceIncomeDelegate's fields and nulls them again on unbind; findRequiredViewAsType throws
 * if either view is absent or of another type.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class BaseServiceIncomeDelegate_ViewBinding implements Unbinder {
  private BaseServiceIncomeDelegate target;

  public BaseServiceIncomeDelegate_ViewBinding(BaseServiceIncomeDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseServiceIncomeDelegate target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
