/*
 * Wraps one list of SearchLatestRecordModel entries in a public field, which the getter returns
 * unchanged, so it may be null.
 */
package com.qualeza.latte.ec.bean;

import java.util.ArrayList;

public class SearchLatestModel {
    public ArrayList<SearchLatestRecordModel> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<SearchLatestRecordModel> record) {
        this.record = record;
    }

    public ArrayList<SearchLatestRecordModel> record;

}
