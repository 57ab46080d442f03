/*
 * Converts an after-sale record list from data.data into a flat list of section beans. Each record
 * gives a header bean with start time, order number, order id, status, status label and the
 * record's own id, then one content bean holding type 6 entities built from the record's "extend"
 * items. Buyer and receiver details come from the record's nested "order" object when it exists
 * and stay empty strings otherwise. Null or empty input returns an empty list.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.mine.adapter.OrderReturnListSectionBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnDataConvert {


    public final List<OrderReturnListSectionBean> convert(String data) {
        List<OrderReturnListSectionBean> orderReturnListSectionBeans = new ArrayList<>();
        if(!TextUtils.isEmpty(data)){

            // The key path here is data.data, unlike data.items in the apply converter. A missing
            // object or array fails with a NullPointerException.
            final JSONArray data_array = JSON.parseObject(data).getJSONObject("data").getJSONArray("data");
            final int data_size = data_array.size();
            for (int i = 0; i < data_size; i++) {

                final JSONObject data_object = data_array.getJSONObject(i);
                final OrderReturnListSectionBean bean = new OrderReturnListSectionBean(true, "");
                final String time = data_object.getString("start_time");
                final String order = data_object.getString("order_sn");
                // Two ids are kept apart: "id" identifies the after-sale record and "order_id"
                // identifies the order. The header's setId gets the order id, while setItemId gets
                // the record id.
                final int id = data_object.getIntValue("id");
                final int returnId = data_object.getIntValue("order_id");
                final int isAfter = data_object.getIntValue("is_aftersale");
                final int status = data_object.getIntValue("status");
                final String salesStatusLabel = data_object.getString("sales_status_label");

                bean.setTime(time);
                bean.setOrder(order);
                bean.setId(returnId);
                bean.setStatus(status);
                bean.setSales_status_label(salesStatusLabel);
                bean.setItemId(id);

                orderReturnListSectionBeans.add(bean);

                // If "order" is absent, the four buyer fields keep their empty-string defaults
                // instead of failing. If it is present but lacks a key, getString leaves that
                // field null.
                JSONObject orderJson = data_object.getJSONObject("order");
                String buyerNickname ="";
                String userTypeName = "";
                String buyerName = "";
                String buyerPhone = "";

                if(orderJson!=null) {
                    buyerNickname = orderJson.getString("buyer_nickname");//下单人
                    userTypeName = orderJson.getString("user_type_name");//下单人
                    buyerName = orderJson.getString("receiver_name");//收件人
                    buyerPhone = orderJson.getString("receiver_mobile");//收件人
                }

                // Each record must carry an "extend" array. A null array fails at size().
                final JSONArray data_array_extend = data_object.getJSONArray("extend");

                ArrayList<MultipleItemEntity> data_array_extend_beans = new ArrayList<>();
                final int data_size_extend = data_array_extend.size();
                for (int j = 0; j < data_size_extend; j++) {
                    final JSONObject data_object_extend = data_array_extend.getJSONObject(j);
                    final String img = data_object_extend.getString("goods_thumb");
                    final String goods = data_object_extend.getString("goods_name");
                    final String style = data_object_extend.getString("sku_properties_name");
                    // Each item keeps its own status_desc text under STATUS, separate from the
                    // header's numeric status.
                    final String statusOnly = data_object_extend.getString("status_desc");
                    final int num = data_object_extend.getIntValue("nums");
                    final int item_id = data_object_extend.getIntValue("id");
                    final double price = data_object_extend.getDoubleValue("sale_price");

                    // Every item entity gets the record id under ID and the order id under
                    // ORDER_ID, so an action on one item can refer back to both.
                    MultipleItemEntity entity_item = MultipleItemEntity.builder()
                            .setItemType(6)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                            .setField(CommonOb.MultipleFields.NAME, goods)
                            .setField(CommonOb.MultipleFields.TEXT, style)
                            .setField(CommonOb.OrderItemFields.NUMBER, num)
                            .setField(CommonOb.OrderItemFields.PRICE, price)
                            .setField(CommonOb.MultipleFields.TAG, i == 1)
                            .setField(CommonOb.MultipleFields.STATUS, statusOnly)
                            .setField(CommonOb.MultipleFields.ID, id)
                            .setField(CommonOb.MultipleFields.ORDER_ID, returnId)
                            .setField(CommonOb.OrderItemFields.RECEIVER_NAME, buyerName)
                            .setField(CommonOb.OrderItemFields.RECEIVER_MOBILE, buyerPhone)
                            .setField(CommonOb.OrderItemFields.BUYER_NAME, buyerNickname)
                            .setField(CommonOb.OrderItemFields.BUYER_NAME_TYPE, userTypeName)
                            .build();
                    data_array_extend_beans.add(entity_item);

                }

                // The content bean takes the order id, the after-sale flag (true only when
                // is_aftersale is 1), the record id, the status and the full item list.
                OrderReturnListSectionBean orderReturnListSectionBean = new OrderReturnListSectionBean(returnId, isAfter == 1, id, status, data_array_extend_beans);
                orderReturnListSectionBeans.add(orderReturnListSectionBean);

            }
        }
        return orderReturnListSectionBeans;
    }
}
