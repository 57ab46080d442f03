// Stand-in for GSYVideoPlayer's GSYVideoADManager (com.shuyu.gsyvideoplayer): only the view ids that
// an ad player's fullscreen and small-window copies are given.
package com.shuyu.gsyvideoplayer;

import android.view.View;

public class GSYVideoADManager {
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();
}
