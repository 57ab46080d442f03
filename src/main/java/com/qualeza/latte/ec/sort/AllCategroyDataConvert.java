/*
 * Turns the category JSON held by the DataConverter base into a flat list of grid rows. Each
 * top-level category that has a first object adds a full-width title row, then one single-span
 * cell per second-level item. A full-width divider row goes between categories. ENTITIES is
 * cleared first, so each call rebuilds the list rather than appending to it.
 */
package com.qualeza.latte.ec.sort;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * v1/goods/category-all 的 data 数组：每个一级分类（first）一行标题，其二级分类（second_data）每个一格
 * （一行四个），分类之间一行分隔
 */
public class AllCategroyDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONArray categories = JSON.parseObject(jsonData).getJSONArray("data");
            // A missing data array yields an empty list instead of an exception.
            final int size = categories == null ? 0 : categories.size();
            for (int i = 0; i < size; i++) {
                final JSONObject category = categories.getJSONObject(i);
                final JSONObject first = category.getJSONObject("first");
                // A category without first is skipped entirely, including its second_data
                // children.
                if (first == null) {
                    continue;
                }
                // The divider is added only when rows already exist, so it comes before every
                // category except the first. Two categories with 3 and 2 children give title, 3
                // cells, divider, title, 2 cells: 8 rows.
                if (!ENTITIES.isEmpty()) {
                    ENTITIES.add(MultipleItemEntity.builder()
                            .setItemType(10)
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                            .build());
                }
                ENTITIES.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.ID, first.getIntValue("id"))
                        .setField(CommonOb.MultipleFields.TITLE, first.getString("name"))
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                        .build());
                final JSONArray seconds = category.getJSONArray("second_data");
                // A missing second_data leaves just the title row for that category.
                final int count = seconds == null ? 0 : seconds.size();
                for (int j = 0; j < count; j++) {
                    final JSONObject second = seconds.getJSONObject(j);
                    ENTITIES.add(MultipleItemEntity.builder()
                            .setItemType(3)
                            .setField(CommonOb.MultipleFields.ID, second.getIntValue("id"))
                            .setField(CommonOb.MultipleFields.NAME, second.getString("name"))
                            .setField(CommonOb.MultipleFields.IMAGE_URL, second.getString("thumb"))
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 1)
                            .build());
                }
            }
        }
        return ENTITIES;
    }
}
