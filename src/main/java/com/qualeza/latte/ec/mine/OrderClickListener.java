/*
 * Seven order action callbacks; onSureGetClick, onCancelClick and onOrderDetailClick receive an
 * order id and a list position.
 */
package com.qualeza.latte.ec.mine;

public interface OrderClickListener {
    void  onDeleteClick();
    void onSureGetClick(int orderId, int position);
    void onCancelClick(int orderId, int position);
    void onPayClick(int orderId, int payWay, int[] orderIds);
    void onOrderDetailClick(int id,int status,int position);
    void onBuyClick(int goodId);
    void onShowFlowClick(String company,String number,String logo);
}
