/*
 * Binds the message list activity's views and click handlers in ButterKnife style. The constructor
 * looks up each required view under the given root, by default the window's decor view, stores it
 * in the activity's fields, and attaches debounced click listeners that call onClearMessageClick
 * and onBackClick. The fields stay null until this constructor runs. unbind clears the fields and
 * listeners, and only one call to it is allowed.
 */
package com.qualeza.latte.ec.message;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class MessageListDelegate_ViewBinding implements Unbinder {
  private MessageListDelegate target;

  private View tvRightView;
  private View iconBackView;

  public MessageListDelegate_ViewBinding(MessageListDelegate target) {
    // The decor view only holds these ids once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListDelegate_ViewBinding(final MessageListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so a layout change fails at
    // bind time.
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mtvTitle'", AppCompatTextView.class);
    // The same view fills the field and takes the click handler, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClearMessageClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListDelegate target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mtvTitle = null;
    target.mTvRight = null;

    // The click listeners are removed through the stored view references, which is why the
    // constructor kept them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
