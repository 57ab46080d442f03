/*
 * Holds store counts, two amounts and a reached flag for one condition check, along with the code,
 * message, data and time inherited from BaseModel.
 */
package com.qualeza.latte.ec.mvvm.model;

public class ApplyBrilliantConditionModel extends BaseModel {
    private int store;//店铺总数
    private int conditionStore;//达成店铺数
    /**
     * These fields are boxed Double and Boolean, so an unset value stays null instead of 0 or
     * false.
     */
    private Double usableDot;   //二级管道金额
    private Double conditionDot;  //需要金额
    private Boolean isEnough;     //是否达标

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getConditionStore() {
        return conditionStore;
    }

    public void setConditionStore(int conditionStore) {
        this.conditionStore = conditionStore;
    }

    public Double getUsableDot() {
        return usableDot;
    }

    public void setUsableDot(Double usableDot) {
        this.usableDot = usableDot;
    }

    public Double getConditionDot() {
        return conditionDot;
    }

    public void setConditionDot(Double conditionDot) {
        this.conditionDot = conditionDot;
    }

    /**
     * Returns isEnough as a Boolean that may be null, so unboxing it to boolean without a check
     * can throw.
     */
    public Boolean getEnough() {
        return isEnough;
    }

    public void setEnough(Boolean enough) {
        isEnough = enough;
    }
}
