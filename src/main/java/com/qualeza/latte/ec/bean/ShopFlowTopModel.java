/*
 * Plain data holder for one row of shop traffic figures, all kept as strings for direct display.
 */
package com.qualeza.latte.ec.bean;

/**
 * 店铺流量统计的一行：时段名、浏览量、访客数、商品浏览数；type 选择明细页
 */
public class ShopFlowTopModel {
    public String text;
    public String type;
    /**
     * pv, uv and goods_scan are strings, so totals or comparisons need parsing first, and an empty
     * or non-numeric value will not parse as a number.
     */
    public String pv;
    public String uv;
    public String goods_scan;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getGoods_scan() {
        return goods_scan;
    }

    public void setGoods_scan(String goods_scan) {
        this.goods_scan = goods_scan;
    }
}
