/*
 * Integer item-type codes for the order confirmation and detail rows. Each value is distinct
 * within this class, with 998 and 999 set apart from 1 to 9.
 */
package com.qualeza.latte.ec.cart;

public class OrderSureItemType {
    public static final int GOOD = 1;
    public static final int TEXT_TEXT = 2;
    public static final int TEXT_TEXT_ICON = 3;
    public static final int TEXT_TAG_TEXT = 4;
    public static final int TEXT_TEXT_SWITCH = 5;
    public static final int TITLE = 6;
    public static final int TEXT_TEXT_TEXT = 7;
    public static final int SPLIT = 8;
    public static final int REMARK = 9;
    public static final int GOOD_LSIT = 999;
    public static final int GOOD_LSIT_MARK = 998;
}
