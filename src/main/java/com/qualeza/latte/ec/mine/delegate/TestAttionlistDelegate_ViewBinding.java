/*
 * Attaches a TestAttionlistDelegate to its views. The constructors find the recycler, refresh
 * layout, title and toolbar views, assign them to the target's fields, and hook the back icon to
 * onBackClick. The one-argument constructor searches under the activity's window decor view.
 * unbind may run once: it nulls those fields and removes the back icon's listener.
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

public class TestAttionlistDelegate_ViewBinding implements Unbinder {
  private TestAttionlistDelegate target;

  /**
   * Back icon view, kept only so unbind can detach its listener; no target field holds it.
   */
  private View view2131427796;

  @UiThread
  public TestAttionlistDelegate_ViewBinding(TestAttionlistDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAttionlistDelegate_ViewBinding(TestAttionlistDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    // The back icon has no field on the target, so it is looked up as a plain View only to attach
    // the click handler. A missing id fails with the method name in the message.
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
  @CallSuper
  public void unbind() {
    TestAttionlistDelegate target = this.target;
    // A repeat call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvTitle = null;
    target.mLayoutToolbar = null;

    // Removing the listener drops the view's path back to the delegate, since the listener
    // captures target.
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
  }
}
