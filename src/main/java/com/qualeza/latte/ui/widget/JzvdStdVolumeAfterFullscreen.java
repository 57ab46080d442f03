/*
 * Keeps the player's volume in step with its screen mode and mute flag: after preparing, entering
 * or leaving full screen, or a setMute call, the volume is set again.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 商品轮播里的视频：小屏时按 setMute 静音（默认静音），进入全屏后有声音，退出全屏恢复静音设置
 */
public class JzvdStdVolumeAfterFullscreen extends JzvdStd {

    private boolean mMute = true;

    public JzvdStdVolumeAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        applyVolume();
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        applyVolume();
    }

    private void applyVolume() {
        // With no media interface yet, setMute only stores the flag; onPrepared applies it later.
        if (mediaInterface == null) {
            return;
        }
        // Full screen plays at 1 whatever mMute says; muted in normal mode gives 0.
        float volume = screen == SCREEN_FULLSCREEN || !mMute ? 1f : 0f;
        mediaInterface.setVolume(volume, volume);
    }
}
