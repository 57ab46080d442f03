/*
 * Binds the fragment's view fields from the inflated layout and releases them again. The
 * constructor looks up each view by id and assigns it to the matching field; unbind sets those
 * same fields back to null.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

public class LiveWaitDelegate1_ViewBinding implements Unbinder {
  private LiveWaitDelegate1 target;

  @UiThread
  public LiveWaitDelegate1_ViewBinding(LiveWaitDelegate1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
    // name is used in the error message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'mBtnCommit'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveWaitDelegate1 target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSubtitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mRecyclerView = null;
    target.countdownView = null;
    target.mBtnCommit = null;
  }
}
