/*
 * Starts the Tencent X5 web engine with a callback that starts it again when the X5 core did not
 * load, and allows the core to download without Wi-Fi. Afterwards it starts Bugly crash reporting.
 */
package com.tormevel.yrg.task;

import android.util.Log;

import com.qualeza.latte.launch.task.Task;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

public class QbSdkTask extends Task {
    @Override
    public void run() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.d("wzg", "x5= onViewInitFinished" + isX5Core);
                // retry the X5 init when the core could not be loaded
                if (!isX5Core) {
                    // Passing this same callback means the retry reports back here, so every
                    // failed attempt leads to one more.
                    QbSdk.initX5Environment(mContext, this);
                }
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.initX5Environment(mContext, cb);

        // The false argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
    }
}
