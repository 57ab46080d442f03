/*
 * Turns a JSON response into a flat list of section beans for a grouped list. Each object under
 * data.list yields a header bean carrying its "datetime" and the caller's audit flag, followed by
 * one bean per entry of that object's own "data" array. Each entry's fields are copied into a
 * MultipleItemEntity, and HEADER and FOOTER flags mark the first and last entry of each group so
 * the group's edges can be told apart. The output order is header, its items, the next header, and
 * so on.
 */
package com.qualeza.latte.ec.mine.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.MineFooterItemFileds;
import com.qualeza.latte.ec.mine.adapter.MineFooterSectionBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MineFooterDataConvert {


    public final List<MineFooterSectionBean> convert(String data, boolean audit) {
        List<MineFooterSectionBean> mineFooterSectionBeans = new ArrayList<>();

        // Nothing here checks for null, so a response without a "data" object or a "list" array
        // fails with a NullPointerException instead of returning an empty list.
        final JSONArray data_array = JSON.parseObject(data).getJSONObject("data").getJSONArray("list");

        final int data_size = data_array.size();
        for (int i = 0; i < data_size; i++) {
            final JSONObject data_object = data_array.getJSONObject(i);

            // Header beans start unselected and take the same audit flag as every item below them.
            final MineFooterSectionBean bean = new MineFooterSectionBean(true, "");

            bean.setTime(data_object.getString("datetime"));
            bean.setAudit(audit);
            bean.setSelect(false);

            mineFooterSectionBeans.add(bean);

            final JSONArray data_temp = data_object.getJSONArray("data");

            int temp_length = data_temp.size();
            for (int j = 0; j < temp_length; j++) {
                final JSONObject data_temp_object = data_temp.getJSONObject(j);
                final String thumb = data_temp_object.getString("thumb");
                final String title = data_temp_object.getString("title");
                final String sku = data_temp_object.getString("sku");
                // getDoubleValue and getIntValue return 0 for absent keys, so a missing price or
                // id becomes 0 rather than failing.
                final double price = data_temp_object.getDoubleValue("shop_price");
                final int id = data_temp_object.getIntValue("id");
                final int goods_id = data_temp_object.getIntValue("goods_id");


                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                        .setField(CommonOb.MultipleFields.TITLE, title)
                        .setField(CommonOb.MultipleFields.TEXT, sku)
                        .setField(CommonOb.OrderItemFields.PRICE, price)
                        .setField(CommonOb.MultipleFields.TAG, false)
                        .setField(MineFooterItemFileds.AUDIT, audit)
                        .setField(MineFooterItemFileds.SELECTED, false)
                        .setField(MineFooterItemFileds.HEADER, j == 0)
                        .setField(MineFooterItemFileds.FOOTER, j == (temp_length - 1))
                        .setField(CommonOb.MultipleFields.ID, id)
                        .setField(CommonOb.MultipleFields.GOODS_ID, goods_id)
                        .build();

                mineFooterSectionBeans.add(new MineFooterSectionBean(entity));
            }

        }
        return mineFooterSectionBeans;
    }

}
