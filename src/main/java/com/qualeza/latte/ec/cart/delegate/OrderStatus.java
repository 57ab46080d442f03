/*
 * Defines eight int codes, 0 through 7, for order states; callers compare raw ints, so the values
 * must stay distinct and stable.
 */
package com.qualeza.latte.ec.cart.delegate;

public class OrderStatus {

    public static final int STATUS_CANCEL = 0;//取消
    public static final int STATUS_UN_PAY = 1;//未支付
    public static final int STATUS_UN_SEND = 2;//未配送
    public static final int STATUS_UN_GET = 3;//配送中
    public static final int STATUS_UN_COMMENT = 4;//已配送
    public static final int STATUS_COMPLETE = 5;//已评论
    public static final int STATUS_SALE = 6;//售后
    public static final int STATUS_CLOSE = 7;//已关闭
}
