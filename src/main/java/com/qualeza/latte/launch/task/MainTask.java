/*
 * Startup task base that TaskDispatcher runs inline on the thread calling start.
 */
package com.qualeza.latte.launch.task;

/**
 * 必须在主线程执行的启动任务
 */
public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
