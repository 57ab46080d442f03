/*
 * Binds LiveFinishDelegate's header and list views from a root view the caller supplies, and
 * releases them later. The constructor looks up each id in source and casts it to the field's
 * type. findRequiredViewAsType throws if a view is missing or has another type, and the quoted
 * field name goes into that error. unbind must come after the constructor and may run only once.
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

public class LiveFinishDelegate_ViewBinding implements Unbinder {
    private LiveFinishDelegate target;

    /**
     * There is no one-argument form, so the caller must pass an inflated root that holds all seven
     * ids.
     */
    public LiveFinishDelegate_ViewBinding(LiveFinishDelegate target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", AppCompatImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", AppCompatTextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", AppCompatTextView.class);
        target.mIconBack = Utils.findRequiredViewAsType(source, R.id.iconBack, "field 'mIconBack'", AppCompatImageButton.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AppCompatTextView.class);
        target.mLayoutToolbar = Utils.findRequiredViewAsType(source, R.id.layoutToolbar, "field 'mLayoutToolbar'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveFinishDelegate target = this.target;
        // A second unbind finds target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvSubtitle = null;
        target.mIconBack = null;
        target.mTvRight = null;
        target.mLayoutToolbar = null;
        target.mRecyclerView = null;
    }
}
