/*
 * Keys of the shared configuration map in Configurator; a value is stored by a with... setter and
 * read back through Latte.getConfiguration.
 */
package com.qualeza.latte.app;

/**
 * Latte 的配置项
 */
public enum ConfigKeys {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    HANDLER,
    INTERCEPTOR,
    LOADER_DELAYED,
    USERID,
    ACTIVITY,
    H5_IM,
    //客服 IM
    C_API_IM,
    C_APP_IM,
    C_APP_IM_WS,
    APP_IM_WS,
    STATISTIC,
    LIVE_HOST,
    APP_LIVE_IM,
    WWX_PAY,
    APP_WWX_PAY_TYPE,
    WE_CHAT_APP_ID,
    DEBUG,
    JAVASCRIPT_INTERFACE,
    VIDEO_CACHE
}
