/*
 * Holds actual team figures: store and VIP counts as ints that read 0 when unset, and the team
 * amount as a string that stays null until set. UserUpdateNormModel uses the same names but holds
 * all of them as strings.
 */
package com.qualeza.latte.ec.bean;

public class UserUpdateFactModel {
    public int store_number; //门店人数
    public String team_amount;  //团队业绩
    public int vip_number;  //白银数量

    public int getStore_number() {
        return store_number;
    }

    public void setStore_number(int store_number) {
        this.store_number = store_number;
    }

    public String getTeam_amount() {
        return team_amount;
    }

    public void setTeam_amount(String team_amount) {
        this.team_amount = team_amount;
    }

    public int getVip_number() {
        return vip_number;
    }

    public void setVip_number(int vip_number) {
        this.vip_number = vip_number;
    }
}
