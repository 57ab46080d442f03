/*
 * Plain data holder pairing a team member id with that member's list position, both as ints.
 */
package com.qualeza.latte.ec.bean;

/**
 * RxBus 事件 101：要查询进度的团队成员 id 与其在列表中的位置
 */
public class MyteamUserQueryProgressModel {
    public int id;
    /**
     * The position is an index into the list, so 0 is the first row.
     */
    public int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
