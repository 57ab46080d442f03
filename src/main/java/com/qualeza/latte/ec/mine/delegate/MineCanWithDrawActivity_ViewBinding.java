/*
 * Binds the activity's view fields by id and wires the back icon's click to onBackClick. Each
 * lookup is required, so a missing id or wrong view class fails during construction, with the
 * field name in the error message. unbind reverses all of this: it nulls each bound field and the
 * back icon's listener, and it permits only one call.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCanWithDrawActivity_ViewBinding implements Unbinder {
  private MineCanWithDrawActivity target;

  private View iconBackView;

  /**
   * Uses the window's decor view as the lookup root, so every id must be present in the content
   * view set before binding.
   */
  public MineCanWithDrawActivity_ViewBinding(MineCanWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCanWithDrawActivity_ViewBinding(final MineCanWithDrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // string names the field for that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    // One view serves both the mIconBack field and the onBackClick handler, so it is also kept in
    // iconBackView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap triggers
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mSplit2 = Utils.findRequiredViewAsType(source, R.id.split2, "field 'mSplit2'", AppCompatTextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", AppCompatTextView.class);
    target.mTvWaitWithDraw = Utils.findRequiredViewAsType(source, R.id.tvWaitWithDraw, "field 'mTvWaitWithDraw'", AppCompatTextView.class);
    target.mTvWithDraw = Utils.findRequiredViewAsType(source, R.id.tvWithDraw, "field 'mTvWithDraw'", AppCompatTextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", AppCompatTextView.class);
    target.mTvWaitAudit = Utils.findRequiredViewAsType(source, R.id.tvWaitAudit, "field 'mTvWaitAudit'", AppCompatTextView.class);
    target.mTvAlreadyWithDraw = Utils.findRequiredViewAsType(source, R.id.tvAlreadyWithDraw, "field 'mTvAlreadyWithDraw'", AppCompatTextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", AppCompatTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    MineCanWithDrawActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mSplit2 = null;
    target.mTv2 = null;
    target.mTvWaitWithDraw = null;
    target.mTvWithDraw = null;
    target.mTv4 = null;
    target.mTvWaitAudit = null;
    target.mTvAlreadyWithDraw = null;
    target.mTv1 = null;
    target.mMagicIndicator = null;
    target.mAppBar = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the back
    // icon.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
