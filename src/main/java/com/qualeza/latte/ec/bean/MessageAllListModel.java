/*
 * Pairs one message-center entry's id and read flag with its MessageModel content.
 */
package com.qualeza.latte.ec.bean;

/**
 * 消息列表的一项：readflag "1" 为已读
 */
public class MessageAllListModel {
    public String id;
    /**
     * The read flag is kept as a string, so a check against "1" must use equals rather than a
     * numeric comparison.
     */
    public String readflag;
    public MessageModel message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public MessageModel getMessage() {
        return message;
    }

    public void setMessage(MessageModel message) {
        this.message = message;
    }
}
