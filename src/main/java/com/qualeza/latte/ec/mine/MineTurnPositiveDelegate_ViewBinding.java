/*
 * Connects a MineTurnPositiveDelegate to its inflated view tree. The constructor looks up each
 * required view by id, checks its type and stores it in the target's matching field, then hooks
 * the back icon to onBackClick. unbind reverses this by clearing every field and the click
 * listener, so the target no longer holds the views. A second unbind throws.
 */
package com.qualeza.latte.ec.mine;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineTurnPositiveDelegate_ViewBinding implements Unbinder {
  private MineTurnPositiveDelegate target;

  /**
   * Kept only so that unbind can detach the listener installed here.
   */
  private View iconBackView;

  @UiThread
  public MineTurnPositiveDelegate_ViewBinding(final MineTurnPositiveDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or has another type, so the layout must contain every bound view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // The back icon is looked up once and serves both the field and the listener; castView then
    // checks that it is an IconTextView.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener drops clicks that follow closely on an earlier one, so quick
    // repeated taps are not all passed to onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the captured constructor parameter, not the field that unbind clears.
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    target.mLayoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'mLayoutBackground'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tvMemberLevel, "field 'mTvMemberLevel'", AppCompatTextView.class);
    target.mTvLimitTime = Utils.findRequiredViewAsType(source, R.id.tvLimitTime, "field 'mTvLimitTime'", AppCompatTextView.class);
    target.mTvMemberIntro = Utils.findRequiredViewAsType(source, R.id.tvMemberIntro, "field 'mTvMemberIntro'", AppCompatTextView.class);
    target.mTvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyTitle, "field 'mTvMoneyTitle'", AppCompatTextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", AppCompatTextView.class);
    target.mTvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'mTvMax'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvGoNew = Utils.findRequiredViewAsType(source, R.id.tvGoNew, "field 'mTvGoNew'", AppCompatTextView.class);
    target.mTvw = Utils.findRequiredViewAsType(source, R.id.tvw, "field 'mTvw'", AppCompatTextView.class);
    target.mLayoutInvite = Utils.findRequiredViewAsType(source, R.id.layoutInvite, "field 'mLayoutInvite'", LinearLayoutCompat.class);
    target.mLayoutBuy = Utils.findRequiredViewAsType(source, R.id.layoutBuy, "field 'mLayoutBuy'", LinearLayoutCompat.class);
    target.mLayoutMoreTurn = Utils.findRequiredViewAsType(source, R.id.layoutMoreTurn, "field 'mLayoutMoreTurn'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fields below can still be reset.
    MineTurnPositiveDelegate target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mToolbar = null;
    target.mIvTop = null;
    target.mLayoutBackground = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvMemberLevel = null;
    target.mTvLimitTime = null;
    target.mTvMemberIntro = null;
    target.mTvMoneyTitle = null;
    target.mTvMoney = null;
    target.mTvMax = null;
    target.mProgressBar = null;
    target.mTvGoNew = null;
    target.mTvw = null;
    target.mLayoutInvite = null;
    target.mLayoutBuy = null;
    target.mLayoutMoreTurn = null;

    // Removing the listener drops the anonymous class that holds the target, so the view no longer
    // keeps the delegate reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
