/*
 * Binds the swipe-refresh layout, the list, the title and the toolbar of an
 * IndexFavourableConditionDelege to its fields by id. It also connects the back icon to
 * onBackClick. unbind() nulls those fields, removes the listener, and throws if it is called
 * again.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class IndexFavourableConditionDelege_ViewBinding implements Unbinder {
  private IndexFavourableConditionDelege target;

  private View view2131427796;

  public IndexFavourableConditionDelege_ViewBinding(IndexFavourableConditionDelege delege) {
    // Looks views up from the decor view, so the activity's content must already be set.
    this(delege, delege.getWindow().getDecorView());
  }

  public IndexFavourableConditionDelege_ViewBinding(final IndexFavourableConditionDelege target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerviewe = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewe'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    // No field receives this view, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view2131427796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    IndexFavourableConditionDelege target = this.target;
    // A repeated unbind() is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerviewe = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;

    // Removing the listener releases the captured target reference held by the back icon.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
  }
}
