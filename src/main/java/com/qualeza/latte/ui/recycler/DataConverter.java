package com.qualeza.latte.ui.recycler;

import java.util.ArrayList;

/**
 * Turns a response body (setJsonData) into list rows (convert). Subclasses add their rows to
 * ENTITIES; a null or empty body is theirs to handle.
 */
public abstract class DataConverter {

    protected final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public abstract ArrayList<MultipleItemEntity> convert();

    public DataConverter setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    protected String getJsonData() {
        return mJsonData;
    }
}
