/*
 * Turns on JPush debug logging, then starts JPush with the task's application context.
 */
package com.tormevel.yrg.task;

import cn.jpush.android.api.JPushInterface;

import com.qualeza.latte.launch.task.Task;

public class JpushTask extends Task {
    @Override
    public void run() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
    }
}
