/*
 * Plain data holder for one hot-search goods entry: id, thumbnail, title and subtitle.
 */
package com.qualeza.latte.ec.bean;

/**
 * 热门搜索的一个商品：id 是十进制整数字符串
 */
public class SearchHotItemModel {
    /**
     * The id is text, so numeric use needs parsing; for example, Integer.parseInt("26") gives 26.
     */
    public String id;
    /**
     * Holds the thumbnail image reference.
     */
    public String thumb;
    public String title;
    public String subtitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
