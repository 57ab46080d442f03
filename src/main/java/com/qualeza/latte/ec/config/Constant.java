/*
 * Holds shared string constants: ARouter route paths, request and storage key names, page-type
 * codes kept as strings, and H5 page URLs. Most are final, but CODE_IMAGE_URL, SHARE_URL, TAX_H5,
 * IS_TAX_SING, BRILLIANT_H5 and LOCAL_H5_IM are plain mutable statics, so any code can reassign
 * them at runtime and every reader sees the latest value.
 */
package com.qualeza.latte.ec.config;

import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;

public class Constant {
    public static final String MODIFY_RECEIVE_ADDRESS = "/app/modify/address";
    public static final String USER_NAME = "keywords";
    public static final String USER_TOKEN = "user_token";
    public static final String UNIXTIME = "unixTime";//时间戳挂载

    public static final String USER_ID = "user_id";
    public static final String USER = "user";
    public static final String PHOTO_URL = "photourl";

    public static final String PASSWORD = "password";
    public static final String PAYPASSWORD = "paypassword";
    public static final String PHONE_EMAIL = "phoneemail";

    public static final String PAGE_TYPE_ORDER = "1";//类型：1-直推订单；
    public static final String PAGE_TYPE_GOODS = "2";//类型： 2-商品总金额；

    public static final String PAGE_TYPE_SALE = "3";// 类型： 3-直推下级；
    public static final String PAGE_TYPE_PROFIT = "4";// 类型： 4-商票总收益；
    public static final String PAGE_TYPE_TEAM = "5";// 类型： 5-团队人数；
    public static final String PAGE_TYPE_USER_LEVEL = "11";// 类型： 11-会员等级列表；
    public static final String PAGE_TYPE_LIVELY_CHANGE = "10";// 类型： 10:活跃会员变动；
    public static final String PAGE_TYPE_LOW_LEVEL = "12";// 类型： 12-查看下级团队人数
    public static final String PAGE_TYPE_USER_SELF_LOW_LEVEL = "13";// 类型： 13-查看自己招募的下级团队人数

    /**
     * Non-final and empty at load, so readers must handle the empty value until something assigns
     * it.
     */
    public static  String CODE_IMAGE_URL = "";

    public static String SHARE_URL = "";

    public static  String TAX_H5 = "";

    public static  String IS_TAX_SING = "";

    /**
     * Computed once, when Constant is first loaded, as the API_HOST configuration value passed
     * through String.valueOf followed by the agreement path. Latte configuration therefore has to
     * be set before this class is first touched, or the text null becomes the prefix.
     */
    public static String BRILLIANT_H5 = String.valueOf((Object) Latte.getConfiguration(ConfigKeys.API_HOST))+"/h5/#/goldAgreement";

    public static String LOCAL_H5_IM = "http://192.168.0.143:8080/#/im?";

    public static final String ROUTE_GRADE_JUDGE = "/app/grade/judge";

    public static final String SALES_EXCHANGE_CODE = "/app/exchange/code";

    public static final String REAL_NAME_CHECK = "/app/check/real/name";
    public static final String REAL_NAME_CHECK_SUCCESS = "/app/check/real/name/success";



}
