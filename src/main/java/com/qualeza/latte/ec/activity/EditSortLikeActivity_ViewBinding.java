/*
 * Attaches EditSortLikeActivity's toolbar and tag layout fields, and routes clicks on the back
 * icon and the save text to iconBack and saveSortLike; unbind detaches all of it again.
 */
package com.qualeza.latte.ec.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditSortLikeActivity_ViewBinding implements Unbinder {
  private EditSortLikeActivity target;

  private View view7f0b01d4;

  private View view7f0b08dd;

  public EditSortLikeActivity_ViewBinding(EditSortLikeActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditSortLikeActivity_ViewBinding(final EditSortLikeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the layout.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.tag_like_choice = Utils.findRequiredViewAsType(source, R.id.tag_like_choice, "field 'tag_like_choice'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'iconBack'");
    view7f0b01d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_nick_name, "method 'saveSortLike'");
    view7f0b08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSortLike();
      }
    });
  }

  @Override
  public void unbind() {
    EditSortLikeActivity target = this.target;
    // Unbinding twice is an error: target is nulled on the first call, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.tag_like_choice = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f0b01d4.setOnClickListener(null);
    view7f0b01d4 = null;
    view7f0b08dd.setOnClickListener(null);
    view7f0b08dd = null;
  }
}
