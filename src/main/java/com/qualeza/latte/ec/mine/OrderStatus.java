/*
 * Order status codes from 0 to 7 as int constants. Declaration order differs from value order:
 * STATUS_AFTER_SALES is declared last but has the value 6, while STATUS_CLOSE is 7.
 */
package com.qualeza.latte.ec.mine;

public class OrderStatus {
    /**
     * 已取消
     */
    public static final int STATUS_CANCEL = 0;
    /**
     * 待付款
     */
    public static final int STATUS_WAIT_PAY = 1;
    /**
     * 待发货
     */
    public static final int STATUS_WAIT_SEND = 2;
    /**
     * 待收货
     */
    public static final int STATUS_WAIT_GET = 3;
    /**
     * 待评价
     */
    public static final int STATUS_WAIT_FEEDBACK = 4;
    /**
     * 已完成
     */
    public static final int STATUS_END = 5;
    /**
     * 已关闭
     */
    public static final int STATUS_CLOSE = 7;
    /**
     * 售后
     */
    public static final int STATUS_AFTER_SALES = 6;

}
