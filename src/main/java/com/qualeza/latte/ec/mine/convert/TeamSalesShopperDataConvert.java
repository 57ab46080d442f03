/*
 * Turns data.list from a JSON response into one untyped entity per team member, appending them in
 * array order to the inherited ENTITIES list without clearing it first. Each entity holds the
 * avatar, nickname and join time, with contact details placed in generic fields.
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

public class TeamSalesShopperDataConvert extends DataConverter{
    public TeamSalesShopperDataConvert(){

    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("list");
            // With no list array the size is 0 and ENTITIES comes back unchanged.
            final int size = dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject object = dataArray.getJSONObject(i);
                final String avatar = object.getString("avatar");
                // create_time is copied as the raw string, with no parsing or formatting. An
                // absent value is stored as null, because getString returns null for missing keys.
                final String createTime = object.getString("create_time");
                // The phone number goes into TITLE and the wechat id into TEXT, so code reading
                // these entities finds contact details under those generic keys.
                final String ciPhone = object.getString("cellphone");
                final String ciWeChat = object.getString("wechat");
                final String nickName = object.getString("nickname");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL,avatar)
                        .setField(CommonOb.MultipleFields.NAME,nickName)
                        .setField(CommonOb.MultipleFields.TIME,createTime)
                        .setField(CommonOb.MultipleFields.TITLE,ciPhone)
                        .setField(CommonOb.MultipleFields.TEXT,ciWeChat)
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
