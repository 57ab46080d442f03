/*
 * Carries the result of redeeming a code: one nested CouponBean with the coupon's name, amount
 * text, description and the goods ids it applies to.
 */
package com.qualeza.latte.ec.mvvm.model;

import java.util.List;

/**
 * 兑换码兑换的结果：兑到的优惠券
 */
public class SalesCodeExchangeModel {
    public CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * money 是金额字符串；goods_ids 只有一个时可直接去商品详情
     */
    public static class CouponBean {
        public String name;
        /**
         * The amount is held as a string, so any arithmetic needs parsing first.
         */
        public String money;
        public String description;
        /**
         * The list is null when unset. Callers looking for a single id must check for null and
         * size before reading the first element.
         */
        public List<String> goods_ids;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(List<String> goods_ids) {
            this.goods_ids = goods_ids;
        }
    }
}
