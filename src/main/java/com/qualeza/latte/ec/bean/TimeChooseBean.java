/*
 * Plain data holder for one display string, set only through the public field.
 */
package com.qualeza.latte.ec.bean;

/**
 * 时间选择的一项，选择器与列表显示 getPickerViewText
 */
public class TimeChooseBean {
    public String text;

    public String getPickerViewText() {
        return text;
    }
}
