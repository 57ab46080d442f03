/*
 * Connects a FreeGoodDetaillActivity to its views. The constructor looks up each bound field by
 * resource ID under the given root. It also attaches debounced click listeners that call
 * onHomeClick, onBackClick, onBuyClick, onBtnWatchMoreClick and onShareClick. The clicked views
 * are kept in the view-prefixed fields so that unbind can detach their listeners. unbind nulls
 * every bound field and listener, and can run only once per instance.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.tencent.smtt.sdk.WebView;

public class FreeGoodDetaillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private FreeGoodDetaillActivity target;

  private View view2131428201;

  private View view2131427796;

  private View view2131428938;

  private View view2131427486;

  private View view2131427482;

  @UiThread
  public FreeGoodDetaillActivity_ViewBinding(FreeGoodDetaillActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeGoodDetaillActivity_ViewBinding(final FreeGoodDetaillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent under source or the view is not of the
    // given class. The quoted description names the field or method in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvJoinNumber = Utils.findRequiredViewAsType(source, R.id.tvJoinNumber, "field 'mTvJoinNumber'", AppCompatTextView.class);
    target.mItem_operate_luck_title = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_title, "field 'mItem_operate_luck_title'", AppCompatTextView.class);
    target.mItem_operate_luck_sub_title = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_sub_title, "field 'mItem_operate_luck_sub_title'", AppCompatTextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.item_operate_luck_img, "field 'mIvImage'", AppCompatImageView.class);
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layoutToolbar, "field 'mLayoutToolbar'");
    target.mRecyclerAvatar = Utils.findRequiredViewAsType(source, R.id.recyclerAvatar, "field 'mRecyclerAvatar'", RecyclerView.class);
    target.mWebRule = Utils.findRequiredViewAsType(source, R.id.webRule, "field 'mWebRule'", WebView.class);
    view = Utils.findRequiredView(source, R.id.layoutHome, "method 'onHomeClick'");
    view2131428201 = view;
    // DebouncingOnClickListener ignores further clicks in quick succession, so a fast double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iconBack, "method 'onBackClick'");
    view2131427796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onBuyClick'");
    view2131428938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWatchMore, "method 'onBtnWatchMoreClick'");
    view2131427486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWatchMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClick'");
    view2131427482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGoodDetaillActivity target = this.target;
    // A second call throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvJoinNumber = null;
    target.mItem_operate_luck_title = null;
    target.mItem_operate_luck_sub_title = null;
    target.mIvImage = null;
    target.mLayoutToolbar = null;
    target.mRecyclerAvatar = null;
    target.mWebRule = null;

    // Removing each listener drops the anonymous listener's reference to the activity. The view
    // fields are then nulled so this binding holds nothing either.
    view2131428201.setOnClickListener(null);
    view2131428201 = null;
    view2131427796.setOnClickListener(null);
    view2131427796 = null;
    view2131428938.setOnClickListener(null);
    view2131428938 = null;
    view2131427486.setOnClickListener(null);
    view2131427486 = null;
    view2131427482.setOnClickListener(null);
    view2131427482 = null;
  }
}
