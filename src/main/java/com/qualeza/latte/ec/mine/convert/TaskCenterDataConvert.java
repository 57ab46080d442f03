/*
 * Maps each element of data.task in a JSON response to one list entity with no item type set, in
 * array order, appending to the inherited ENTITIES list without clearing it. Display strings are
 * copied as they are, and the start and end times are joined into one TIME string. The numeric
 * process code becomes a TaskStatus, and the sales figures, participant count and id are read with
 * a default of 0.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.TaskCenterFields;
import com.qualeza.latte.ec.mine.TaskStatus;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class TaskCenterDataConvert extends DataConverter {
    public TaskCenterDataConvert() {
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            // The response must carry data.task as an array, because size is taken from it
            // directly.
            final JSONArray dataArray = data.getJSONArray("task");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject object = dataArray.getJSONObject(i);
                final String title = object.getString("title");
                // process_name is the label for the task's state and is stored under STATUS_NAME.
                // It is kept apart from the numeric process code, which alone decides the
                // TaskStatus.
                final String status = object.getString("process_name");
                final String text = object.getString("content");
                // The two times are later joined as start + " — " + end, e.g. "9:00" and "18:00"
                // become "9:00 — 18:00". An absent time shows up as the text null, because Java
                // string concatenation prints null that way.
                final String startTime = object.getString("start_time");
                final String endTime = object.getString("end_time");
                final String detailText = object.getString("description");
                // Only process == 1 maps to TaskStatus.DOING. Any other value maps to DONE,
                // including 0, which getIntValue returns when the key is absent.
                final int statusInt = object.getIntValue("process");
                final int joinNumber = object.getIntValue("m_num");
                final double salesMoney = object.getDoubleValue("top_fee");
                final double salesNumber = object.getDoubleValue("sales_fee");
                final int id = object.getIntValue("id");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.MultipleFields.TEXT, text)
                        .setField(CommonOb.MultipleFields.TIME, startTime + " — " + endTime)
                        .setField(CommonOb.MultipleFields.STATUS, statusInt==1? TaskStatus.DOING:TaskStatus.DONE)
                        .setField(TaskCenterFields.SALES_MONEY, salesMoney)
                        .setField(TaskCenterFields.SALES_NUMBER, salesNumber)
                        .setField(TaskCenterFields.STATUS_NAME,status)
                        .setField(TaskCenterFields.JOIN_NUMBER, joinNumber)
                        .setField(TaskCenterFields.SHOWDETAIL, false)
                        .setField(TaskCenterFields.DETAIL,detailText)
                        .setField(CommonOb.MultipleFields.ID,id)
                        .build();
                // SHOWDETAIL is false for every entity built here, while the description itself is
                // always stored under DETAIL.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
