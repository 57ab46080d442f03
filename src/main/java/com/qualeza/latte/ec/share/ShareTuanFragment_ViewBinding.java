/*
 * Wires a ShareTuanFragment to the views of an inflated layout through ButterKnife. The
 * constructor looks up each view by id and stores it in the fragment's matching field, and unbind
 * later nulls those same fields. The binding holds the fragment in target between the two calls,
 * so unbind must come after construction and may succeed only once.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotix.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

public class ShareTuanFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ShareTuanFragment target;

  /**
   * Every lookup here is required: if source has no view with one of these ids, or the view is not
   * of the stated class, ButterKnife throws and the fields after it stay unset. The quoted field
   * name appears in that error message.
   */
  public ShareTuanFragment_ViewBinding(ShareTuanFragment target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'mTvNumber'", AppCompatTextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", AppCompatTextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", AppCompatTextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", AppCompatTextView.class);
    target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'mLayoutTag'", LinearLayoutCompat.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayoutCompat.class);
    target.mIconArrow1 = Utils.findRequiredViewAsType(source, R.id.iconArrow1, "field 'mIconArrow1'", IconTextView.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayoutCompat.class);
    target.mIconArrow2 = Utils.findRequiredViewAsType(source, R.id.iconArrow2, "field 'mIconArrow2'", IconTextView.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayoutCompat.class);
    target.mIconArrow3 = Utils.findRequiredViewAsType(source, R.id.iconArrow3, "field 'mIconArrow3'", IconTextView.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayoutCompat.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.ivQr, "field 'mIvQr'", AppCompatImageView.class);
    target.mLayoutQr = Utils.findRequiredViewAsType(source, R.id.layoutQr, "field 'mLayoutQr'", LinearLayoutCompat.class);
    // This is the only lookup without a class argument, so mLayoutShare receives the view as a
    // plain View.
    target.mLayoutShare = Utils.findRequiredView(source, R.id.layoutShare, "field 'mLayoutShare'");
  }

  @Override
  public void unbind() {
    ShareTuanFragment target = this.target;
    // A second unbind call reaches this check and fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above trips on any later call.
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
    target.mTvNumber = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvTag = null;
    target.mLayoutTag = null;
    target.mLayout1 = null;
    target.mIconArrow1 = null;
    target.mLayout2 = null;
    target.mIconArrow2 = null;
    target.mLayout3 = null;
    target.mIconArrow3 = null;
    target.mLayout4 = null;
    target.mIvQr = null;
    target.mLayoutQr = null;
    target.mLayoutShare = null;
  }
}
