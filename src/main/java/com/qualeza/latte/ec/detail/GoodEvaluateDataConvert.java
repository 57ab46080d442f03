/*
 * Turns a review-list JSON response into flat list rows. For each review in data.list it adds a
 * header row (type 65) with avatar, nickname and text, then one quarter-width tile per image (68)
 * and per video (72), then a time row (67). Every row carries the review's id, so rows of one
 * review can be matched. Nothing is parsed when jsonData is empty, and the inherited ENTITIES list
 * is returned as it stands.
 */
package com.qualeza.latte.ec.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodEvaluateDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {

        String jsonData = getJsonData();

        if(!TextUtils.isEmpty(jsonData)){
            final JSONObject root = JSON.parseObject(jsonData);
            // data.list must be present. A missing data object or list makes these calls fail with
            // a NullPointerException.
            final JSONArray mArray = root.getJSONObject("data").getJSONArray("list");

            final int listSize = mArray.size();

            for (int i = 0; i < listSize; i++) {
                final JSONObject item = mArray.getJSONObject(i);
                final String nickname = item.getString("nickname");
                final String avatar = item.getString("avatar");
                final String content = item.getString("content");
                final long created_at = item.getLongValue("created_at");
                final int id = item.getIntValue("id");


                // Serialising and reparsing turns the JSON arrays into typed string lists. The
                // null checks below treat a null list as zero items.
                final List<String> images = JSON.parseArray(JSON.toJSONString(item.getJSONArray("imgs")), String.class);
                final List<String> videos = JSON.parseArray(JSON.toJSONString(item.getJSONArray("video")), String.class);

                final MultipleItemEntity nameAndContent = MultipleItemEntity.builder()
                        .setItemType(65)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.NAME, nickname)
                        .setField(CommonOb.MultipleFields.TEXT, content)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .build();
                ENTITIES.add(nameAndContent);

                final int imageLength = images==null?0:images.size();
                // SPAN_SIZE 3 fits four tiles per full-width row of 12. The fourth tile in each
                // row (j%4==3) gets a right margin of 12. For example, with 5 images only index 3
                // gets it.
                for (int j = 0; j < imageLength; j++) {
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(68)
                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, images.get(j))
                            .setField(CommonOb.MultipleFields.LEFT, 12)
                            .setField(CommonOb.MultipleFields.RIGHT,  j%4==3?12:0)
                            .setField(CommonOb.MultipleFields.ID, id)
                            .build();
                    ENTITIES.add(entity);
                }
                if(videos != null && videos.size() > 0){
                    final int videoLength = videos.size();
                    for (int j = 0; j < videoLength; j++) {
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setItemType(72)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, videos.get(j))
                                .setField(CommonOb.MultipleFields.LEFT, 12)
                                .setField(CommonOb.MultipleFields.RIGHT,  (j+imageLength)%4 == 3?12:0)
                                .setField(CommonOb.MultipleFields.ID, id)
                                .build();
                        ENTITIES.add(entity);
                    }
                }


                final MultipleItemEntity timeEntity = MultipleItemEntity.builder()
                        .setItemType(67)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TIME, created_at)
                        .setField(CommonOb.MultipleFields.ID, id)
                        .build();
                ENTITIES.add(timeEntity);
            }


        }




        return ENTITIES;
    }
}
