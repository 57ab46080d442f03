/*
 * Binds SearchDelegate's six view fields to views found under a root view: the window decor view
 * by default, or a given source. It also wires the delete icon to onDelete and the cancel text to
 * onClickBack through debouncing click listeners. unbind nulls the fields and removes both
 * listeners, and it may run only once.
 */
package com.qualeza.latte.ec.main.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private SearchDelegate target;

  /**
   * Kept so unbind can remove the delete icon's listener.
   */
  private View view7f0b0213;

  /**
   * Kept so unbind can remove the cancel text's listener.
   */
  private View view7f0b0654;

  public SearchDelegate_ViewBinding(SearchDelegate target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    // A missing view throws, with a message naming the field it was meant for.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mSearchEdit'", SearchView.class);
    target.tv_hot_search = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tv_hot_search'", AppCompatTextView.class);
    target.recycle_search_hot = Utils.findRequiredViewAsType(source, R.id.recycle_search_hot, "field 'recycle_search_hot'", RecyclerView.class);
    target.ll_search_latest = Utils.findRequiredViewAsType(source, R.id.ll_search_latest, "field 'll_search_latest'", ConstraintLayout.class);
    target.tag_flow_latest = Utils.findRequiredViewAsType(source, R.id.tag_flow_latest, "field 'tag_flow_latest'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_delete_search_latest, "method 'onDelete'");
    view7f0b0213 = view;
    // The debouncing listener drops repeated taps that arrive before the next frame, so one quick
    // double tap does not send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickBack'");
    view7f0b0654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDelegate target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mSearchEdit = null;
    target.tv_hot_search = null;
    target.recycle_search_hot = null;
    target.ll_search_latest = null;
    target.tag_flow_latest = null;

    // Removes the click listeners so the views no longer call back into the screen.
    view7f0b0213.setOnClickListener(null);
    view7f0b0213 = null;
    view7f0b0654.setOnClickListener(null);
    view7f0b0654 = null;
  }
}
