/*
 * Turns a JSON array of group members into list entities for avatar displays. convertDetailAvatar
 * makes a short preview capped below the group size, with a trailing "more" tile. convert makes a
 * full set of member tiles padded with placeholders up to the group size, inserting a wide row
 * after every fifth tile. The context given at construction is used only to load drawables.
 */
package com.qualeza.latte.ec.activity;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class AllMemberDataconvert extends DataConverter {
    private Context context;

    public AllMemberDataconvert(Context context){
        this.context = context;

    }

    /**
     * All members are shown when there are fewer than tuanbr_real; otherwise tuanbr_real - 1 are
     * shown, so the added "more" tile keeps the total at tuanbr_real. With tuanbr_real 5, size 3
     * gives 4 entities and size 8 gives 5. A null array counts as size 0 and is never read.
     */
    public ArrayList<MultipleItemEntity> convertDetailAvatar(int tuanbr_real, JSONArray jsonArray) {
        int size = jsonArray != null ? jsonArray.size() : 0;

        int openSize = size < tuanbr_real ? size : tuanbr_real - 1;
        ArrayList<MultipleItemEntity> dataList = new ArrayList<>();

        for (int j = 0; j < openSize; j++) {
            JSONObject jsonObject_mem = jsonArray.getJSONObject(j);
            String avatar = jsonObject_mem.getString("avatar");
            // TAG holds the is_lead integer, which fastjson's getIntValue turns into 0 when the
            // key is missing.
            dataList.add(MultipleItemEntity.builder()
                    .setField(MultipleFields.IMAGE_URL, avatar)
                    .setField(MultipleFields.TAG, jsonObject_mem.getIntValue("is_lead"))
                    .build());
        }
        // The trailing tile uses a local drawable instead of a URL and a TAG of 0; it is appended
        // even when no members were added.
        MultipleItemEntity lastJoinTuan = MultipleItemEntity.builder()
                .build();
        lastJoinTuan.setField(MultipleFields.IMAGE_BITMAP, ContextCompat.getDrawable(context, R.mipmap.ec_tuan_avatar_more));
        lastJoinTuan.setField(MultipleFields.TAG, 0);
        dataList.add(lastJoinTuan);
        return dataList;
    }

    public ArrayList<MultipleItemEntity> convert(int tuanbr_real, JSONArray jsonArray) {
        int size = jsonArray != null ? jsonArray.size() : 0;

        ArrayList<MultipleItemEntity> dataList = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            JSONObject jsonObject_mem = jsonArray.getJSONObject(j);
            String avatar = jsonObject_mem.getString("avatar");
            // Member tiles are item type 998 and span one unit.
            dataList.add(MultipleItemEntity.builder()
                    .setField(MultipleFields.IMAGE_URL, avatar)
                    .setItemType(998)
                    .setField(MultipleFields.TAG, jsonObject_mem.getIntValue("is_lead"))
                    .setField(MultipleFields.NAME, jsonObject_mem.getString("nickname"))
                    .setField(MultipleFields.SPAN_SIZE, 1)
                    .build());
            // After every fifth tile (indices 4, 9, ...), an extra type-10 entity spanning 5 units
            // is inserted, carrying that member's avatar and is_lead.
            if (j % 5 == 4) {
                dataList.add(MultipleItemEntity.builder()
                        .setField(MultipleFields.IMAGE_URL, avatar)
                        .setField(MultipleFields.TAG, jsonObject_mem.getIntValue("is_lead"))
                        .setField(MultipleFields.SPAN_SIZE, 5)
                        .setItemType(10)

                        .build());
            }
        }
        // Pads with question-mark placeholders from index size up to tuanbr_real - 1, reusing j so
        // the every-fifth rule continues. With tuanbr_real 7 and 3 members, this gives tiles 0-6
        // plus one type-10 row after tile 4, so 8 entities. If size already reaches tuanbr_real,
        // nothing is added.
        if (tuanbr_real - size > 0) {
            for (int j =  0 + size; j < tuanbr_real; j++) {
                MultipleItemEntity lastJoinTuan = MultipleItemEntity.builder()
                        .setItemType(998)
                        .build();
                lastJoinTuan.setField(MultipleFields.IMAGE_BITMAP, ContextCompat.getDrawable(context, R.mipmap.ec_tuan_avatar_question));
                lastJoinTuan.setField(MultipleFields.NAME, "");
                lastJoinTuan.setField(MultipleFields.TAG, 0);
                lastJoinTuan.setField(MultipleFields.SPAN_SIZE, 1);
                dataList.add(lastJoinTuan);
                if (j % 5 == 4) {
                    dataList.add(MultipleItemEntity.builder()
                            .setField(MultipleFields.IMAGE_URL, "")
                            .setField(MultipleFields.TAG, 0)
                            .setField(MultipleFields.SPAN_SIZE, 5)
                            .setItemType(10)
                            .build());
                }
            }
        }
        return dataList;
    }

    /**
     * The no-argument conversion returns the inherited ENTITIES list unchanged.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        return ENTITIES;
    }
}
