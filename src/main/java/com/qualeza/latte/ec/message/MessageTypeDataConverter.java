package com.qualeza.latte.ec.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.ArrayList;

/**
 * Turns the v1/message/index response into one row per category. The order of the adds is the
 * display order: online service (5), activities (3), service (2, only when profit_switch is set),
 * system (1), sales (4).
 */
public final class MessageTypeDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        final ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
        // Null or empty JSON adds no rows.
        if (!TextUtils.isEmpty(jsonData)) {
            // The response should contain a "data" object; if it does not, no rows are added.
            final JSONObject jsonObject = JSON.parseObject(jsonData).getJSONObject("data");
            if (jsonObject == null) {
                return ENTITIES;
            }
            // fastjson's getIntValue gives 0 for a missing key, so a missing count hides that
            // row's badge.
            final int activityNum = jsonObject.getIntValue("activity_num");
            final int salesNum = jsonObject.getIntValue("sales_num");
            final int serviceNum = jsonObject.getIntValue("service_num");
            final int systemNum = jsonObject.getIntValue("system_num");
            final int imNum = jsonObject.getIntValue("im_num");
            final JSONArray activityJsonArray = jsonObject.getJSONArray("activity");
            final JSONArray salesJsonArray = jsonObject.getJSONArray("sales");
            final JSONArray serviceJsonArray = jsonObject.getJSONArray("service");
            final JSONArray systemJsonArray = jsonObject.getJSONArray("system");
            // The online service row is always added. Its text embeds the count, so im_num 3 gives
            // "您有3条新消息" and 0 gives the fixed no-message text.
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(5)
                    .setField(CommonOb.MultipleFields.TITLE, "在线客服")
                    .setField(CommonOb.MultipleFields.TEXT, (imNum == 0 ? "暂无最新客服消息" : "您有" + imNum + "条新消息"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                    .setField(CommonOb.MultipleFields.STATUS, imNum)
                    .build();
            // Rows go into the inherited ENTITIES list, which is what this method returns.
            ENTITIES.add(entity);
            //精选活动
            if (activityJsonArray == null || activityJsonArray.size() <= 0) {
                entity = MultipleItemEntity.builder()
                        .setItemType(3)
                        .setField(CommonOb.MultipleFields.TITLE, "精选活动")
                        .setField(CommonOb.MultipleFields.TEXT, "暂无历史活动消息")
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                        .setField(CommonOb.MultipleFields.STATUS, activityNum)
                        .build();
                ENTITIES.add(entity);

            } else {
                // Only the first element is read. Activities take "title" and the first entry of
                // an "img" array, while the other categories read "content" and take "img" as a
                // plain string.
                String content = activityJsonArray.getJSONObject(0).getJSONObject("message").getString("title");
                JSONArray imgArray = activityJsonArray.getJSONObject(0).getJSONObject("message").getJSONArray("img");
                entity = MultipleItemEntity.builder()
                        .setItemType(3)
                        .setField(CommonOb.MultipleFields.TITLE, "精选活动")
                        .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(content) ? "暂无历史活动消息" : content)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, (imgArray != null && imgArray.size() > 0) ? imgArray.getString(0) : "")
                        .setField(CommonOb.MultipleFields.STATUS, activityNum)
                        .build();
                ENTITIES.add(entity);

            }
            //服务消息
            if(LattePreference.getAppFlag("profit_switch")){
                if (serviceJsonArray == null || serviceJsonArray.size() <= 0) {
                    entity = MultipleItemEntity.builder()
                            .setItemType(2)
                            .setField(CommonOb.MultipleFields.TITLE, "服务消息")
                            .setField(CommonOb.MultipleFields.TEXT, "暂无历史服务消息")
                            .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                            .setField(CommonOb.MultipleFields.STATUS, serviceNum)
                            .build();
                    ENTITIES.add(entity);

                } else {
                    String content = serviceJsonArray.getJSONObject(0).getJSONObject("message").getString("content");
                    String imgArray = serviceJsonArray.getJSONObject(0).getJSONObject("message").getString("img");
                    entity = MultipleItemEntity.builder()
                            .setItemType(2)
                            .setField(CommonOb.MultipleFields.TITLE, "服务消息")
                            .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(content) ? "暂无历史服务消息" : content)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, imgArray)
                            .setField(CommonOb.MultipleFields.STATUS, serviceNum)
                            .build();
                    ENTITIES.add(entity);

                }
            }
            //系统消息
            if (systemJsonArray == null || systemJsonArray.size() <= 0) {
                entity = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.TITLE, "系统通知")
                        .setField(CommonOb.MultipleFields.TEXT, "暂无历史系统消息")
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                        .setField(CommonOb.MultipleFields.STATUS, systemNum)
                        .build();
                ENTITIES.add(entity);

            } else {
                // The system and sales rows are the only ones that carry time_format, which the
                // adapter shows next to the row.
                String time_format = systemJsonArray.getJSONObject(0).getString("time_format");
                String content = systemJsonArray.getJSONObject(0).getJSONObject("message").getString("content");
                String imgArray = systemJsonArray.getJSONObject(0).getJSONObject("message").getString("img");
                entity = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.TITLE, "系统通知")
                        .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(content) ? "暂无历史系统消息" : content)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, imgArray)
                        .setField(CommonOb.MultipleFields.STATUS, systemNum)
                        .setField(CommonOb.MultipleFields.MESSAGE_TIME, time_format)
                        .build();
                ENTITIES.add(entity);

            }
            //售后消息
            if (salesJsonArray == null || salesJsonArray.size() <= 0) {
                entity = MultipleItemEntity.builder()
                        .setItemType(4)
                        .setField(CommonOb.MultipleFields.TITLE, "售后消息")
                        .setField(CommonOb.MultipleFields.TEXT, "暂无历史售后消息")
                        .setField(CommonOb.MultipleFields.IMAGE_URL, "")
                        .setField(CommonOb.MultipleFields.STATUS, salesNum)
                        .build();
                ENTITIES.add(entity);

            } else {
                String time_format = salesJsonArray.getJSONObject(0).getString("time_format");
                String content = salesJsonArray.getJSONObject(0).getJSONObject("message").getString("content");
                String imgArray = salesJsonArray.getJSONObject(0).getJSONObject("message").getString("img");
                entity = MultipleItemEntity.builder()
                        .setItemType(4)
                        .setField(CommonOb.MultipleFields.TITLE, "售后消息")
                        .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(content) ? "暂无历史售后消息" : content)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, imgArray)
                        .setField(CommonOb.MultipleFields.STATUS, salesNum)
                        .setField(CommonOb.MultipleFields.MESSAGE_TIME, time_format)
                        .build();
                ENTITIES.add(entity);

            }
        }
        return ENTITIES;
    }
}
