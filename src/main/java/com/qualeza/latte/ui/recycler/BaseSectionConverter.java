package com.qualeza.latte.ui.recycler;

import java.util.ArrayList;

/**
 * DataConverter for sectioned lists: the rows are section beans (headers and items) instead of
 * MultipleItemEntity.
 */
public abstract class BaseSectionConverter<T> {

    protected final ArrayList<T> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public abstract ArrayList<T> convert();

    public BaseSectionConverter<T> setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    protected String getJsonData() {
        return mJsonData;
    }
}
