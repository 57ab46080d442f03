/*
 * Groups member, memberProfile, openstore, recruit and a profit_switch string on top of
 * BaseModel's envelope fields.
 */
package com.qualeza.latte.ec.mvvm.model;

public class TestModel extends BaseModel {
    public MemberModel member;
    public MemberProfile memberProfile;
    public OpenStore openstore;
    public Recruit recruit;
    public String profit_switch;

    public String getProfit_switch() {
        return profit_switch;
    }

    public void setProfit_switch(String profit_switch) {
        this.profit_switch = profit_switch;
    }

    public MemberModel getMember() {
        return member;
    }

    public void setMember(MemberModel member) {
        this.member = member;
    }

    public MemberProfile getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(MemberProfile memberProfile) {
        this.memberProfile = memberProfile;
    }

    public Recruit getRecruit() {
        return recruit;
    }

    public void setRecruit(Recruit recruit) {
        this.recruit = recruit;
    }

    public OpenStore getOpenstore() {
        return openstore;
    }

    public void setOpenstore(OpenStore openstore) {
        this.openstore = openstore;
    }

    /**
     * These are inner, non-static classes: each instance keeps a reference to an enclosing
     * TestModel, so creating one with new needs an outer instance.
     */
    public class MemberModel {
        public String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * MemberProfile, Recruit and OpenStore are package-private. Code outside this package cannot
     * name these types, even though the public getters return them.
     */
    class MemberProfile {
        public String nickname;
    }

    class Recruit {
        public String img;
    }

    class OpenStore {
        public String img;
    }

}
