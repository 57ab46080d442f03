package com.qualeza.latte.ec.cart;

/**
 * Fields of a coupon row (MultipleItemEntity keys).
 */
public enum FavourableConditionFields {
    CONDITION,
    MAX,
    MINUS_PRICE,
    END_TIME,
}
