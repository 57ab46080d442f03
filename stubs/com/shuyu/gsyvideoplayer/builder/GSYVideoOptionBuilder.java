// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer.builder): collects
// the options and applies them to a player in build(). Rotation, lock, animation and tag options
// concern the screen of a real device and are only kept here.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean mIsTouchWiget = true;
    private String mUrl;
    private boolean mSetUpLazy;
    private boolean mCacheWithPlay;
    private boolean mRotateViewAuto;
    private boolean mLockLand;
    private String mPlayTag = "";
    private boolean mShowFullAnimation;
    private boolean mNeedLockFull;
    private GSYSampleCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    /** Lazy: the url is set on the player, nothing is prepared until it starts. */
    public GSYVideoOptionBuilder setSetUpLazy(boolean setUpLazy) {
        mSetUpLazy = setUpLazy;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        mLockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
        return this;
    }

    /** Applies the options to the player and sets its source (the player prepares only on start). */
    public void build(GSYBaseVideoPlayer player) {
        player.setIsTouchWiget(mIsTouchWiget);
        player.setVideoAllCallBack(mVideoAllCallBack);
        player.setUp(mUrl, mCacheWithPlay, "");
    }
}
