/*
 * Binds four views of the message tab by id into fields of the target when constructed, and clears
 * them again on unbind. The lookups throw if a required view is missing or has the wrong type,
 * with the field description in the message.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Binds the message tab's views by id.
 */
public class MessageTypeDelegate_ViewBinding implements Unbinder {
  private MessageTypeDelegate target;

  public MessageTypeDelegate_ViewBinding(MessageTypeDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'mIconBack'", IconTextView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageTypeDelegate target = this.target;
    // A second unbind fails here, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
  }
}
