package com.qualeza.latte.ec.main;

/**
 * Keys for goods attributes; constants compare by identity, so renaming one does not change which
 * value it finds.
 */
public enum GoodFields {
    ORIGINAL_PRICE,//公卖价
    SHOP_PRICE,//私卖价
    STORE_PRICE,  //规格中 库存
    COLLECTED,
    CONTENT,
    PROPERTY,
    PARAMS,
    THUMB,
    STOCK,
    BRAND,
    SIMILAR, //相似商品
    LIST_LABLE, //列表 标签
    TOTAL_STOCK,
    IS_SET_SUBSCRIBE,
    GOODS_SALE_TYPE,
    END_TIME
    , 
}
