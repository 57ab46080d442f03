/*
 * Connects ShareImageSingleFragment's view fields to its layout. The constructor finds each of the
 * twelve views by id under source and stores it in the matching field. unbind nulls them all so
 * the fragment stops referencing the views, and it may be called only once.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;

public class ShareImageSingleFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ShareImageSingleFragment target;

  public ShareImageSingleFragment_ViewBinding(ShareImageSingleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout and these fields must stay in step.
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'mIvTitle'", AppCompatImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", AppCompatImageView.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.mTvShopPrice = Utils.findRequiredViewAsType(source, R.id.tvShopPrice, "field 'mTvShopPrice'", AppCompatTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", AppCompatTextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'mLayoutInfo'", ConstraintLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", AppCompatTextView.class);
    target.mLayoutMember = Utils.findRequiredViewAsType(source, R.id.layoutMember, "field 'mLayoutMember'", ConstraintLayout.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'mLayoutShare'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShareImageSingleFragment target = this.target;
    // A second unbind call is rejected here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields, such as getShareBitmap, sees null.
    target.mIvTitle = null;
    target.mIvTop = null;
    target.mIvQr = null;
    target.mTvShopPrice = null;
    target.mTvTitle = null;
    target.mTvMarketPrice = null;
    target.mLayoutInfo = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvText = null;
    target.mLayoutMember = null;
    target.mLayoutShare = null;
  }
}
