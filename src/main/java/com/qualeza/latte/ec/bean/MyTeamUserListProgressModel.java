/*
 * Holds a plan name with its targets in norm and its actual figures in Fact, which share the same
 * four keys, so each target reads beside its result, e.g. svip_number 30 against 34 in the class
 * comment.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamUserListProgressModel {
    /**
     * norm : {"store_number":20,"team_amount":100000,"svip_number":30,"general_num":5}
     * Fact : {"store_number":20,"team_amount":1,"svip_number":34,"general_num":4}
     */

    public String plan;
    public MyTeamUserListProgressNormModel norm;
    /**
     * Fact keeps its capital F, matching the Fact key in the class comment; setFact assigns it
     * directly.
     */
    public MyTeamUserListPorgressFactModel Fact;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public MyTeamUserListProgressNormModel getNorm() {
        return norm;
    }

    public void setNorm(MyTeamUserListProgressNormModel norm) {
        this.norm = norm;
    }

    public MyTeamUserListPorgressFactModel getFact() {
        return Fact;
    }

    public void setFact(MyTeamUserListPorgressFactModel fact) {
        Fact = fact;
    }
}
