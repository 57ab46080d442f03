/*
 * Connects MineCommentDelegate's annotated views and its back-button handler to views found under
 * a source view. Each lookup fails with an error naming the field if a view is missing or has the
 * wrong type. unbind reverses this: it nulls each field, removes the back-button listener and
 * refuses a second call.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCommentDelegate_ViewBinding implements Unbinder {
  private MineCommentDelegate target;

  private View iconBackClickView;

  public MineCommentDelegate_ViewBinding(MineCommentDelegate target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineCommentDelegate_ViewBinding(final MineCommentDelegate target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackClickView = view;
    // The debouncing listener lets a quick double tap call onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    target.mBtnSure = Utils.findRequiredView(source, R.id.layoutService, "field 'mBtnSure'");
  }

  @Override
  public void unbind() {
    MineCommentDelegate target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIconBack = null;
    target.mLayoutToolbar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mBtnSure = null;

    iconBackClickView.setOnClickListener(null);
    iconBackClickView = null;
  }
}
