/*
 * Plain data holder for one feedback category; its public fields and the matching getters and
 * setters expose the same two values.
 */
package com.qualeza.latte.ec.bean;

/**
 * 意见反馈类型：id 是十进制整数字符串，type 是显示的类型名
 */
public class AdviceTypeModel {
    public String id;
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
