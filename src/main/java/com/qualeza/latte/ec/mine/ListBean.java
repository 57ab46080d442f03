/*
 * One row for the list adapter: a plain holder whose public fields are filled directly.
 * getItemType returns itemType so the multi-type adapter can pick each row's layout.
 */
package com.qualeza.latte.ec.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * ListAdapter 的一行：itemType 20 箭头行，23 带值与图标的箭头行，24 分隔
 */
public class ListBean implements MultiItemEntity {
    public int itemType;
    public String text;
    public String value;
    public int color;
    public String imageUrl;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
