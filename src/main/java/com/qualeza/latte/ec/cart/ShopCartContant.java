package com.qualeza.latte.ec.cart;

/**
 * @describe  购物车常量
 */
public class ShopCartContant {
    /** 购物车商品未选中 */
    public static final int GOODS_IS_NOT_CHECK = 0;
    /** 购物车商品选中 */
    public static final int GOODS_IS_CHECK = 1;
    /** 总库存为0 */
    public static final int GOODS_TOTAL_STOCK_ZERO = 0;
    /** 单条购物车商品库存为0 */
    public static final int SKU_STOCK_ZERO = 0;
}
