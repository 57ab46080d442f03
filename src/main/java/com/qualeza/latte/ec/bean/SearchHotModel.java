/*
 * Wraps the hot-search response as a list of SearchHotItemModel entries, which is read and
 * replaced as a whole through its accessors.
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;

public class SearchHotModel {
    public ArrayList<SearchHotItemModel> items;

    public ArrayList<SearchHotItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<SearchHotItemModel> items) {
        this.items = items;
    }
}
