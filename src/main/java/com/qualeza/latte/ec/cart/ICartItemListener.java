/*
 * Callbacks for cart items: a click that passes the item's total price, a selection that passes
 * the cart id, and a countdown end that asks for a refresh.
 */
package com.qualeza.latte.ec.cart;

public interface ICartItemListener {
    /**
     * 购物车中某项被点击时
     * @param itemTotalPrice
     */
    void onItemClick(double itemTotalPrice);
    void onItemSelected(String cartId);
    void countDownTimeEndRefresh();
}
