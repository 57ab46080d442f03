/*
 * Converts the cancel-reasons JSON held by DataConverter into list rows, rebuilding ENTITIES on
 * every call.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * 取消原因：v1/order/reason 的 data 数组，每项 id 和 content，全部未选中
 */
public class CancelOrderDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps repeated convert calls from adding duplicate rows to the shared
        // ENTITIES list.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        // Null or empty JSON gives an empty list instead of a parse error.
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONArray reasons = JSON.parseObject(jsonData).getJSONArray("data");
            // A missing data array is treated as zero reasons.
            final int size = reasons == null ? 0 : reasons.size();
            for (int i = 0; i < size; i++) {
                final JSONObject reason = reasons.getJSONObject(i);
                // Every row gets item type 1 and a TAG of false; getIntValue gives 0 when id is
                // absent.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.ID, reason.getIntValue("id"))
                        .setField(CommonOb.MultipleFields.TITLE, reason.getString("content"))
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .build();
                ENTITIES.add(entity);
            }
        }
        // Returns the shared ENTITIES list itself, not a copy, so the next convert call clears
        // what an earlier caller holds.
        return ENTITIES;
    }
}
