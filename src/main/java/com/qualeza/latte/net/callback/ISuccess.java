/*
 * Success callback set through RestClientBuilder.success and handed to RequestCallbacks.
 */
package com.qualeza.latte.net.callback;

/**
 * 请求成功：收到服务端返回的原始内容
 */
public interface ISuccess {

    void onSuccess(String response);
}
