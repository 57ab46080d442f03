/*
 * Integer payment-method codes: 1 balance, 2 Alipay, 3 WeChat, 4 WeChat mini program, 11 friend
 * pays, 18 service-provider WeChat.
 */
package com.qualeza.latte.ec.config;

public class PayType {
    /**
     * 支付方式
     * 1-余额，2-支付宝，3-微信
     */
    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_ALIPAY = 2;
    public static final int TYPE_WECHAT = 3;
    public static final int TYPE_WECHAT_MINI = 4;//微信小程序支付
    public static final int TYPE_WECHAT_FRIEND = 11;//好友代付
    public static final int TYPE_WEIXIN_SERVER = 18;//服务商微信
}
