/*
 * A startup Task that starts ARouter and registers ARouter's lifecycle callback on the
 * Application. Both calls cast mContext to Application, so the task must be given the Application
 * itself.
 */
package com.tormevel.yrg.task;

import android.app.Application;

import com.alibaba.android.arouter.core.AutowiredLifecycleCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.launch.task.Task;

public class ArouterTask extends Task {
    @Override
    public void run() {
        // 路由表由 arouter-compiler 生成，init 时载入；页面创建时注入 @Autowired 参数
        ARouter.init((Application) mContext);
        ((Application) mContext).registerActivityLifecycleCallbacks(new AutowiredLifecycleCallback());
    }
}
