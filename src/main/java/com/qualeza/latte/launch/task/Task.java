/*
 * Base of TaskDispatcher startup tasks. mContext is read when the task is constructed, so it is
 * null if TaskDispatcher.init has not run yet.
 */
package com.qualeza.latte.launch.task;

import android.content.Context;

import com.qualeza.latte.launch.TaskDispatcher;

/**
 * 启动任务：run() 在后台线程执行；mContext 是 TaskDispatcher.init 传入的 Application
 */
public abstract class Task {

    protected final Context mContext = TaskDispatcher.getContext();

    public abstract void run();

    /**
     * 是否必须在主线程执行
     */
    public boolean runOnMainThread() {
        return false;
    }
}
