/*
 * Binds the toolbar layout, title text and recycler view of an AuditProgressDelegate to its fields
 * and routes back-icon clicks to onBackClick. unbind nulls those fields, removes the listener and
 * throws if called twice.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class AuditProgressDelegate_ViewBinding implements Unbinder {
  private AuditProgressDelegate target;

  private View view7f0b01d4;

  public AuditProgressDelegate_ViewBinding(AuditProgressDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditProgressDelegate_ViewBinding(final AuditProgressDelegate target, View source) {
    this.target = target;

    View view;
    // layoutToolbar is stored as a plain View, with no type check.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Here iconBack only carries the click handler. It is kept in view7f0b01d4 but not on the
    // target, so unbind clears the listener through that field.
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AuditProgressDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
  }
}
