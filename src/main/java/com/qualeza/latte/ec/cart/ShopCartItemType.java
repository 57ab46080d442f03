/*
 * Item-type codes for cart rows: normal items, the invalid-items title and invalid items.
 */
package com.qualeza.latte.ec.cart;

/**
 * @describe  购物车条目类型
 */
public class ShopCartItemType {
    /** 普通的购物车条目 */
    public static final int SHOP_CART_ITEM = 6;
    public static final int SHOP_DELETE_ITEM_TITLE = 7;//删除条目标题
    public static final int SHOP_DELETE_ITEM = 8;//删除条目
}
