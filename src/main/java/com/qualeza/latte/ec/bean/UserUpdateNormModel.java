/*
 * Holds target team figures as four strings, each in a public field with accessors. It mirrors
 * MyTeamUserListProgressNormModel field for field.
 */
package com.qualeza.latte.ec.bean;

public class UserUpdateNormModel {
    public String group_number;

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }


    public String getStore_number() {
        return store_number;
    }

    public void setStore_number(String store_number) {
        this.store_number = store_number;
    }

    public String getTeam_amount() {
        return team_amount;
    }

    public void setTeam_amount(String team_amount) {
        this.team_amount = team_amount;
    }

    public String getVip_number() {
        return vip_number;
    }

    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }

    /**
     * These are strings while UserUpdateFactModel holds store and VIP counts as ints, so a
     * comparison must parse these first and handle null.
     */
    public String store_number; //门店人数
    public String team_amount; //团队业绩
    public String vip_number;  //白银数量

}
