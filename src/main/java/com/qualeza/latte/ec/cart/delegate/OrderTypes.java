/*
 * Integer codes for order kinds; the values are not contiguous, and the gift kind is 16 rather
 * than 4.
 */
package com.qualeza.latte.ec.cart.delegate;

public class OrderTypes {
    /** 普通订单 */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BAGRIAN = 1;
    /** 福利订单 */
    public static final int TYPE_FREE = 2;
    /** 拼团订单 */
    public static final int TYPE_GROUP = 3;
    /** 赠送 */
    public static final int TYPE_GIFT = 16;
}
