/*
 * Option model for TypeChooseWidget: name and value are fixed at construction and only status
 * changes, to SELECTED or UNSELECTED; the widget compares against SELECTED, so any other int
 * counts as not selected.
 */
package com.qualeza.latte.ui.widget.typechoose;

/**
 * 一个可选类型：name 显示，value 是请求参数，status 1 为选中，2 为未选中
 */
public class TypeChooseBean {
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 2;

    private String name;
    private String value;
    private int status;

    public TypeChooseBean(String name, String value, int status) {
        this.name = name;
        this.value = value;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
