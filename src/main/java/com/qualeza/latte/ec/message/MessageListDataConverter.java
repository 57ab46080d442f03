/*
 * Turns a message list response into rows. It clears ENTITIES, reads data.list, and adds one
 * entity for each entry that has a message object, carrying id, read flag, title, content, time
 * and picture. Every row gets the item type set through setMessageType, so that setter must run
 * before convert for any type other than 1.
 */
package com.qualeza.latte.ec.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * v1/message/list 的 data.list：每条消息一行，行类型是消息分类（setMessageType），
 * readflag 为 "1" 是已读；没有 message 的条目跳过
 */
public class MessageListDataConverter extends DataConverter {
    /**
     * Defaults to 1, the first category.
     */
    private int mMessageType = 1;

    public void setMessageType(int messageType) {
        this.mMessageType = messageType;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Cleared first so that converting again on the same converter does not append to old
        // rows.
        ENTITIES.clear();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
            // A missing data object or list gives an empty result rather than an exception.
            final JSONArray list = data == null ? null : data.getJSONArray("list");
            final int size = list == null ? 0 : list.size();
            for (int i = 0; i < size; i++) {
                final JSONObject item = list.getJSONObject(i);
                final JSONObject message = item.getJSONObject("message");
                if (message == null) {
                    continue;
                }
                // TAG becomes a Boolean that is true only for readflag exactly "1"; "0", any other
                // text or a missing flag gives false.
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(mMessageType)
                        .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                        .setField(CommonOb.MultipleFields.TAG, "1".equals(item.getString("readflag")))
                        .setField(CommonOb.MultipleFields.TITLE, message.getString("title"))
                        .setField(CommonOb.MultipleFields.TEXT, message.getString("content"))
                        .setField(CommonOb.MultipleFields.TIME, message.getString("created_at"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, message.getString("img"))
                        .build();
                ENTITIES.add(entity);
            }
        }
        return ENTITIES;
    }
}
