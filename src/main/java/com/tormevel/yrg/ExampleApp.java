/*
 * Application class that sets up the app at process start. Some initialisation runs in every
 * process, while the startup task chain and swipe-back are set up only when the process name
 * equals the package name, timed by LaunchTimer. Every process also tracks live activities in a
 * static list through lifecycle callbacks, so the static finish() can close all of them.
 */
package com.tormevel.yrg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.billy.android.swipe.SmartSwipeBack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.LaunchTimer;
import com.qualeza.latte.ec.config.util.SystemUtil;
import com.qualeza.latte.ec.share.SharePlatformDelegate;
import com.qualeza.latte.ec.sign.SignWithCodeActivity;
import com.qualeza.latte.launch.TaskDispatcher;
import com.qualeza.latte.mannger.StatisticManager;
import com.tormevel.yrg.service.InitService;
import com.tormevel.yrg.task.ArouterTask;
import com.tormevel.yrg.task.AutoSizeTask;
import com.tormevel.yrg.task.GetuiTask;
import com.tormevel.yrg.task.IconsTask;
import com.tormevel.yrg.task.LatteTask;
import com.tormevel.yrg.task.VideoCacheTask;

import java.util.ArrayList;
import java.util.List;

public class ExampleApp extends Application{
    private Context mContext;
    /**
     * Shared by all code in the process; the lifecycle callbacks below fill and empty it, and
     * finish() goes through it.
     */
    public static List<Activity> activities=new ArrayList<>();
    private static ExampleApp mInstance;
    public static ExampleApp app() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the main-process check, so it starts in every process of the app.
        InitService.startInitService(this);
        Fresco.initialize(this);
        mInstance = this;
        // Must be set before isMainProcess() is called, as that method reads mContext.
        mContext = this;
        if (isMainProcess()) {//只在主进程初始化
            LaunchTimer.startRecord();//启动计时器
            // 初始化启动器
            TaskDispatcher.init(this);
            // Tasks are added in this order and handed to the dispatcher, which was initialised
            // just above with this application.
            TaskDispatcher.createInstance()
                    .addTask(new LatteTask())  //-F- 核心库初始化
                    .addTask(new ArouterTask())//-F- Arouter
                    .addTask(new AutoSizeTask()) //-F- AutoSize
                    .addTask(new IconsTask()) //-F- Icons
                    .addTask(new GetuiTask()) //-F- 个推
                    .addTask(new VideoCacheTask()) //-F- 视频预加载
                    .start();
            // The predicate turns swipe-back on for every activity except the main screen, code
            // sign-in and the share delegate.
            SmartSwipeBack.activitySlidingBack(this,
                    //根据业务逻辑自行判断
                    (Activity activity) -> {
                            return !((activity instanceof MainActivity) || (activity instanceof SignWithCodeActivity) ||
                                    (activity instanceof SharePlatformDelegate));

                    }, 0f);
            LaunchTimer.endRecord();//结束计时
        }
        StatisticManager.getInstance().setLoading(false);
        // Each created activity is added and each destroyed one removed, so the list holds only
        // activities that are not yet destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d(activity.getLocalClassName(),"onStart");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(activity.getLocalClassName(),"onResume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(activity.getLocalClassName(),"onPause");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d(activity.getLocalClassName(),"onStop");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(activity.getLocalClassName(),"onDestroyed");
                // Removal here keeps finish() from touching destroyed activities and keeps the
                // list from holding on to them.
                activities.remove(activity);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Latte.clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    /**
     * Calls finish on every activity still in the list, for example to close the whole app at
     * once.
     */
    public static void finish(){
        for (Activity activity : activities){
            activity.finish();
        }
    }

    /**
     * A secondary process is usually named "package:suffix", so "com.x:push" does not equal
     * "com.x" and returns false.
     */
    private boolean isMainProcess() {
        String packageName = mContext.getPackageName();
        String processName = SystemUtil.getProcessName(mContext);
        return packageName.equals(processName);
    }
}
