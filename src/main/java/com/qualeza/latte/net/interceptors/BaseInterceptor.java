package com.qualeza.latte.net.interceptors;

import okhttp3.Interceptor;

/**
 * 应用拦截器的基类，经 Latte.init(...).withInterceptor(...) 加入
 */
public abstract class BaseInterceptor implements Interceptor {
}
