/*
 * Outgoing request codes; 10 requests setting the nickname.
 */
package com.qualeza.latte.ec.config;

public class PersonInfomationConstant {


    /**-----------------------------上行请求码--------------------------*/

    public static final int SET_NICK_NAME=10;//设置昵称

}
