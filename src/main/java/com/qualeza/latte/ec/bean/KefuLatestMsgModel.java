/*
 * Plain data holder for the customer service summary: an unread count and the most recent
 * InsMessage, both readable through public fields or getters.
 */
package com.qualeza.latte.ec.bean;

import com.qualeza.latte.ec.vo.InsMessage;

/**
 * 客服最新消息：未读数与最后一条消息
 */
public class KefuLatestMsgModel {
    public int unread;
    public InsMessage message;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public InsMessage getMessage() {
        return message;
    }

    public void setMessage(InsMessage message) {
        this.message = message;
    }
}
