/*
 * Appends four sample goods rows for a subject detail list to the shared ENTITIES list. Prices and
 * title suffixes are derived from the loop index.
 */
package com.qualeza.latte.ec.main.convert;

import com.qualeza.latte.ec.main.SubjectDetailGoodFileds;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SubjectDetailGoodDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity>convert() {
        // Rows are added without clearing ENTITIES, so repeated calls accumulate. For i = 1 the
        // new price is 47.0, the old price 152.0 and the title and text end in 1. Only row 1 is
        // collected, and only row 2 is carted.
        for (int i = 0; i < 4; i++) {
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.NAME, "四色可选")
                    .setField(SubjectDetailGoodFileds.NEW_PRICE, 23.0 + i + 23)
                    .setField(SubjectDetailGoodFileds.OLD_PRICE, 28.0 + i + 123)
                    .setField(SubjectDetailGoodFileds.CARTED, i == 2)
                    .setField(SubjectDetailGoodFileds.COLLECTED, i == 1)
                    .setField(CommonOb.MultipleFields.TAG, "爆")
                    .setField(CommonOb.MultipleFields.TITLE, "银色星芒刺绣网纱底裤" + i)
                    .setField(CommonOb.MultipleFields.TEXT, "薄如蝉翼，丝滑如肌肤" + i)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "https://img10.360buyimg.com/mobilecms/s300x300_jfs/t30211/8/318858455/222098/5344ac45/5befc1baN613fadef.png")
                    .build();

            ENTITIES.add(build);
        }
        return ENTITIES;
    }
}
