package com.qualeza.latte;

/**
 * 事件名称
 */
public final class RxBusAction {

    //设置支付密码成功
    public static final String PAY_PWD_SUCCESS = "pay_pwd_success";
}
