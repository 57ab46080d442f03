/*
 * Plain data holder for one recent search record, a string id and the searched text, with public
 * fields and accessors.
 */
package com.qualeza.latte.ec.bean;

/**
 * 最近搜索的一条记录
 */
public class SearchLatestRecordModel {
    public String id;
    public String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
