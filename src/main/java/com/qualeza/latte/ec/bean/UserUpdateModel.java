/*
 * Bundles a plan string with a UserUpdateNormModel and a UserUpdateFactModel. The fact field is
 * spelled Fact, so direct field access uses Fact while bean-style access goes through getFact and
 * setFact.
 */
package com.qualeza.latte.ec.bean;

public class UserUpdateModel {
    public String plan;
    public UserUpdateNormModel norm;
    public UserUpdateFactModel Fact;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public UserUpdateNormModel getNorm() {
        return norm;
    }

    public void setNorm(UserUpdateNormModel norm) {
        this.norm = norm;
    }

    public UserUpdateFactModel getFact() {
        return Fact;
    }

    public void setFact(UserUpdateFactModel fact) {
        Fact = fact;
    }
}
