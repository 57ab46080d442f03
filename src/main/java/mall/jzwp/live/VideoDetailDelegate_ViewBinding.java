/*
 * Binds VideoDetailDelegate's frame_show container through Butter Knife, and unbind nulls it
 * again. The one-argument constructor searches the window's decor view, so it needs the activity's
 * content to be set already.
 */
package mall.jzwp.live;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoDetailDelegate_ViewBinding implements Unbinder {
  private VideoDetailDelegate target;

  @UiThread
  public VideoDetailDelegate_ViewBinding(VideoDetailDelegate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailDelegate_ViewBinding(VideoDetailDelegate target, View source) {
    this.target = target;

    target.frame_show = Utils.findRequiredViewAsType(source, R.id.frame_show, "field 'frame_show'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_show = null;
  }
}
