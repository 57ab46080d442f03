/*
 * Request-end callback. RestClientBuilder always passes null for it.
 */
package com.qualeza.latte.net.callback;

/**
 * 请求结束
 */
public interface IRequest {

    void onRequestEnd();
}
