/*
 * Builds three month sections from the loop counters alone, reading no JSON. Each section is a
 * header bean followed by eight row beans, all added to the inherited ENTITIES list.
 */
package com.qualeza.latte.ec.mine.convert;

import com.qualeza.latte.ec.mine.adapter.MoneyHistorySectionBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.BaseSectionConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class MoneyHistoryDataConvert extends BaseSectionConverter<MoneyHistorySectionBean> {



    @Override
    public ArrayList<MoneyHistorySectionBean> convert() {

        for (int j = 0; j < 3; j++) {

            //头部
            final MoneyHistorySectionBean headerEntity = new MoneyHistorySectionBean(true, "");
            // For j = 1, get = 1 + 2 + 2 = 5, use = 1 + 100 + 100 = 201, and the time label names
            // month 7.
            headerEntity.setGet(j + 2 + j * 2);
            headerEntity.setUse(j+100+j*100);
            headerEntity.setTime("2018年" + ((j+6)) + "月");
            ENTITIES.add(headerEntity);

            final int dataSize = 8;
            for (int i = 0; i < dataSize; i++) {
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.TITLE, "完成登录" + (i))
                        .setField(CommonOb.MultipleFields.TIME, "2017-05-01 15:0" + (i))
                        .setField(CommonOb.MultipleFields.STATUS, i%2 == 1 ? 10 + i : -100 + i)
                        .build();

                MoneyHistorySectionBean sectionBean = new MoneyHistorySectionBean(entity);

                ENTITIES.add(sectionBean);
            }
        }

        return ENTITIES;
    }
}
