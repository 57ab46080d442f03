/*
 * Holds one selectable category of the filter list. The id and name are fixed at construction;
 * only the selected flag can change, and the adapter reads it to draw the row.
 */
package com.qualeza.latte.ec.main;

/**
 * 搜索结果筛选里的一个三级分类，selected 为是否选中
 */
public class ChooiceItemEntity {
    private int id;
    private String name;
    private boolean selected;

    public ChooiceItemEntity(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
