package com.qualeza.latte.net.callback;

/**
 * 请求出错：服务端的错误码或 HTTP 状态码，以及返回内容
 */
public interface IError {

    void onError(int code, String msg);
}
