/*
 * Turns an address-list JSON response into list entities. convert clears the inherited ENTITIES
 * list, reads data.count and data.items, and builds one MultipleItemEntity of item type 1 per
 * address. The default flag is stored three ways: as the boolean TAG, the boolean DEFAULT and the
 * raw int in LOCALCOMPARE. Empty JSON returns an empty list.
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

public class AddressListDataConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps repeated calls from appending the same addresses again.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final int count = jsonObject.getJSONObject("data").getIntValue("count");
            final JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
            // The loop bound is data.count, not items.size(); with a count of 3 and two items,
            // index 2 reads past the array end.
            for (int i = 0; i < count; i++) {
                final JSONObject data = jsonArray.getJSONObject(i);
                // getIntValue gives 0 for an absent key, so a missing is_default means not
                // default, and any nonzero value, such as 1 or 2, becomes true.
                final int is_default = data.getIntValue("is_default");
                final int id = data.getIntValue("id");
                final String name = data.getString("name");
                final String full_address = data.getString("full_address");
                final String address = data.getString("address");
                final String idcard = data.getString("id_card");
                final String phone = data.getString("phone");
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.TAG, is_default == 0 ? false : true)
                        .setField(AddressListFields.DEFAULT, is_default == 0 ? false : true)
                        .setField(AddressListFields.LOCALCOMPARE, is_default)
                        .setField(AddressListFields.NAME, name)
                        .setField(AddressListFields.PHONE, phone)
                        .setField(AddressListFields.FULL_ADDRESS, full_address)
                        .setField(AddressListFields.DETAIL_ADDRESS, address)
                        .setField(AddressListFields.IDCARD, idcard)
                        .build();
                ENTITIES.add(entity);
            }
        }
        // Returns the inherited list itself, so the caller holds the same instance that the next
        // convert clears.
        return ENTITIES;
    }
}
