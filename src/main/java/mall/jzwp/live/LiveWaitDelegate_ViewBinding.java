/*
 * Binds LiveWaitDelegate's eleven view fields to the views with matching ids under a given root
 * view, using Butter Knife, and clears them again on unbind. The constructor looks up each id and
 * casts the view to the field's declared type. unbind nulls the same fields and the held target,
 * so the fragment no longer references a destroyed view tree.
 */
package mall.jzwp.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

public class LiveWaitDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null means the bindings were already released.
   */
  private LiveWaitDelegate target;

  @UiThread
  public LiveWaitDelegate_ViewBinding(LiveWaitDelegate target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", AppCompatImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", AppCompatImageView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'mBtnCommit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWaitDelegate target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSubtitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvBg = null;
    target.mCountdownView = null;
    target.mBtnCommit = null;
  }
}
