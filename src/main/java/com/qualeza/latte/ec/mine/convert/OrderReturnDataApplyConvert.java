/*
 * Converts an order list from data.items into a flat list of section beans for picking orders to
 * return. For each order it adds a header bean with creation time, order number, id and after-sale
 * flags, then one content bean wrapping the type 5 entities built from that order's orderExtend
 * entries. The buyer and receiver details of the order are copied onto each of its item entities.
 * Null or empty input returns an empty list, and each call builds a new list.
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

public class OrderReturnDataApplyConvert {


    public final List<OrderReturnListSectionBean> convert(String data) {
        List<OrderReturnListSectionBean> orderReturnListSectionBeans = new ArrayList<>();
        if(!TextUtils.isEmpty(data)){
            // There is no try/catch: a response without a "data" object or an "items" array fails
            // with a NullPointerException.
            final JSONArray data_array = JSON.parseObject(data).getJSONObject("data").getJSONArray("items");
            final int data_size = data_array.size();
            for (int i = 0; i < data_size; i++) {

                final JSONObject data_object = data_array.getJSONObject(i);
                final OrderReturnListSectionBean bean = new OrderReturnListSectionBean(true, "");
                final String time = data_object.getString("created_at");
                final String order = data_object.getString("order_sn");
                final int id = data_object.getIntValue("id");
                // is_aftersale counts as set only when it equals exactly 1. A value of 0, 2 or an
                // absent key all read as not set.
                final int isAfter = data_object.getIntValue("is_aftersale");
                final int canReturn = data_object.getIntValue("can_after_sale");
                final String buyerName = data_object.getString("receiver_name");//收件人
                final String buyerPhone = data_object.getString("receiver_mobile");//收件人
                final String buyerNickname = data_object.getString("buyer_nickname");//下单人
                final String userTypeName = data_object.getString("user_type_name");//下单人


                bean.setTime(time);
                bean.setOrder(order);
                bean.setId(id);
                bean.setAfter(isAfter == 1);
                // can_after_sale is passed through as a raw int and is set on both the header bean
                // and the content bean.
                bean.setCan_after_sale(canReturn);

                orderReturnListSectionBeans.add(bean);

                final JSONArray data_array_extend = data_object.getJSONArray("orderExtend");
                ArrayList<MultipleItemEntity> data_array_extend_beans = new ArrayList<>();
                // Each order must carry an orderExtend array. A null array fails at size().
                final int data_size_extend = data_array_extend.size();
                for (int j = 0; j < data_size_extend; j++) {
                    final JSONObject data_object_extend = data_array_extend.getJSONObject(j);
                    final String img = data_object_extend.getString("goods_thumb");
                    final String goods = data_object_extend.getString("goods_name");
                    final String style = data_object_extend.getString("sku_properties_name");
                    final int num = data_object_extend.getIntValue("nums");
                    final int item_id = data_object_extend.getIntValue("id");
                    final int goodsId = data_object_extend.getIntValue("goods_id");
                    final int orderId = data_object_extend.getIntValue("order_id");
                    // Item prices here come from sale_price, while the footer and order-list
                    // converters read shop_price.
                    final double price = data_object_extend.getDoubleValue("sale_price");

                    // TAG holds the inverse of the order's after-sale flag: is_aftersale 1 gives
                    // false and any other value gives true. ID holds the extend record's id, and
                    // ORDER_ID holds the extend's own order_id field.
                    MultipleItemEntity entity_item = MultipleItemEntity.builder()
                            .setItemType(5)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                            .setField(CommonOb.MultipleFields.NAME, goods)
                            .setField(CommonOb.MultipleFields.TEXT, style)
                            .setField(CommonOb.OrderItemFields.NUMBER, num)
                            .setField(CommonOb.OrderItemFields.PRICE, price)
                            .setField(CommonOb.MultipleFields.TAG, !(isAfter == 1))
                            .setField(CommonOb.MultipleFields.ID, item_id)
                            .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                            .setField(CommonOb.MultipleFields.ORDER_ID, orderId)
                            .setField(CommonOb.OrderItemFields.BUYER_NAME, buyerNickname)
                            .setField(CommonOb.OrderItemFields.RECEIVER_NAME, buyerName)
                            .setField(CommonOb.OrderItemFields.BUYER_NAME_TYPE, userTypeName)
                            .setField(CommonOb.OrderItemFields.RECEIVER_MOBILE, buyerPhone)
                            .build();
                    data_array_extend_beans.add(entity_item);

                }

                // One content bean holds all the items of an order, together with the order id and
                // the after-sale flag. can_after_sale is set on the next line because this
                // constructor takes no such argument.
                OrderReturnListSectionBean orderReturnListSectionBean = new OrderReturnListSectionBean(id, isAfter == 1, data_array_extend_beans);
                orderReturnListSectionBean.setCan_after_sale(canReturn);
                orderReturnListSectionBeans.add(orderReturnListSectionBean);

            }
        }
        return orderReturnListSectionBeans;
    }
}
