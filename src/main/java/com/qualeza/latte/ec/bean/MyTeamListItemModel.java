/*
 * Flat row model for a team list that mixes summary figures (plan, counts and amounts as strings,
 * including the normol_ pair) with per-member fields such as id, username, level, avatar and
 * address. Every field is public and all but isClick also have a getter and setter, so direct
 * access and accessors reach the same value.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamListItemModel {
    public String plan;
    public String general_num;
    public String store_number;
    public String team_amount;
    public String vip_number;
    public String normol_store_number;
    public String normol_team_amount;

    public String getNormol_store_number() {
        return normol_store_number;
    }

    public void setNormol_store_number(String normol_store_number) {
        this.normol_store_number = normol_store_number;
    }

    public String getNormol_team_amount() {
        return normol_team_amount;
    }

    public void setNormol_team_amount(String normol_team_amount) {
        this.normol_team_amount = normol_team_amount;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getGeneral_num() {
        return general_num;
    }

    public void setGeneral_num(String general_num) {
        this.general_num = general_num;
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
     * These ints default to 0 when never assigned, unlike the String fields above, which default
     * to null.
     */
    public int id;
    public int first_uid;
    public String username;
    public int type;
    public int level;
    /**
     * Kept as the raw String; nothing in this class parses it into a date.
     */
    public String created_at;
    public int direct;
    public String avatar;
    public String address;
    /**
     * Starts false and has no getter or setter, so code that toggles it uses the field directly.
     */
    public boolean isClick=false;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFirst_uid() {
        return first_uid;
    }

    public void setFirst_uid(int first_uid) {
        this.first_uid = first_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }
}
