/*
 * Appends four sample subject rows to the shared ENTITIES list. The rows use fixed text, a local
 * icon resource and a remote image, and their counts grow with the loop index.
 */
package com.qualeza.latte.ec.main.convert;

import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.main.SubjectFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SubjectDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Nothing clears ENTITIES first, so each call adds four more rows. For i = 3 the price is
        // 28.0, thumbs 126, comments 136 and reads 38. Only row 1 is marked as thumbed, and only
        // row 2 as commented.
        for (int i = 0; i < 4; i++) {
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, "粉底女犯银色星芒刺绣网纱底裤~")
                    .setField(CommonOb.MultipleFields.TEXT, "每满99立减10元")
                    .setField(SubjectFields.PRICE, 23.0 + i + 2)
                    .setField(SubjectFields.THUMB_NUMBER, 120 + i * 2)
                    .setField(SubjectFields.COMMENT_NUMBER, 130 + i * 2)
                    .setField(SubjectFields.READ_NUMBER, 32 + i * 2)
                    .setField(SubjectFields.SUBJECT, "餐饮专题")
                    .setField(SubjectFields.ISTHUMB, i == 1)
                    .setField(SubjectFields.ISCOMMMENT, i == 2)
                    .setField(SubjectFields.ICON, R.mipmap.icon_subject_1)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=4201982470,3409727666&fm=26&gp=0.jpg")
                    .build();

            ENTITIES.add(build);
        }
        return ENTITIES;
    }
}
