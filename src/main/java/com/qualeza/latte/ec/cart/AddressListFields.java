/*
 * Names the address fields that AddressListDataConverter stores on each entity.
 */
package com.qualeza.latte.ec.cart;

public enum AddressListFields {
    NAME,
    PHONE,
    FULL_ADDRESS,
    DETAIL_ADDRESS,
    IDCARD,
    DEFAULT,
    LOCALCOMPARE,
}
