/*
 * Connects a TeamSalesVipDelegate to its views. The constructor looks up five required views by id
 * and stores them in the target's fields. It also routes clicks on the start-time and end-time
 * texts to the target's chooser methods, and keeps those two views here for later. unbind must run
 * at most once, after construction: it nulls the target's view fields and removes both click
 * listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class TeamSalesVipDelegate_ViewBinding implements Unbinder {
  private TeamSalesVipDelegate target;

  /**
   * Start-time view, kept only so unbind can remove its click listener; the field below does the
   * same for the end-time view.
   */
  private View view2131429203;

  private View view2131429173;

  @UiThread
  public TeamSalesVipDelegate_ViewBinding(TeamSalesVipDelegate target, View source) {
    this.target = target;

    View view;
    // The same view is both the mTvStartTime field and the click source, so it is looked up once
    // and then cast. A missing id fails here, and this description appears in the message.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'mTvStartTime' and method 'onChooseStartTimeClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'mTvStartTime'", AppCompatTextView.class);
    view2131429203 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseStartTimeClick();
      }
    });
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'mTvEndTime' and method 'onChooseEndTimeClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'mTvEndTime'", AppCompatTextView.class);
    view2131429173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseEndTimeClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSalesVipDelegate target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTv1 = null;
    target.mTvEndTime = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Each anonymous listener captures target, so detaching it stops the views from referring to
    // the delegate through the listener.
    view2131429203.setOnClickListener(null);
    view2131429203 = null;
    view2131429173.setOnClickListener(null);
    view2131429173 = null;
  }
}
