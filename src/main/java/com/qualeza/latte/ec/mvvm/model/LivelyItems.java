/*
 * Holds one entry of the points detail list. It has a label, an optional order number, the point
 * amount as a double, creation and completion times, and a status code and name, all as public
 * fields with getters and setters. Two boxed totals ride along.
 */
package com.qualeza.latte.ec.mvvm.model;

/**
 * 活力值明细的一条：order_sn 为空时不显示订单号；status "20" 为已到账
 */
public class LivelyItems {
    public String label;
    public String order_sn;
    public double dot;
    public String over_at;
    public String created_at;
    /**
     * The status is a string, so checks against a code such as "20" are string comparisons.
     */
    public String status;
    public String status_name;
    /**
     * This total and subDotSum are boxed, so they stay null when unset, unlike dot, which defaults
     * to 0. Unboxing either into a double without a null check throws.
     */
    public Double financeSum;
    public Double subDotSum;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getDot() {
        return dot;
    }

    public void setDot(double dot) {
        this.dot = dot;
    }

    public String getOver_at() {
        return over_at;
    }

    public void setOver_at(String over_at) {
        this.over_at = over_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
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
}
