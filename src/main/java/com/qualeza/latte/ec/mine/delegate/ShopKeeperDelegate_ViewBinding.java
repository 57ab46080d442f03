/*
 * Binds ShopKeeperDelegate's six view fields from its layout and wires three clickable views to
 * onBackClick, onBuyClick and onHistoryClick through debouncing listeners. Each lookup throws if
 * its id is missing or has the wrong type. unbind, which can be called only once, nulls those
 * fields and removes the listeners.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShopKeeperDelegate_ViewBinding implements Unbinder {
  private ShopKeeperDelegate target;

  private View iconBackView;
  private View tvInviteView;
  /**
   * tvHistory has no field on the target, so this reference is the only way unbind can reach it to
   * detach its listener.
   */
  private View tvHistoryView;

  public ShopKeeperDelegate_ViewBinding(ShopKeeperDelegate target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ShopKeeperDelegate_ViewBinding(final ShopKeeperDelegate target, View source) {
    this.target = target;

    View view;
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
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once, so the same instance fills mTvInvite and receives the click that
    // calls onBuyClick.
    view = Utils.findRequiredView(source, R.id.tvInvite, "field 'mTvInvite' and method 'onBuyClick'");
    target.mTvInvite = Utils.castView(view, R.id.tvInvite, "field 'mTvInvite'", AppCompatTextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tvHistory, "method 'onHistoryClick'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopKeeperDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.mTvInvite = null;
    target.mIvTop = null;

    // The listeners captured target, so detaching them and dropping these views removes the views'
    // path back to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
