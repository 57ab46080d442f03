package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.qualeza.latte.ui.R;

public class SmallVideoPlayer extends JzvdStd {

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // After the base handling, starting or retrying playback also switches the player to
        // fullscreen, unless it is already fullscreen or the click paused playback.
        if ((i == R.id.start||i == R.id.retry_btn||i == R.id.retry_layout)
                && state != STATE_PAUSE && screen != SCREEN_FULLSCREEN) {
            fullscreenButton.performClick();
        }
    }
}
