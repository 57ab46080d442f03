/*
 * Represents one selectable spec value in a multi-type list adapter. getItemType returns the
 * stored item_type so the adapter can choose a layout. fastjson reads the JSON keys attr_id and
 * value into attribute_id and attribute_value. It also keeps a parent attribute id, an image and a
 * selection flag that callers toggle through setSelected.
 */
package com.qualeza.latte.ec.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StandardListBean implements MultiItemEntity {
    /**
     * Delegates to getItem_type, so setting item_type changes the adapter view type, which is 0
     * until set.
     */
    @Override
    public int getItemType() {
        return getItem_type();
    }

    private int item_type;

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }



    public String getStandard_name() {
        return standard_name;
    }

    public void setStandard_name(String standard_name) {
        this.standard_name = standard_name;
    }

    private String standard_name;


    /**
     * img is public, so it can be written without setImg, and it has no null guard.
     */
    public String img;
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * standard_id : 1
     * attribute_id : 1
     * value : 黑色
     */

    private int parentAttributeId;

    public int getParentAttributeId() {
        return parentAttributeId;
    }

    public void setParentAttributeId(int parentAttributeId) {
        this.parentAttributeId = parentAttributeId;
    }

    /**
     * The annotation fixes the JSON key, so renaming this Java field does not change which key is
     * read.
     */
    @JSONField(name = "attr_id")
    private int attribute_id;
    @JSONField(name = "value")
    private String attribute_value;
    /**
     * isSelected starts false; its accessors are isSelected and setSelected.
     */
    private boolean isSelected;

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public String getAttribute_value() {
        // Returns "" instead of null so a view can show the value without a check.
        return attribute_value==null?"":attribute_value;
    }

    public void setAttribute_value(String attribute_value) {
        this.attribute_value = attribute_value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
