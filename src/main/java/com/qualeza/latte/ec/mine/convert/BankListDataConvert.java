/*
 * Builds one row per bank card from the data array of the bank list response, with id, card name,
 * card number and logo. The first card is marked selected through STATUS, and every row gets TAG
 * 1.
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
 * v1/pay/bank-list 的 data 数组：每张卡一行（id 为字符串，卡名 bank_name，卡号 bank_card，图标 bank_logo），
 * 第一张默认选中
 */
public class BankListDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            // Here data is read directly as an array, not as an object. A missing data array gives
            // an empty list.
            final JSONArray banks = JSON.parseObject(jsonData).getJSONArray("data");
            final int size = banks == null ? 0 : banks.size();
            for (int i = 0; i < size; i++) {
                final JSONObject bank = banks.getJSONObject(i);
                // STATUS is true only at index 0: for three cards it is true, false, false.
                ENTITIES.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.ID, bank.getString("id"))
                        .setField(CommonOb.MultipleFields.TITLE, bank.getString("bank_name"))
                        .setField(CommonOb.MultipleFields.TEXT, bank.getString("bank_card"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, bank.getString("bank_logo"))
                        .setField(CommonOb.MultipleFields.STATUS, i == 0)
                        .setField(CommonOb.MultipleFields.TAG, 1)
                        .build());
            }
        }
        return ENTITIES;
    }
}
