/*
 * Failure callback with no arguments. RestClientBuilder always passes null for it.
 */
package com.qualeza.latte.net.callback;

/**
 * 请求失败
 */
public interface IFailure {

    void onFailure();
}
