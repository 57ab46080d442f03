/*
 * Builds one row per collected item from data.list of the collection response, with thumbnail,
 * title, price, status and goods id. A missing data object or list gives an empty result.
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

/**
 * v1/goods-collect/list 的 data.list：每件收藏的商品一行（status 1 为已失效）
 */
public class MineCollectDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Cleared first so that reusing the converter replaces the rows instead of appending to
        // them.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
            final JSONArray goods = data == null ? null : data.getJSONArray("list");
            final int size = goods == null ? 0 : goods.size();
            for (int i = 0; i < size; i++) {
                final JSONObject good = goods.getJSONObject(i);
                // The number getters give 0 for a missing field, so an item without shop_price is
                // stored with price 0.0 and one without status reads as status 0.
                ENTITIES.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, good.getString("thumb"))
                        .setField(CommonOb.MultipleFields.TITLE, good.getString("title"))
                        .setField(CommonOb.MultipleFields.PRICE, good.getDoubleValue("shop_price"))
                        .setField(CommonOb.MultipleFields.STATUS, good.getIntValue("status"))
                        .setField(CommonOb.MultipleFields.GOODS_ID, good.getIntValue("goods_id"))
                        .build());
            }
        }
        return ENTITIES;
    }
}
