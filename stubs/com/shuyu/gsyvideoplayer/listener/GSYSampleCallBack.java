// Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer.listener): the player's
// callbacks, each empty so that a caller overrides only those it needs. objects[0] is the title,
// objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The source is prepared and playing starts. */
    public void onPrepared(String url, Object... objects) {
    }

    /** Start was clicked while no url was set. */
    public void onClickStartError(String url, Object... objects) {
    }

    /** The source could not be played. */
    public void onPlayError(String url, Object... objects) {
    }
}
