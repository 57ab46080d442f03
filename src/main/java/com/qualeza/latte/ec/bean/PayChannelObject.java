/*
 * Groups three PayLinObject entries, one for each of the keys linghuoxin, wangwangxin and
 * jiaxintang, behind private fields with getters and setters. A channel that is never set stays
 * null, so code reading one must check for null.
 */
package com.qualeza.latte.ec.bean;

public class PayChannelObject {
    private PayLinObject linghuoxin;
    private PayLinObject wangwangxin;
    private PayLinObject jiaxintang;

    public PayLinObject getLinghuoxin() {
        return linghuoxin;
    }

    public void setLinghuoxin(PayLinObject linghuoxin) {
        this.linghuoxin = linghuoxin;
    }

    public PayLinObject getWangwangxin() {
        return wangwangxin;
    }

    public void setWangwangxin(PayLinObject wangwangxin) {
        this.wangwangxin = wangwangxin;
    }

    public PayLinObject getJiaxintang() {
        return jiaxintang;
    }

    public void setJiaxintang(PayLinObject jiaxintang) {
        this.jiaxintang = jiaxintang;
    }
}
