// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base). A player
// device is not rebuilt: this view keeps the url and the play state (normal, preparing, playing,
// paused, error) and calls the callbacks in the order a player would: start with no url gives
// onClickStartError; otherwise preparing, then (on the main looper) onPrepared and playing, or
// onPlayError when the url names no scheme a player could open.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_ERROR = 4;
    /** A drag shorter than this (px) changes nothing. */
    private static final int TOUCH_THRESHOLD = 80;
    private static final int FULL_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected boolean mCache;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected GSYSampleCallBack mVideoAllCallBack;
    private float mDownX;
    private float mDownY;
    private final GestureDetector mGestureDetector;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        mGestureDetector = new GestureDetector(context, new TouchListener());
    }

    public GSYBaseVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new TouchListener());
    }

    /** Sets the source; playing starts with startPlayLogic(). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mHandler.removeCallbacks(mPrepareTask);
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPARING);
        mHandler.post(mPrepareTask);
    }

    private final Runnable mPrepareTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PREPARING) {
                return;
            }
            if (Uri.parse(mUrl).getScheme() == null) {
                setStateAndUi(CURRENT_STATE_ERROR);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
                return;
            }
            onPrepared();
        }
    };

    /** The source is ready: playing starts. */
    public void onPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPARING) {
            mHandler.removeCallbacks(mPrepareTask);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /** Shows the current state on the start button. */
    protected void updateStartImage() {
    }

    /** A single tap on the surface. */
    protected void onClickUiToggle() {
    }

    /** Copies the source, callback and state of one player to another (a fullscreen copy). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mCache = from.mCache;
        to.mTitle = from.mTitle;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.setStateAndUi(from.mCurrentState);
    }

    /** The id the fullscreen copy of this player has. */
    protected int getFullId() {
        return FULL_ID;
    }

    /** The id the small-window copy of this player has. */
    protected int getSmallId() {
        return SMALL_ID;
    }

    /**
     * Decides what a drag on the surface changes: a horizontal one the position, a vertical one
     * the volume on the right half and the brightness on the left half.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= TOUCH_THRESHOLD && absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (absDeltaY >= TOUCH_THRESHOLD) {
            mChangeVolume = mDownX >= getWidth() / 2f;
            mBrightness = !mChangeVolume;
        }
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private class TouchListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mDownX = e.getX();
            mDownY = e.getY();
            mChangePosition = false;
            mChangeVolume = false;
            mBrightness = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mIsTouchWiget || mIfCurrentIsFullscreen) {
                touchSurfaceMoveFullLogic(Math.abs(e2.getX() - mDownX), Math.abs(e2.getY() - mDownY));
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClickUiToggle();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            touchDoubleUp();
            return true;
        }
    }
}
