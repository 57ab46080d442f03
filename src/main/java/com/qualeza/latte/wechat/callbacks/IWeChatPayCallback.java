package com.qualeza.latte.wechat.callbacks;

/**
 * Result of a WeChat payment, handed on by the pay entry activity.
 */
public interface IWeChatPayCallback {

    void onPaySuccess();

    void onPayFail();

    void onPayCancel();
}
