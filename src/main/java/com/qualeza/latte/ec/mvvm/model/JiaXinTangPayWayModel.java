/*
 * Describes one withdrawal method with a numeric type code and an open flag. Both are public
 * fields with getters and setters.
 */
package com.qualeza.latte.ec.mvvm.model;

/**
 * 嘉薪堂提现方式：pay_type 是方式编号，status 为是否开放
 */
public class JiaXinTangPayWayModel {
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
