// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): the player
// view with its controls. The layout of getLayoutId() (none by default) may hold the controls under
// the ids start, title, back, layout_bottom, current, progress and total; those it lacks are added
// in code. The start button plays, pauses and resumes; while playing, the start button and the
// bottom bar hide a while after playing starts or the surface is tapped.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import mall.mingyichuping.shop.R;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private static final long HIDE_DELAY = 2500;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mBottomContainer;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                hideAllWidget();
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findOrAdd(R.id.start, new ImageView(context), this, Gravity.CENTER);
        mTitleTextView = findOrAdd(R.id.title, new TextView(context), this, Gravity.TOP | Gravity.END);
        mBackButton = findOrAdd(R.id.back, new ImageView(context), this, Gravity.TOP | Gravity.START);
        mBottomContainer = findOrAdd(R.id.layout_bottom, new LinearLayout(context), this, Gravity.BOTTOM);
        mCurrentTimeTextView = findOrAdd(R.id.current, new TextView(context), mBottomContainer, 0);
        mProgressBar = findOrAdd(R.id.progress, new SeekBar(context), mBottomContainer, 0);
        mTotalTimeTextView = findOrAdd(R.id.total, new TextView(context), mBottomContainer, 0);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mStartButton.setOnClickListener(this);
        updateStartImage();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findOrAdd(int id, T fallback, ViewGroup parent, int gravity) {
        View found = findViewById(id);
        if (found != null) {
            return (T) found;
        }
        fallback.setId(id);
        if (parent == this) {
            addView(fallback, new LayoutParams(gravity == Gravity.BOTTOM ? LayoutParams.MATCH_PARENT
                    : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        } else {
            boolean fill = fallback instanceof SeekBar;
            parent.addView(fallback, new LinearLayout.LayoutParams(fill ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, fill ? 1 : 0));
        }
        return fallback;
    }

    /** The layout holding the controls; 0 for controls made in code. */
    public int getLayoutId() {
        // Returns 0 in this stub, so init builds every control in code; the library's
        // StandardGSYVideoPlayer returns its own standard layout, which holds these controls.
        return 0;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            scheduleHide();
        } else if (mCurrentState != CURRENT_STATE_PREPARING) {
            startPlayLogic();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        scheduleHide();
    }

    @Override
    protected void onClickUiToggle() {
        mStartButton.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        scheduleHide();
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideTask);
        mHandler.postDelayed(mHideTask, HIDE_DELAY);
    }

    /** Hides the start button and the bottom bar. */
    protected void hideAllWidget() {
        mStartButton.setVisibility(INVISIBLE);
        mBottomContainer.setVisibility(INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }
}
