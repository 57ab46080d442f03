/*
 * Holds count, subDotSum, financeActiveDot, usableActiveDot, financeSum and a list of LivelyItems,
 * along with the code, message, data and time inherited from BaseModel.
 */
package com.qualeza.latte.ec.mvvm.model;

import java.util.ArrayList;

public class ShopLivelyListModel extends BaseModel {
    /**
     * count, subDotSum, financeSum and items are public and also have accessors, so field access
     * and setters change the same value.
     */
    public int count;
    /**
     * The amounts are boxed Double and stay null when unset, so unbox them with a null check.
     */
    public Double subDotSum; //在线订单金额

    private Double financeActiveDot;//活力值

    private Double usableActiveDot; //可用活力值
    public Double financeSum;//分店销售

    public Double getUsableActiveDot() {
        return usableActiveDot;
    }

    public void setUsableActiveDot(Double usableActiveDot) {
        this.usableActiveDot = usableActiveDot;
    }

    public Double getFinanceActiveDot() {
        return financeActiveDot;
    }

    public void setFinanceActiveDot(Double financeActiveDot) {
        this.financeActiveDot = financeActiveDot;
    }

    public Double getFinanceSum() {
        return financeSum;
    }

    public void setFinanceSum(Double financeSum) {
        this.financeSum = financeSum;
    }

    public Double getSubDotSum() {
        return subDotSum;
    }

    public void setSubDotSum(Double subDotSum) {
        this.subDotSum = subDotSum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * This field is declared after the accessors but is still a plain field, and it stays null
     * until set.
     */
    public ArrayList<LivelyItems> items;

    public ArrayList<LivelyItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<LivelyItems> items) {
        this.items = items;
    }

}
