/*
 * A process-wide wrapper that shares one androidx LocalBroadcastManager and exposes only receiver
 * registration.
 */
package com.tormevel.yrg.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 应用内广播（JPush 自定义消息交给 MainActivity），由 androidx 的 LocalBroadcastManager 完成
 */
public final class LocalBroadcastManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocalBroadcastManager mInstance;
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(Context context) {
        mManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot build two instances. The
     * application context is stored, so the static field holds no Activity.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }
}
