/*
 * Plain data holder for one message-center message. title, content, img and created_at are for
 * display, and page_type and page_value carry the navigation target.
 */
package com.qualeza.latte.ec.bean;

/**
 * 消息中心一条消息的内容。page_type 决定点击后的跳转，page_value 是跳转参数（商品、订单等的 id）
 */
public class MessageModel {
    public String title;
    public String content;
    public String img;
    /**
     * The creation time is kept as an unparsed string.
     */
    public String created_at;
    public String page_type;
    /**
     * page_value is a string even when it carries a numeric id, so whoever handles the click
     * converts it according to page_type.
     */
    public String page_value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getPage_value() {
        return page_value;
    }

    public void setPage_value(String page_value) {
        this.page_value = page_value;
    }
}
