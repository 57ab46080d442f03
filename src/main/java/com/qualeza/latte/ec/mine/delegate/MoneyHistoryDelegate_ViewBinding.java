/*
 * Binds MoneyHistoryDelegate's seven view fields from a root view, makes the back icon call
 * onBackClick, and clears both in unbind. Only one view is clickable, so iconBackView is the only
 * view this binding keeps for itself. unbind may run once.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MoneyHistoryDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null marks the bindings as cleared.
   */
  private MoneyHistoryDelegate target;

  private View iconBackView;

  /**
   * There is no single-argument constructor here, so the caller must supply the root view that
   * holds every id below; a missing id or wrong view class throws IllegalStateException with the
   * quoted description.
   */
  public MoneyHistoryDelegate_ViewBinding(MoneyHistoryDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener captures target and forwards clicks to onBackClick, filtering out a
    // rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The right icon, toolbar, list and refresh layout are bound as fields only; none gets a
    // listener here.
    target.mIconRight = Utils.findRequiredViewAsType(source, R.id.iconRight, "field 'mIconRight'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoneyHistoryDelegate target = this.target;
    // A second unbind throws because the first one set this.target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all seven view fields so the delegate no longer refers to the views.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mIconRight = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The listener holds the target, so it is detached before the view reference is dropped; after
    // the field is null the view cannot be reached to detach it.
    this.iconBackView.setOnClickListener(null);
    this.iconBackView = null;
  }
}
