/*
 * Turns an order-confirmation JSON response into one `GOOD` row per element of `data.items` and
 * returns them in a new list rather than the inherited `ENTITIES`. Empty JSON gives an empty list,
 * and a response missing `data` or `items` throws. The field keys differ from the order-detail
 * converter: `goods_title` and `properties_name` here.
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

public class OrderSureDataConverter extends DataConverter {
    /**
     * Defaults to 0 until `setIsExchange` is called. `convert` does not read it.
     */
    private int isExchange = 0;

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ArrayList<MultipleItemEntity> itemList = new ArrayList<>();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray goodsArr = data.getJSONArray("items");
            for (int i = 0; i < goodsArr.size(); i++) {
                JSONObject item = goodsArr.getJSONObject(i);
                // Every row gets the same ID "goods", so rows are told apart only by position. A
                // missing price or count reads as 0.
                final MultipleItemEntity mark = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD)
                        .setField(CommonOb.MultipleFields.ID, "goods")
                        .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("goods_thumb"))
                        .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_title"))
                        .setField(CommonOb.MultipleFields.TEXT, item.getString("properties_name"))
                        .setField(OrderSureFields.PRICE, item.getDoubleValue("shop_price"))
                        .setField(OrderSureFields.NUMBER, item.getIntValue("nums"))
                        .build();
                itemList.add(mark);
            }
        }
        return itemList;
    }
}
