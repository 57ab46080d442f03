/*
 * Connects the eleven annotated views of LiveHistoryActivity to the views in its layout, and
 * clears them again. Either constructor resolves each id from the source view and assigns the
 * result straight into the activity's package-visible fields. Names and types here must therefore
 * match the activity's declarations. unbind nulls the same eleven fields and may run only once per
 * binder.
 */
package mall.jzwp.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveHistoryActivity_ViewBinding implements Unbinder {
  private LiveHistoryActivity target;

  /**
   * For an activity the search root is the whole window's decor view. The content view must
   * therefore already be set, or the lookups below find nothing and throw.
   */
  public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveHistoryActivity_ViewBinding(LiveHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view cannot be cast to the given class. A
    // layout missing any of these ids fails here, not later with a null field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", AppCompatTextView.class);
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
    target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
    target.mIvAvatarBig = Utils.findRequiredViewAsType(source, R.id.ivAvatarBig, "field 'mIvAvatarBig'", AppCompatImageView.class);
    target.mTvTitleBig = Utils.findRequiredViewAsType(source, R.id.tvTitleBig, "field 'mTvTitleBig'", AppCompatTextView.class);
    target.mTvSubtitleBig = Utils.findRequiredViewAsType(source, R.id.tvSubtitleBig, "field 'mTvSubtitleBig'", AppCompatTextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call hit the check above.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSubtitle = null;
    target.mIconBack = null;
    target.mTvRight = null;
    target.mLayoutToolbar = null;
    target.mIvAvatarBig = null;
    target.mTvTitleBig = null;
    target.mTvSubtitleBig = null;
    target.mIvShare = null;
    target.mRecyclerView = null;
  }
}
