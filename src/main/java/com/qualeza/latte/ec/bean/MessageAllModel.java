/*
 * Groups a message list with list_num, a count kept as a String; nothing here keeps it equal to
 * list.size().
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;

public class MessageAllModel {
    public String list_num;
    public ArrayList<MessageAllListModel> list;

    public String getList_num() {
        return list_num;
    }

    public void setList_num(String list_num) {
        this.list_num = list_num;
    }

    public ArrayList<MessageAllListModel> getList() {
        return list;
    }

    public void setList(ArrayList<MessageAllListModel> list) {
        this.list = list;
    }
}
