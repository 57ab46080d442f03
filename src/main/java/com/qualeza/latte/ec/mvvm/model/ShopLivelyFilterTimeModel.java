/*
 * Describes one selectable time range for filtering points records: display text, a type code, and
 * start and end dates. All are unparsed strings, exposed as public fields with getters and
 * setters.
 */
package com.qualeza.latte.ec.mvvm.model;

/**
 * 活力值筛选的一个时间段：text 显示名，type 类型，min、max 起止日期
 */
public class ShopLivelyFilterTimeModel {
    public String text;
    public String type;
    public String min;
    public String max;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
