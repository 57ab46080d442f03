/*
 * Static facade over the Configurator singleton. init stores the application context and returns
 * the builder. Later reads go through getConfiguration, which throws until configure() has been
 * called.
 */
package com.qualeza.latte.app;

import android.content.Context;
import android.os.Handler;

/**
 * 全局配置的入口：Latte.init(context).withXxx(...).configure()
 */
public final class Latte {

    public static Configurator init(Context context) {
        Configurator.getInstance()
                .getLatteConfigs()
                .put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    public static <T> T getConfiguration(Object key) {
        return getConfigurator().getConfiguration(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }

    public static Handler getHandler() {
        return getConfiguration(ConfigKeys.HANDLER);
    }

    public static void setUserId(int userId) {
        getConfigurator().withUseId(userId);
    }

    /**
     * 应用退出时清除页面引用
     */
    public static void clear() {
        // After removal, getConfiguration(ConfigKeys.ACTIVITY) returns null.
        getConfigurator().getLatteConfigs().remove(ConfigKeys.ACTIVITY);
    }
}
