/*
 * Wraps one line of the points notice text in a single public field with a getter and setter.
 */
package com.qualeza.latte.ec.mvvm.model;

/**
 * 活力值说明的一行，冒号前是标题
 */
public class LivelyNoticeModel {
    public String leftString;

    public String getLeftString() {
        return leftString;
    }

    public void setLeftString(String leftString) {
        this.leftString = leftString;
    }
}
