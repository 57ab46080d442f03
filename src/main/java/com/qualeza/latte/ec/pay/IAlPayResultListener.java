package com.qualeza.latte.ec.pay;

/**
 * Result of an Alipay payment.
 */
public interface IAlPayResultListener {

    void onPaySuccess();

    void onPaying();

    void onPayFail(String msg);

    void onPayCancel();

    void onPayConnectError();
}
