/*
 * Turns data.list from a JSON response into one untyped entity per team member, appending them in
 * array order to the inherited ENTITIES list, which is not cleared first. Each entity carries the
 * avatar and name plus two integers: the rank in TITLE and the order count in TEXT.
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

public class TeamSalesOrderDataConvert extends DataConverter {
    public TeamSalesOrderDataConvert(){

    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("list");
            // A missing list array yields a size of 0, so nothing is appended.
            final int size = dataArray == null ? 0 : dataArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject object = dataArray.getJSONObject(i);
                final String avatar = object.getString("avatar");
                // getIntValue gives 0 for an absent order_num or rank, so such a member is stored
                // with rank 0 and 0 orders instead of failing.
                final int orderNum = object.getIntValue("order_num");
                final int rank= object.getIntValue("rank");
                final String nickName = object.getString("name");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL,avatar)
                        .setField(CommonOb.MultipleFields.NAME,nickName)
                        .setField(CommonOb.MultipleFields.TITLE,rank)
                        .setField(CommonOb.MultipleFields.TEXT,orderNum)
                        .build();
                // TITLE and TEXT receive int values rather than text. For example, rank 3 with 12
                // orders sets TITLE to 3 and TEXT to 12.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
