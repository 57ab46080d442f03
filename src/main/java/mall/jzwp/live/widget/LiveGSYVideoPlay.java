/*
 * Extends the GSY standard player with a live-room layout. It reports every click to an optional
 * close listener before the normal click handling, and while in full screen it turns off gesture
 * seeking, volume and brightness changes as well as double taps. The isFirstPrepared flag drives
 * how the bottom bar, time labels and progress bar look. When the library clones one player into
 * another, the flag is copied to the new player and changeAdUIState reapplies the look there.
 * Full-screen and small-window views are found through the ad manager's fixed ids, which
 * removeFullWindowViewOnly also uses to detach the full-screen container.
 */
package mall.jzwp.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import mall.jzwp.live.R;

public class LiveGSYVideoPlay extends StandardGSYVideoPlayer {
    /**
     * When true, changeAdUIState sets the bottom container's color value to 0 and hides the time
     * labels and progress bar, and hideAllWidget returns early; when false the controls look and
     * hide as usual.
     */
    protected boolean isFirstPrepared;
    private OnCloseListenner onCloseListenner;

    public LiveGSYVideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveGSYVideoPlay(Context context) {
        super(context);
    }

    public LiveGSYVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        // Routes start-button taps through this class's onClick, so they also fire the close
        // listener.
        mStartButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_live_layout_standard;
    }

    @Override
    public void onClick(View v) {
        // Runs before the base handling for any view whose click listener is this player, not only
        // the start button.
        if (onCloseListenner != null) {
            onCloseListenner.onClose();
        }
        super.onClick(v);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(0);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(0);
            } else {
                imageView.setImageResource(0);
            }
        }
    }

    /**
     * Applies isFirstPrepared to the control bar: true gives color 0, hides both time labels and
     * the progress bar and disables dragging; false restores the bottom_container_bg color,
     * visibility and enabled state. Each view is skipped if the layout did not provide it.
     */
    protected void changeAdUIState() {
        if (mBottomContainer != null) {
            int visibility =isFirstPrepared ? 0 : getContext().getResources().getColor(R.color.bottom_container_bg);
            mBottomContainer.setBackgroundColor(visibility);
        }

        if (mCurrentTimeTextView != null) {
            int visibility =isFirstPrepared ? View.INVISIBLE : View.VISIBLE;
            mCurrentTimeTextView.setVisibility(visibility);
        }

        if (mTotalTimeTextView != null) {
            int visibility =isFirstPrepared ? View.INVISIBLE : View.VISIBLE;
            mTotalTimeTextView.setVisibility(visibility);
        }

        if (mProgressBar != null) {
            int visibility =isFirstPrepared ? View.INVISIBLE : View.VISIBLE;
            mProgressBar.setVisibility(visibility);
            mProgressBar.setEnabled(isFirstPrepared?false:true);
        }

    }

    @Override
    public void onPrepared() {
        super.onPrepared();

    }

    @Override
    protected void hideAllWidget() {

        // While the flag is set, the base hide is skipped entirely.
        if (isFirstPrepared) {
            return;
        }
        super.hideAllWidget();
    }

    /**
     * 克隆切换后对模式的影响
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume the two players are this class; any other player type throws
        // ClassCastException here.
        LiveGSYVideoPlay sf = (LiveGSYVideoPlay) from;
        LiveGSYVideoPlay st = (LiveGSYVideoPlay) to;
        st.isFirstPrepared = sf.isFirstPrepared;
        // Updates the target's views right away so the copied flag shows without waiting for
        // another state change.
        st.changeAdUIState();
    }


    public void removeFullWindowViewOnly() {
        // Looks up the activity's content view and the full-screen player inside it by getFullId;
        // only the views are removed here.
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(getFullId());
        // Nothing is removed if no full-screen view exists or it has no parent, but the
        // full-screen flag below is still cleared.
        if (oldF != null && oldF.getParent() != null) {
            final ViewGroup contianerView = (ViewGroup) oldF.getParent();
            vp.removeView(contianerView);
        }
        mIfCurrentIsFullscreen = false;

    }

    @Override
    protected int getFullId() {
        // Full-screen and small-window views use the ad manager's ids; removeFullWindowViewOnly
        // depends on the same full id.
        return GSYVideoADManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return GSYVideoADManager.SMALL_ID;
    }

    public void setOnCloseListenner(OnCloseListenner onCloseListenner) {
        this.onCloseListenner = onCloseListenner;
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Runs the base logic first, then clears the three gesture flags it may have set, so
        // horizontal swipes do not seek and vertical swipes change neither volume nor brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
    }
    /**
     * Callback fired at the start of every onClick on this player.
     */
    public interface OnCloseListenner {
         void onClose();

    }
}
