/*
 * Wires the delegate's views to its fields and click handlers, looking each view up by id in a
 * source view, which is the window's decor view by default. Four clickable views get debounced
 * listeners that call back into the target. Those views are remembered so unbind can detach their
 * listeners and null every bound field.
 */
package com.qualeza.latte.ec.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ServiceDelegate_ViewBinding implements Unbinder {
  private ServiceDelegate target;

  private View iconBackView;

  private View iconEmojiView;

  private View iconMoreView;

  private View tvSendView;

  public ServiceDelegate_ViewBinding(ServiceDelegate target) {
    // The target's getWindow() call means it is an Activity, and its whole window is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDelegate_ViewBinding(final ServiceDelegate target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail when an id is missing or has the wrong type, and the description
    // string names the field in that failure.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The emoji icon's click is routed to onTextSend, not to an emoji handler.
    view = Utils.findRequiredView(source, R.id.iconEmoji, "field 'mIconEmoji' and method 'onTextSend'");
    target.mIconEmoji = Utils.castView(view, R.id.iconEmoji, "field 'mIconEmoji'", IconTextView.class);
    iconEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconMore, "field 'mIconMore' and method 'onMoreClick'");
    target.mIconMore = Utils.castView(view, R.id.iconMore, "field 'mIconMore'", IconTextView.class);
    iconMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayoutCompat.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'mEditText'", AppCompatEditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The send view is bound for its click only; no target field receives it, so it is kept just
    // in tvSendView for unbinding.
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'onSendMessage'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDelegate target = this.target;
    // Nulling target first marks the binding as spent, so a second unbind throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mIconEmoji = null;
    target.mIconMore = null;
    target.mLayoutBottom = null;
    target.mEditText = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a target that has been released.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconEmojiView.setOnClickListener(null);
    iconEmojiView = null;
    iconMoreView.setOnClickListener(null);
    iconMoreView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
