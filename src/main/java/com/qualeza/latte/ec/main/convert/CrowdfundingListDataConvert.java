/*
 * Fills the shared ENTITIES list with a fixed crowdfunding layout and reads no JSON. It adds three
 * leading rows of item types 36, 10 and 38, the last with STATUS 1. Then showItem appends six
 * generated goods rows, so each call returns nine rows.
 */
package com.qualeza.latte.ec.main.convert;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

/**
 * Description:众筹列表的数据转换
 */
public class CrowdfundingListDataConvert extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // Clearing first means a repeated call replaces the rows instead of appending a second set
        // to the shared list.
        ENTITIES.clear();
        MultipleItemEntity top = MultipleItemEntity.builder().setItemType(36).build();
        ENTITIES.add(top);
        MultipleItemEntity search = MultipleItemEntity.builder().setItemType(10).build();
        ENTITIES.add(search);
        MultipleItemEntity title = MultipleItemEntity.builder().setItemType(38)
                .setField(CommonOb.MultipleFields.STATUS, 1).build();
        ENTITIES.add(title);
        showItem();
        return ENTITIES;
    }

    private void showItem() {
        // Each pass derives its numbers from i: the shop price is 0.02 + i*3, the remaining count
        // is i*2 and the percent is i*3 + 6. For i = 2 that gives 6.02, 4 and 12.0.
        for (int i = 0; i <6 ; i++) {
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setItemType(39)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 1)
                    .setField(CommonOb.MultipleFields.TITLE, "银色星芒刺绣网纱底裤色星芒刺绣网纱")
                    .setField(CommonOb.MultipleFields.TEXT, "500人正在发起砍价")
                    .setField(CommonOb.GoodFields.SHOP_PRICE, 0.02 + i * 3)
                    .setField(CommonOb.IndexFields.SUBPRICE, 0.88)
                    .setField(CommonOb.IndexFields.LASTNUMBER,(i*2))
                    .setField(CommonOb.IndexFields.PERCENT, (i * 3 + 6.0))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544671353119&di=3f314bf08aba7ed8875578eadf2f2dfd&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F142%2Fd%2F323.jpg")
                    .build();
            ENTITIES.add(build);
        }
    }
}
