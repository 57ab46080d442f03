package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Binds the activity's views by id. The quoted field names end up in the exception message when a
 * required view is missing from the layout.
 */
public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  private View viewIconBack;

  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageTypeActivity_ViewBinding(final MessageTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    viewIconBack = view;
    // The debouncing listener ignores repeat clicks that arrive together, so a double tap cannot
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
  }

  @Override
  public void unbind() {
    MessageTypeActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLayoutToolbar = null;

    // Clearing the listener stops the back icon from holding a reference to the activity after
    // unbind.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
