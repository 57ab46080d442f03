/*
 * Plain data holder for one withdrawal method entry, exposing the method code and its open flag
 * through public fields and accessors.
 */
package com.qualeza.latte.ec.bean;

/**
 * 灵活薪提现方式：pay_type 10 银行卡，14 支付宝；status 为是否开放
 */
public class FastTaxPayWayModel {
    public int pay_type;
    public boolean status;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
