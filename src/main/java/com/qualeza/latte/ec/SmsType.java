package com.qualeza.latte.ec;

/**
 * 短信发送的类型
 */
public class SmsType {
    //注册
    public final static int REGISTER = 1;

    //找回密码
    public final static int FIND_PASSWORD = 2;

    //旧手机号码
    public final static int OLD_PHONE = 3;

    // 重置密码
    public final static int RESET_PASSWORD = 4;

    // 重置支付密码
   public final static int RESET_PAY_PASSWORD = 5;

    //新手机号码
    public final static int NEW_PHONE = 6;

    //免密登录发送短信验证码
    public final static int CODE_SIGN_IN = 7;
}
