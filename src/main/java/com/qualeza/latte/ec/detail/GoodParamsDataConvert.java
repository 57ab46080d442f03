/*
 * Builds seven fixed parameter rows of type 1, pairing each entry of titles with the des entry at
 * the same index, for GoodParamsAdapter to display. It returns its own new list rather than the
 * inherited ENTITIES and sets no span size.
 */
package com.qualeza.latte.ec.detail;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class GoodParamsDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {

        ArrayList<MultipleItemEntity> paramsList = new ArrayList<>();
        String[] titles = {"商品编号", "上市年份", "颜色", "尺码", "品牌", "主材含量", "适用对象"};
        String[] des = {"100100", "2016年", "肤色/玉色/烟粉/花瓣粉", "S/M/L/XL", "Victoria's Secret", "棉", "棉"};
        // i advances once per title, so des must hold at least as many entries as titles or the
        // loop throws ArrayIndexOutOfBoundsException.
        int i = 0;
        for (String para : titles) {
            MultipleItemEntity paramsEntity = MultipleItemEntity.builder()
                    .setItemType(1)
                    .setField(CommonOb.MultipleFields.TITLE, para)
                    .setField(CommonOb.MultipleFields.TEXT, des[i++])
                    .build();
            paramsList.add(paramsEntity);
        }


        return paramsList;
    }
}
