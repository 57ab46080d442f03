/*
 * Plain data holder for the signing result, exposing one int esign_identity through a public field
 * and accessors.
 */
package com.qualeza.latte.ec.bean;

/**
 * 灵活薪签约查询返回的签约信息，原样回传给 contract-sign
 */
public class TaxSignSuccessModel {
    public int esign_identity;

    public int getEsign_identity() {
        return esign_identity;
    }

    public void setEsign_identity(int esign_identity) {
        this.esign_identity = esign_identity;
    }
}
