/*
 * Connects AbortDelegate's annotated fields to views found under a root view and makes a click on
 * the title call onBackClick; unbind reverses both. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class AbortDelegate_ViewBinding implements Unbinder {
  private AbortDelegate target;

  private View tvTitleView;

  public AbortDelegate_ViewBinding(AbortDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbortDelegate_ViewBinding(final AbortDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain tvTitle; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onBackClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    // Kept so that unbind can remove the click listener later.
    tvTitleView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolBar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolBar'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mImageView'", AppCompatImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'mImageView2'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AbortDelegate target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutToolBar = null;
    target.mImageView = null;
    target.mImageView2 = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
