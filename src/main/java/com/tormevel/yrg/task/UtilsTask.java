/*
 * A startup Task that initializes AndroidUtilCode's Utils. mContext is cast, so it must be the
 * Application.
 */
package com.tormevel.yrg.task;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.qualeza.latte.launch.task.Task;

public class UtilsTask extends Task {
    @Override
    public void run() {
        Utils.init((Application) mContext);
    }
}
