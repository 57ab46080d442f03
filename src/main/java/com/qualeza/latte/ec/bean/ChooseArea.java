/*
 * Plain data holder for one selectable area in the address picker, pairing an int id with its
 * display name.
 */
package com.qualeza.latte.ec.bean;

/**
 * 地址选择的一级区域（省 市 县 街道 村）
 */
public class ChooseArea {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
