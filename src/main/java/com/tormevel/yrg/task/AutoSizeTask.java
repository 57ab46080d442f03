/*
 * A startup Task that applies AndroidAutoSize's density conversion once, through the resources of
 * mContext.
 */
package com.tormevel.yrg.task;

import com.qualeza.latte.launch.task.Task;

import me.jessyan.autosize.AutoSizeCompat;

public class AutoSizeTask extends Task {
    @Override
    public void run() {
        // 按设计稿宽度适配全局的 DisplayMetrics
        AutoSizeCompat.autoConvertDensityOfGlobal(mContext.getResources());
    }
}
