/*
 * Binds MineHighLevelActivity's eight view fields by id and wires the back icon to onBackClick,
 * using ButterKnife's Unbinder contract. unbind reverses both.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class MineHighLevelActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this reference, so a second call throws IllegalStateException.
   */
  private MineHighLevelActivity target;

  /**
   * The only view with a listener, kept so that unbind can detach it.
   */
  private View iconBackView;

  @UiThread
  public MineHighLevelActivity_ViewBinding(MineHighLevelActivity target) {
    // Searches the window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHighLevelActivity_ViewBinding(final MineHighLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when an id is missing or the view has
    // the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'mIconBack' and method 'onBackClick'");
    target.mIconBack = Utils.castView(view, R.id.iconBack, "field 'mIconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener filters rapid repeat clicks before it calls onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'mTvID'", AppCompatTextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'mTvRegisterTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHighLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to its views after unbinding.
    target.mTvTitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvID = null;
    target.mTvRegisterTime = null;

    // Removing the listener stops it from keeping a reference to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
