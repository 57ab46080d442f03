package com.qualeza.latte.ec.cart;

/**
 * Fields of a goods row on the order pages (MultipleItemEntity keys).
 */
public enum OrderSureFields {
    PRICE,
    NUMBER,
}
