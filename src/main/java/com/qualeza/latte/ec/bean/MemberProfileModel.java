/*
 * Plain data holder for a member's profile, with a public field and pass-through accessors for
 * each value.
 */
package com.qualeza.latte.ec.bean;

/**
 * 会员资料：头像、昵称、微信号与微信二维码、性别（1 男 2 女 其他保密）、生日
 */
public class MemberProfileModel {
    public String avatar;
    public String nickname;
    public String wechat;
    public String wechat_img;
    /**
     * The gender code is a primitive int, so an unset value reads as 0, which falls into the
     * undisclosed case.
     */
    public int gender;
    /**
     * The birthday is kept as text; nothing here parses or checks its format.
     */
    public String birthday;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWechat_img() {
        return wechat_img;
    }

    public void setWechat_img(String wechat_img) {
        this.wechat_img = wechat_img;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
