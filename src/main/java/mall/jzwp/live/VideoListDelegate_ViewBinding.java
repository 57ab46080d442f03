/*
 * Binds VideoListDelegate's toolbar, list and refresh views from its window's decor view or from a
 * given root, and routes taps on iconBack to onViewClicked through a debouncing listener. The view
 * behind iconBack is kept so unbind can detach that listener; unbind also nulls every bound field
 * and throws if called a second time.
 */
package mall.jzwp.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

public class VideoListDelegate_ViewBinding implements Unbinder {
  private VideoListDelegate target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View iconBackView;

  public VideoListDelegate_ViewBinding(VideoListDelegate target) {
    // Activity form: binds from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListDelegate_ViewBinding(final VideoListDelegate target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    // Looked up as a plain View first so the same view serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iconBack, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.iconBack, "field 'iconBack'", IconTextView.class);
    iconBackView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", AppCompatTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'layoutToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoListDelegate target = this.target;
    // A second unbind throws instead of clearing fields that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iconBack = null;
    target.tvRight = null;
    target.layoutToolbar = null;
    target.toolbar = null;
    target.videoList = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops the view from keeping a reference to the target after unbind.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
