/*
 * Binds the address list screen's title, toolbar, RecyclerView and search view into
 * AddressListDelegate fields, and wires the back icon and the add row to onBackClick and
 * onAddClick. unbind clears those fields and listeners and may run only once.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;

public class AddressListDelegate_ViewBinding implements Unbinder {
  private AddressListDelegate target;

  /**
   * These two views have no fields on the target; the references exist only so unbind can remove
   * their listeners.
   */
  private View iconBackView;

  private View layoutAddView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  public AddressListDelegate_ViewBinding(AddressListDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListDelegate_ViewBinding(final AddressListDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAdd, "method 'onAddClick'");
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListDelegate target = this.target;
    // A null target means bindings were already cleared, so a second call throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mEtSearchView = null;

    // Dropping each listener releases its captured reference to the delegate before the saved view
    // is cleared.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
