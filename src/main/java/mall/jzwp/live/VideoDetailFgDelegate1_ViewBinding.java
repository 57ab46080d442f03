/*
 * Binds VideoDetailFgDelegate1's videoPlay field to the LiveGSYVideoPlay with id video_play under
 * the given view, and unbind nulls it again. A second unbind throws because the cleared target
 * marks the binding as released.
 */
package mall.jzwp.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.jzwp.live.widget.LiveGSYVideoPlay;

public class VideoDetailFgDelegate1_ViewBinding implements Unbinder {
  private VideoDetailFgDelegate1 target;

  @UiThread
  public VideoDetailFgDelegate1_ViewBinding(VideoDetailFgDelegate1 target, View source) {
    this.target = target;

    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", LiveGSYVideoPlay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailFgDelegate1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlay = null;
  }
}
