/*
 * Binds the views of a MineProfileDelegate to its fields and connects three click targets to its
 * handlers. The constructor looks up each id in the given source view and assigns most results to
 * target fields. tvChooseText is both a field and a click target, while icon1 and tvSelectReset
 * are kept only for their listeners. unbind may run once: it nulls the fields, removes the three
 * listeners and drops the target.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.filter.FilterWidget;

public class MineProfileDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private MineProfileDelegate target;

  /**
   * These three views are held here so unbind can detach their listeners; two of them have no
   * field on the target.
   */
  private View mTvChooseTextView;

  private View mIcon1View;

  private View mTvSelectResetView;

  /**
   * The only constructor needs an explicit source view, normally the fragment's inflated root;
   * every listed id must be present in it.
   */
  public MineProfileDelegate_ViewBinding(final MineProfileDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
    // A missing tvChooseText throws IllegalStateException naming both the field and the
    // onFillerClick method.
    view = Utils.findRequiredView(source, R.id.tvChooseText, "field 'mTvChooseText' and method 'onFillerClick'");
    target.mTvChooseText = Utils.castView(view, R.id.tvChooseText, "field 'mTvChooseText'", AppCompatTextView.class);
    mTvChooseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through to onFillerClick.
        target.onFillerClick(p0);
      }
    });
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'mLayoutTop'", LinearLayoutCompat.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFillerWidget = Utils.findRequiredViewAsType(source, R.id.fillterWidget, "field 'mFillerWidget'", FilterWidget.class);
    target.mLayoutFilterResult = Utils.findRequiredViewAsType(source, R.id.layoutFilterResult, "field 'mLayoutFilterResult'", LinearLayoutCompat.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", AppCompatTextView.class);
    // icon1 is looked up only to attach onFiller1Click; no target field refers to it.
    view = Utils.findRequiredView(source, R.id.icon1, "method 'onFiller1Click'");
    mIcon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiller1Click(p0);
      }
    });
    // tvSelectReset is bound for its click alone and calls onSelectResetClick without an argument.
    view = Utils.findRequiredView(source, R.id.tvSelectReset, "method 'onSelectResetClick'");
    mTvSelectResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineProfileDelegate target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mTvChooseText = null;
    target.mLayoutTop = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mFillerWidget = null;
    target.mLayoutFilterResult = null;
    target.mTvResult = null;

    // Detaching the listeners ends the references to the target held by the anonymous click
    // classes.
    mTvChooseTextView.setOnClickListener(null);
    mTvChooseTextView = null;
    mIcon1View.setOnClickListener(null);
    mIcon1View = null;
    mTvSelectResetView.setOnClickListener(null);
    mTvSelectResetView = null;
  }
}
