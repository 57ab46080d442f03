/*
 * Plain data holder for one liked category, with a string id, a name and an int active flag.
 */
package com.qualeza.latte.ec.bean;

import java.io.Serializable;

/**
 * 喜欢的分类：active 1 为已选。随 Intent 传递，所以可序列化
 */
public class SortLikeModel implements Serializable {
    public String id;
    public String name;
    /**
     * The active flag is an int, so the default of 0 reads as not selected.
     */
    public int active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
