/*
 * Turns a coupon JSON response, whose data key holds an array, into list entities of item type 3.
 * Each coupon's info, name, time, minimum spend, discount, end time and cid go into a
 * MultipleItemEntity stamped with the converter's dataType. Call setDataType before convert,
 * because each entity copies the value current at conversion.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public final class CouponDataConverter extends DataConverter {

    /**
     * Defaults to TYPE_MINE_UNDO when no caller sets it.
     */
    private CouponType dataType = CouponType.TYPE_MINE_UNDO;

    public CouponType getDataType() {
        return dataType;
    }

    public void setDataType(CouponType dataType) {
        this.dataType = dataType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps repeated calls from duplicating coupons in the inherited list.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Bounds the loop by the array's own size.
            final int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject data = jsonArray.getJSONObject(i);

                final String end_time = data.getString("end_time");
                final String time = data.getString("time");
                // getIntValue and getDoubleValue give 0 for absent keys, so a coupon without max
                // shows the condition text 满0使用.
                final int max = data.getIntValue("max");
                final double money = data.getDoubleValue("money");
                final String info = data.getString("info");
                final String name = data.getString("name");
                final String cid = data.getString("cid");
                // CONDITION is text built from max, so a max of 100 gives 满100使用, while MAX keeps
                // the raw number; cid goes under CommonFields.ID, and TAG starts false for every
                // coupon.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                        .setField(CommonOb.MultipleFields.TITLE, info)
                        .setField(CommonOb.MultipleFields.TEXT, name)
                        .setField(CommonOb.MultipleFields.TIME, time)
                        .setField(FavourableConditionFields.CONDITION, "满" + max + "使用")
                        .setField(FavourableConditionFields.MINUS_PRICE, money)
                        .setField(FavourableConditionFields.MAX, max)
                        .setField(FavourableConditionFields.END_TIME, end_time)
                        .setField(CommonOb.CommonFields.ID, cid)
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .setField(CommonOb.MultipleFields.STATUS, dataType)
                        .build();
                ENTITIES.add(entity);
            }
        }

        return ENTITIES;
    }
}
