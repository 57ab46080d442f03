/*
 * Connects the address manager screen's views to its fields and click handlers, and later undoes
 * that connection. The constructor looks up each required view by id, either in the window's decor
 * view or in a given root, and casts it to the field's type. It also attaches debounced click
 * listeners that call onAddressAddClick and onBackClick. unbind clears the target's view fields
 * and listeners, and a second call to it throws IllegalStateException.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.widget.SearchView;

public class AddressManagerDelegate_ViewBinding implements Unbinder {
  private AddressManagerDelegate target;

  /**
   * Kept so that unbind can remove the add button's click listener; view7f0b01d4 does the same for
   * the back icon.
   */
  private View view7f0b032b;

  private View view7f0b01d4;

  public AddressManagerDelegate_ViewBinding(AddressManagerDelegate target) {
    // Looks for the views in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerDelegate_ViewBinding(final AddressManagerDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutAdd, "field 'mLayoutAdd' and method 'onAddressAddClick'");
    target.mLayoutAdd = Utils.castView(view, R.id.layoutAdd, "field 'mLayoutAdd'", LinearLayoutCompat.class);
    view7f0b032b = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressAddClick();
      }
    });
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search_view, "field 'mEtSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerDelegate target = this.target;
    // The target reference also serves as the bound flag, so nulling it first makes a second
    // unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mLayoutAdd = null;
    target.mEtSearchView = null;

    view7f0b032b.setOnClickListener(null);
    view7f0b032b = null;
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
