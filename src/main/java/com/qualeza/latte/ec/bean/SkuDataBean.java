/*
 * Carries one SKU of a goods item: ids, stock, several price tiers as doubles, integral flags,
 * image and property text, and a list of StandardListBean attributes. The String getters and
 * getAttrData replace null with an empty string or a fresh empty list, so views can bind them
 * without null checks. Numeric fields read 0 until set.
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;
import java.util.List;

public class SkuDataBean {
    /**
     * "sku_img": "",
     * "id": 4,
     * "goods_id": 1,
     * "sku_sn": "sn100012",
     * "standard": "6",
     * "standard_name": "12",
     * "market_price": "100.0000",
     * "cost_price": "0.0000",
     * "stock": 100,
     * "sales_type": 0,
     * "proxy_price": "20.0000",
     * "is_integral":0,
     * "need_integral":0,
     * "team_price"
     * "partner_price"
     */
    //团队价
    private double team_price;
    //合伙人价格
    private double partner_price;

    /**
     * is_integral is a plain int, and nothing here limits it to 0 or 1.
     */
    private int is_integral;
    /**
     * Starts as an empty string, but setNeed_integral accepts null, which is why the getter guards
     * again.
     */
    private String need_integral = "";

    /**
     * diffFee has no key in the sample above; like every double field here it reads 0.0 until set.
     */
    private double diffFee;
    private String sku_img;
    private int id;
    private int goods_id;
    private String properties_name;
    /**
     * Prices are doubles, so sums carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004, so format prices before display.
     */
    private double shop_price;
    private double cost_price;
    private double market_price;
    private int stock;
    private double member_price;
    private double store_price;
    private String properties;

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getTeam_price() {
        return team_price;
    }

    public void setTeam_price(double team_price) {
        this.team_price = team_price;
    }

    public double getPartner_price() {
        return partner_price;
    }

    public void setPartner_price(double partner_price) {
        this.partner_price = partner_price;
    }

    public int getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(int is_integral) {
        this.is_integral = is_integral;
    }

    public String getNeed_integral() {
        // Returns "" for null so callers can concatenate or test isEmpty without a null check; a
        // stored null stays in the field.
        if(need_integral==null){
            return "";
        }
        return need_integral;
    }

    public void setNeed_integral(String need_integral) {
        this.need_integral = need_integral;
    }

    public double getDiffFee() {
        return diffFee;
    }

    public void setDiffFee(double diffFee) {
        this.diffFee = diffFee;
    }

    public String getSku_img() {
        // Uses the same null-to-empty rule that getProperties_name and getProperties follow.
        return sku_img==null?"":sku_img;
    }

    public void setSku_img(String sku_img) {
        this.sku_img = sku_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getProperties_name() {
        return properties_name==null?"":properties_name;
    }

    public void setProperties_name(String properties_name) {
        this.properties_name = properties_name;
    }

    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getMember_price() {
        return member_price;
    }

    public void setMember_price(double member_price) {
        this.member_price = member_price;
    }

    public double getStore_price() {
        return store_price;
    }

    public void setStore_price(double store_price) {
        this.store_price = store_price;
    }

    public List<StandardListBean> getAttrData() {
        // On null, returns a new empty ArrayList without storing it, so items added to that
        // returned list are lost; call setAttrData to keep a list.
        return attrData==null?new ArrayList<>():attrData;
    }

    public void setAttrData(List<StandardListBean> attrData) {
        this.attrData = attrData;
    }

    public String getProperties() {
        return properties==null?"":properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }
    /**
     * Holds the spec entries that getAttrData exposes, and stays null until setAttrData is called.
     */
    private List<StandardListBean> attrData;    //毫无意义仅仅是为了可以获取SKU的规格
}
