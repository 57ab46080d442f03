package com.qualeza.latte.util.timer;

/**
 * Called on every tick of a BaseTimerTask (on the timer's thread).
 */
public interface ITimerListener {

    void onTimer();
}
