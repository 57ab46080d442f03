/*
 * Converts the team-member response held by the DataConverter base into list entities. convert
 * rebuilds the shared ENTITIES list from scratch in a fixed order: a type 79 summary entity with
 * four counts, a type 10 entity with no fields, a type 80 entity with the current year-month and
 * the item count, and then one type 81 entity per member. convertMore also clears ENTITIES but
 * adds only member entities, for pages after the first. Both return the shared ENTITIES list
 * itself, so the list returned by one call is cleared and refilled by the next.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.qualeza.latte.ec.mine.MineTeamMemberFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MineTeamMemberDataConvert extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first keeps a repeated call from appending to the entities of the previous
        // call.
        ENTITIES.clear();
        final String jsonData = getJsonData();

        // Null or empty JSON skips all parsing and returns the now-empty list, without even the
        // header entities.
        if (!TextUtils.isEmpty(jsonData)) {

            try {
                final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
                final JSONArray dataArray = data.getJSONArray("items");
                // getIntValue yields 0 for a missing count, so an absent field shows as zero
                // rather than raising an exception.
                int vipNumber = data.getIntValue("normal_num");
                int shopNumber = data.getIntValue("store_num");
                int allNumber = data.getIntValue("total_num");
                int newNumber = data.getIntValue("today_incr_num");

                //头部
                final MultipleItemEntity headerEntity = MultipleItemEntity.builder()
                        .setItemType(79)
                        .setField(MineTeamMemberFields.VIP_NUMBER, vipNumber)
                        .setField(MineTeamMemberFields.SHOP_NUMBER, shopNumber)
                        .setField(MineTeamMemberFields.TOTAL_NUMBER, allNumber)
                        .setField(MineTeamMemberFields.NEW_NUMBER, newNumber)
                        .build();

                ENTITIES.add(headerEntity);

                final MultipleItemEntity headerBannerEntity = MultipleItemEntity.builder()
                        .setItemType(10)
                        .build();

                ENTITIES.add(headerBannerEntity);

                // The month label is formatted from the device's current time with the "yyyy-MM"
                // pattern, a four-digit year, a dash and a two-digit month, in the default locale.
                String today = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM"));
                // This parses the same string again only to read items_num. It reaches the same
                // "data" object as the one read above.
                final JSONObject dataCount = JSON.parseObject(jsonData).getJSONObject("data");
                int itemsCount = dataCount.getIntValue("items_num");
                final MultipleItemEntity headerDes = MultipleItemEntity.builder()
                        .setItemType(80)
                        .setField(CommonOb.MultipleFields.TIME, today)
                        .setField(CommonOb.MultipleFields.TEXT, itemsCount)
                        .build();
                ENTITIES.add(headerDes);

                //列表数据
                final ArrayList<MultipleItemEntity> entities = getListItems(dataArray);

                ENTITIES.addAll(entities);

            } catch (Exception e) {
                // Any exception in the try block, such as a missing "data" object, discards the
                // entities added so far and rebuilds the same three header entities with zero
                // counts and no member rows. The page therefore still gets its header section.
                ENTITIES.clear();

                //头部
                final MultipleItemEntity headerEntity = MultipleItemEntity.builder()
                        .setItemType(79)
                        .setField(MineTeamMemberFields.VIP_NUMBER, 0)
                        .setField(MineTeamMemberFields.SHOP_NUMBER, 0)
                        .setField(MineTeamMemberFields.TOTAL_NUMBER, 0)
                        .setField(MineTeamMemberFields.NEW_NUMBER, 0)
                        .build();

                ENTITIES.add(headerEntity);

                final MultipleItemEntity headerBannerEntity = MultipleItemEntity.builder()
                        .setItemType(10)
                        .build();

                ENTITIES.add(headerBannerEntity);

                String today = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM"));
                final MultipleItemEntity headerDes = MultipleItemEntity.builder()
                        .setItemType(80)
                        .setField(CommonOb.MultipleFields.TIME, today)
                        .setField(CommonOb.MultipleFields.TEXT, 0)
                        .build();
                ENTITIES.add(headerDes);

            }
        }
        return ENTITIES;
    }

    /**
     * Unlike convert, this has no try/catch. A malformed response or a missing "data" object
     * throws to the caller instead of falling back to a default.
     */
    public ArrayList<MultipleItemEntity> convertMore() {
        ENTITIES.clear();
        final String jsonData = getJsonData();

        if (!TextUtils.isEmpty(jsonData)) {

            final JSONObject data = JSON.parseObject(jsonData).getJSONObject("data");
            final JSONArray dataArray = data.getJSONArray("items");

            //列表数据
            final ArrayList<MultipleItemEntity> entities = getListItems(dataArray);

            ENTITIES.addAll(entities);
        }
        return ENTITIES;
    }


    private ArrayList<MultipleItemEntity> getListItems(JSONArray dataArray) {
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        // A null or absent "items" array gives a size of 0, so the result is an empty list rather
        // than an exception.
        final int dataSize = dataArray == null ? 0 : dataArray.size();

        for (int i = 0; i < dataSize; i++) {

            final JSONObject data = dataArray.getJSONObject(i);
            final String name = data.getString("username");
            final String type = data.getString("type_name");
            final String date = data.getString("created_at");
            final String imgUrl = data.getString("photo");
            // Each member row stores the member's type name under TAG and the raw "created_at"
            // string under TIME.
            final MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setItemType(81)
                    .setField(CommonOb.MultipleFields.NAME, name)
                    .setField(CommonOb.MultipleFields.TIME, date)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, imgUrl)
                    .setField(CommonOb.MultipleFields.TAG, type)
                    .build();

            list.add(entity);

        }
        return list;
    }

}
