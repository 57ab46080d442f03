/*
 * Five compile-time int constants with values from 0 to 3, copied into each class that reads them.
 */
package com.qualeza.latte.ec;

public class IndexType {

    public static final int INDEX_INDEX = 0;//首页
    public static final int INDEX_SORT = 1;//分类
    public static final int INDEX_MESSAGE = 1;//消息
    public static final int INDEX_SHOP_CART = 2;//购物车
    public static final int INDEX_MINE = 3;//我的

}
