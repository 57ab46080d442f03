/*
 * Holds one user's profile as mutable fields with getters and setters, filled either field by
 * field or through the all-fields constructor. DataBaseUtil loads these rows from the DAO and
 * reads only userId. The defaults are 0 for userId, generalize_id and loginNum, 1 for type and
 * level, and null for the strings. getTypeName, getCode, getWechat and getHighName turn a null
 * into an empty string, while the other string getters can return null.
 */
package com.qualeza.latte.ec.database;

public class UserProfile {

    //用户ID
    private long userId = 0;
    //用户名称
    private String name = null;
    //用户头像URL
    private String avatar = null;
    //用户性别
    private String gender = null;
    //用户地址
    private String address = null;
    //accesstoken token
    private String accessToken = null;
    private String phone = null;

    private String code = null;

    private String wechat = null;
    //会员来源
    private int generalize_id = 0;


    private int loginNum = 0;


    //用户星级
    private int type = 1;

    //用户等级
    private int level = 1;

    //用户星级名称
    private String typeName = null;

    //邀请人名称
    private String highName = null;

    /**
     * Leaves every field at its declared default, for example userId 0 and type and level 1.
     */
    public UserProfile() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGeneralize_id() {
        return generalize_id;
    }

    public void setGeneralize_id(int generalize_id) {
        this.generalize_id = generalize_id;
    }

    public String getTypeName() {
       // A missing star name reads as "" rather than null, so the value can be shown or
       // concatenated directly.
       return null == typeName? "":typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    /**
     * The parameter order does not follow the field order: loginNum, type, level and typeName come
     * before generalize_id, wechat and highName. Several neighbouring parameters share a type, so
     * a swapped int or String argument still compiles and silently lands in the wrong field.
     */
    public UserProfile(long userId, String name, String avatar, String gender, String address, String accessToken, String phone, String code, int loginNum, int type, int level, String typeName, int generalize_id,String wechat, String highName) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.address = address;
        this.accessToken = accessToken;
        this.phone = phone;
        this.code = code;
        this.loginNum = loginNum;
        this.type = type;
        this.level = level;
        this.typeName = typeName;
        this.generalize_id = generalize_id;
        this.wechat = wechat;
        this.highName = highName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return null == code? "":code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getWechat() {
        return null == wechat? "":wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getHighName() {
        return null == highName? "":highName;
    }

    public void setHighName(String highName) {
        this.highName = highName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
