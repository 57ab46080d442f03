/*
 * Holds one page of the team member list.
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;

/**
 * 团队成员列表的一页：count 是成员总数（字符串），items 是本页成员
 */
public class MyTeamListModel {
    /**
     * The total count is text, so it must be parsed before it is used in arithmetic.
     */
    public String count;
    /**
     * Only the members of this page are held here.
     */
    public ArrayList<MyTeamListItemModel> items;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<MyTeamListItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<MyTeamListItemModel> items) {
        this.items = items;
    }
}
