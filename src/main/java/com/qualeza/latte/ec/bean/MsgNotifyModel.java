/*
 * Plain data holder for one notification setting row, a name with its description, exposed through
 * public fields and accessors.
 */
package com.qualeza.latte.ec.bean;

/**
 * 新消息通知的一项：名称与说明
 */
public class MsgNotifyModel {
    public String name;
    public String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
