// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer.utils): the process-wide
// display type of the video surface.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Fills the whole view, cropping the video. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = 0;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
