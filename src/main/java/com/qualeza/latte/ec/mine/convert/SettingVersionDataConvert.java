/*
 * Builds a fixed two-row list for a version screen without reading any JSON. The first row has
 * item type 1. The second has item type 2 and carries the installed app's version name, a fixed
 * date string and fixed multi-line notes. Both rows are appended to the inherited ENTITIES list,
 * which is not cleared here, so each call adds two more rows.
 */
package com.qualeza.latte.ec.mine.convert;

import com.blankj.utilcode.util.AppUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class SettingVersionDataConvert extends DataConverter {
    public SettingVersionDataConvert() {

    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(1)
                .build();
        ENTITIES.add(entity);
        // The bound of 1 makes this loop run exactly once; raising it would repeat an identical
        // type 2 row.
        for (int i = 0; i < 1; i++) {
            final MultipleItemEntity updates = MultipleItemEntity.builder()
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.TAG, AppUtils.getAppVersionName())
                    .setField(CommonOb.MultipleFields.TIME, "2019-05-28")
                    .setField(CommonOb.MultipleFields.TEXT, "1.知名品牌，众多品类，各种精选商品任意购；\n2.海外好货直购，省钱省心省力；\n3.分享赚，将优质低价好货分享给好友，轻松“赚”；\n4.自购省，加入会员，享受更多优惠；\n5.秒杀/拼团/砍价，活动多多，与朋友一起享受轻奢生活。\n6.一件代发，分享即赚。")
                    .build();
            ENTITIES.add(updates);
        }
        return ENTITIES;
    }
}
