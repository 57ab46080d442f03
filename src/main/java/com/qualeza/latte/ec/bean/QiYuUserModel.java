/*
 * Plain data holder for the customer service user profile. Each value is a string with a public
 * field and a getter and setter.
 */
package com.qualeza.latte.ec.bean;

/**
 * 七鱼客服的用户资料（本地存为 qiyu_user）
 */
public class QiYuUserModel {
    public String user_key;
    public String nickname;
    /**
     * The phone number is a string, so leading zeros and symbols are kept as given.
     */
    public String phone;
    public String avatar;
    public String url;
    /**
     * first_user_key and first_url sit beside user_key and url as a separate pair; nothing in this
     * class links one pair to the other.
     */
    public String first_user_key;
    public String first_url;

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirst_user_key() {
        return first_user_key;
    }

    public void setFirst_user_key(String first_user_key) {
        this.first_user_key = first_user_key;
    }

    public String getFirst_url() {
        return first_url;
    }

    public void setFirst_url(String first_url) {
        this.first_url = first_url;
    }
}
