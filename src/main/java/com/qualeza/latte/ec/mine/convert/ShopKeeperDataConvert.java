/*
 * Turns the data.giftGoods array of a JSON response into grid cells of item type 30, one per
 * element, in array order. Each cell takes its title, price, thumbnail, goods id and sku id from
 * the element, plus a span of 1, margins based on its position and a flag. The cells are appended
 * to the inherited ENTITIES list without clearing it, so a second call adds its cells after those
 * from the first call.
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

public class ShopKeeperDataConvert extends DataConverter {
    public ShopKeeperDataConvert(){
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)){
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("giftGoods");
            // A missing giftGoods array gives a size of 0, so no cells are added and ENTITIES is
            // returned as it was.
            final int size = dataArray == null ? 0 : dataArray.size();
            new ArrayList<>();
            for (int i=0;i<size;i++){
                final JSONObject object = dataArray.getJSONObject(i);
                final String thumb = object.getString("thumb");
                final String title = object.getString("title");
                // fastjson's getIntValue and getDoubleValue yield 0 when a key is absent, so a
                // missing id, sku_id or shop_price becomes 0 rather than raising an error.
                final int goodsId = object.getIntValue("id");
                final int skuId = object.getIntValue("sku_id");
                final double shopPrice = object.getDoubleValue("shop_price");
                // grid cells: every item has a left margin, odd columns also get a right margin
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(30)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE,1)
                        .setField(CommonOb.MultipleFields.TITLE,title)
                        .setField(CommonOb.GoodFields.SHOP_PRICE,shopPrice)
                        .setField(CommonOb.MultipleFields.IMAGE_URL,thumb)
                        .setField(CommonOb.MultipleFields.ID,goodsId)
                        .setField(CommonOb.MultipleFields.ORDER_ID,skuId)
                        .setField(CommonOb.MultipleFields.LEFT, i % 2 == 1 ? 12 : 12)
                        .setField(CommonOb.MultipleFields.RIGHT, i % 2 == 1 ? 12 : 0)
                        .setField(CommonOb.MultipleFields.STATUS,i == 0)
                        .build();
                // STATUS is true only when i == 0, so exactly the first cell is flagged. The sku
                // id travels in the ORDER_ID field, not in a field of its own.
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
