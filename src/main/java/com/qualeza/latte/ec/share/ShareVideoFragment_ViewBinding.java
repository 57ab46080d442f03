/*
 * Binds ShareVideoFragment's four view fields to the layout by id through ButterKnife and nulls
 * them again in unbind, which may succeed only once per binding.
 */
package com.qualeza.latte.ec.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.zenvotix.latte.ec.R;

public class ShareVideoFragment_ViewBinding implements Unbinder {
  private ShareVideoFragment target;

  public ShareVideoFragment_ViewBinding(ShareVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or, for the typed lookups, if the view has a
    // different class; mLayoutEmpty is taken as a plain View.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", JzvdStd.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", AppCompatTextView.class);
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'mLayoutVideo'", LinearLayoutCompat.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'mLayoutEmpty'");
  }

  @Override
  public void unbind() {
    ShareVideoFragment target = this.target;
    // A second unbind reaches this check, because target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mTvText = null;
    target.mLayoutVideo = null;
    target.mLayoutEmpty = null;
  }
}
