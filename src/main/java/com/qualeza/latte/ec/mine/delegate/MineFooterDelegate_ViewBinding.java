/*
 * Connects MineFooterDelegate's views and clicks through ButterKnife's Unbinder contract. The
 * constructor looks up each id in the given root and assigns it to the target's fields. It also
 * attaches debouncing click listeners that call onBackClick, onEditClick, onAllClick and
 * onDeleteClick. Each clicked view is kept so that unbind can detach its listener after nulling
 * the target's fields.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineFooterDelegate_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference, so a second unbind finds null and throws.
   */
  private MineFooterDelegate target;

  /**
   * The views that hold click listeners are kept only so that unbind can remove those listeners.
   */
  private View iconBackView;

  private View tvRightView;

  private View iconAllView;

  private View tvDeleteView;

  @UiThread
  public MineFooterDelegate_ViewBinding(MineFooterDelegate target) {
    // Uses the activity window's decor view as the root for the id search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFooterDelegate_ViewBinding(final MineFooterDelegate target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener filters rapid repeat clicks before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'mTvTotalNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvTopButton' and method 'onEditClick'");
    target.mTvTopButton = Utils.castView(view, R.id.tvRight, "field 'mTvTopButton'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onEditClick reads its tag.
        target.onEditClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iconAll, "field 'mIconAll' and method 'onAllClick'");
    target.mIconAll = Utils.castView(view, R.id.iconAll, "field 'mIconAll'", RadioButton.class);
    iconAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.layoutBottom, "field 'mLayoutBottom'");
    // tvDelete has no field on the target; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDeleteClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFooterDelegate target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mTvTotalNumber = null;
    target.mTvTopButton = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIconAll = null;
    target.mLayoutBottom = null;

    // Removing the listeners means the views no longer reference the target.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    iconAllView.setOnClickListener(null);
    iconAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
