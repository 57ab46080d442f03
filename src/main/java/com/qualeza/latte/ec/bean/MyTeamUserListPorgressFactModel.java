/*
 * Actual figures for one plan's four measures, held in MyTeamUserListProgressModel.Fact beside the
 * target figures in norm.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamUserListPorgressFactModel {
    /**
     * store_number : 20
     * team_amount : 1.00
     * svip_number : 34
     * general_num : 4
     */

    public int store_number;
    /**
     * team_amount is a boxed Double, so it can be null and unboxing it to a double then throws;
     * the three counts are ints that read 0 when unset.
     */
    public Double team_amount;
    public int svip_number;
    public int general_num;

    public int getStore_number() {
        return store_number;
    }

    public void setStore_number(int store_number) {
        this.store_number = store_number;
    }

    public Double getTeam_amount() {
        return team_amount;
    }

    public void setTeam_amount(Double team_amount) {
        this.team_amount = team_amount;
    }

    public int getSvip_number() {
        return svip_number;
    }

    public void setSvip_number(int svip_number) {
        this.svip_number = svip_number;
    }

    public int getGeneral_num() {
        return general_num;
    }

    public void setGeneral_num(int general_num) {
        this.general_num = general_num;
    }
}
