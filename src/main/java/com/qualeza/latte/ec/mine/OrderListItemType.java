/*
 * Row view types for an order list, 8, 11 and 12, together with copies of the OrderStatus codes,
 * so list code can take both from one class. The status constants are assigned from OrderStatus,
 * so changing a code there changes it here too. Those codes run from 0 to 7 and are apart from the
 * row types.
 */
package com.qualeza.latte.ec.mine;

public class OrderListItemType {
    /**
     * LIST类型
     */
    public static final int ORDER_LIST = 8;
    /**
     * Header类型
     */
    public static final int ORDER_HEADER = 11;
    /**
     * ITEM类型
     */
    public static final int ORDER_GOOD = 12;
    /**
     * 已取消
     */
    public static final int STATUS_CANCEL = OrderStatus.STATUS_CANCEL;
    /**
     * 待付款
     */
    public static final int STATUS_WAIT_PAY = OrderStatus.STATUS_WAIT_PAY;
    /**
     * 待发货
     */
    public static final int STATUS_WAIT_SEND = OrderStatus.STATUS_WAIT_SEND;
    /**
     * 待收货
     */
    public static final int STATUS_WAIT_GET = OrderStatus.STATUS_WAIT_GET;
    /**
     * 待评价
     */
    public static final int STATUS_WAIT_FEEDBACK = OrderStatus.STATUS_WAIT_FEEDBACK;
    /**
     * 已完成
     */
    public static final int STATUS_END = OrderStatus.STATUS_END;
    /**
     * 售后
     */
    public static final int STATUS_AFTER_SALES = OrderStatus.STATUS_AFTER_SALES;
    /**
     * 已关闭
     */
    public static final int STATUS_CLOSE = OrderStatus.STATUS_CLOSE;
}
