/*
 * A startup Task that starts the Getui push SDK with the task's mContext.
 */
package com.tormevel.yrg.task;

import com.igexin.sdk.PushManager;
import com.qualeza.latte.launch.task.Task;

public class GetuiTask extends Task {
    @Override
    public void run() {
        // 个推初始化；登录后 MainActivity 绑定别名
        PushManager.getInstance().initialize(mContext);
    }
}
