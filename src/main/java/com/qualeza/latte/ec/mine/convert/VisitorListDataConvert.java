/*
 * Reads data.record from a JSON response into visitor rows through two methods that differ only in
 * item type and one field. convert builds type 48 rows that also carry the last update time under
 * TAG, while convertReg builds type 47 rows without it. Both clear the inherited ENTITIES list
 * before parsing, so calling one after the other replaces the rows rather than mixing them. Phone,
 * wechat, registration time and id go into the generic STATUS, TEXT, TIME and ID fields.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class VisitorListDataConvert extends DataConverter {
    public VisitorListDataConvert() {

    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first means an empty or absent JSON string returns an empty list rather than
        // the rows from a previous call.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("record");
            // Size is taken without a null check, so the response must contain data.record as an
            // array.
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject object = dataArray.getJSONObject(i);
                final String avatar = object.getString("avatar");
                final String nickName = object.getString("nickname");
                final String regTime = object.getString("reg_time");
                // updated_time is read only by this method. It ends up under TAG, which convertReg
                // leaves unset.
                final String lastTime = object.getString("updated_time");
                final String cellphone = object.getString("phone");
                final String wechat = object.getString("wechat");
                // getIntValue gives 0 when id is absent.
                final int id = object.getIntValue("id");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(48)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, nickName)
                        .setField(CommonOb.MultipleFields.STATUS, cellphone)
                        .setField(CommonOb.MultipleFields.TIME, regTime)
                        .setField(CommonOb.MultipleFields.TEXT, wechat)
                        .setField(CommonOb.MultipleFields.TAG, lastTime)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }

    /**
     * Same parse as convert, but it builds item type 47 and leaves out the update time. Both
     * methods return the ENTITIES field itself, so a list obtained from one call is emptied and
     * refilled by the next call on the same converter.
     */
    public ArrayList<MultipleItemEntity> convertReg() {
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("record");
            final int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject object = dataArray.getJSONObject(i);
                final String avatar = object.getString("avatar");
                final String nickName = object.getString("nickname");
                final String regTime = object.getString("reg_time");
                // STATUS receives the phone number and TEXT the wechat id, as in convert, so both
                // row types keep contact data under the same keys.
                final String cellphone = object.getString("phone");
                final String wechat = object.getString("wechat");
                final int id = object.getIntValue("id");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(47)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, nickName)
                        .setField(CommonOb.MultipleFields.STATUS, cellphone)
                        .setField(CommonOb.MultipleFields.TIME, regTime)
                        .setField(CommonOb.MultipleFields.TEXT, wechat)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
