/*
 * Converts an order-list response into one type 8 entity per order found in data.items, appending
 * each to the inherited ENTITIES list after whatever it already holds. Each order's orderExtend
 * entries first become type 12 entities collected into a list. That list is then stored whole
 * under the order entity's TEXT field, so the order row carries its own items for a nested list.
 * The order entity also takes the fee, status, receiver text, express code, logistics number and
 * the goods id of its last item.
 */
package com.qualeza.latte.ec.mine.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderListDataConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        // Null or empty JSON adds nothing and returns ENTITIES as it was.
        if (!TextUtils.isEmpty(jsonData)) {
            // A response without a "data" object or an "items" array fails with a
            // NullPointerException, because no fallback exists here.
            final JSONArray dataArray = JSON.parseObject(jsonData).getJSONObject("data").getJSONArray("items");
            final int size = dataArray.size();
            // kept across orders: an order without extend items reuses the previous goods id
            int goodsId = 0;
            for (int i = 0; i < size; i++) {
                final JSONObject data = dataArray.getJSONObject(i);
                final String orderSn = data.getString("order_sn");
                // Numeric fields read with getIntValue default to 0 when absent, so a missing
                // status or id becomes 0.
                final int status = data.getIntValue("status");
                final int goods_sale_type = data.getIntValue("goods_sale_type");
                final String statusName = data.getString("status_name");
                final int order_id = data.getIntValue("id");
                int type = data.getIntValue("type");
                final String expressCode = data.getString("express_code");
                final String logisticsSn = data.getString("logistics_sn");
                final String receiverName = data.getString("receiver_name");
                final String receiverMobile = data.getString("receiver_mobile");
                final String actualFee = data.getString("actual_fee");
                final String otherpayAvatar = data.getString("otherpay_avatar");
                final int otherpayUid = data.getIntValue("otherpay_uid");
                // Each order must carry an orderExtend array. A null array fails at the size()
                // call below.
                final JSONArray orderExtend = data.getJSONArray("orderExtend");

                //遍历数组
                List<MultipleItemEntity> innerEntities = new ArrayList<>();

                final int extendSize = orderExtend.size();

                for (int j = 0; j < extendSize; j++) {
                    final JSONObject nestedObject = orderExtend.getJSONObject(j);
                    final int extendId = nestedObject.getIntValue("id");
                    // Each pass overwrites goodsId, so after the loop it holds the last item's
                    // goods_id. With two items whose goods ids are 7 and 9, the order entity gets
                    // 9.
                    goodsId = nestedObject.getIntValue("goods_id");
                    final int nums = nestedObject.getIntValue("nums");
                    final String imgUrl = nestedObject.getString("goods_thumb");
                    final String desc = nestedObject.getString("goods_name");
                    final String sku = nestedObject.getString("sku_properties_name");
                    final double price = nestedObject.getDoubleValue("shop_price");
                    //填充实体类数据
                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(12)
                            .setField(CommonOb.MultipleFields.ID, order_id)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, imgUrl)
                            .setField(CommonOb.MultipleFields.TITLE, desc)
                            .setField(CommonOb.MultipleFields.TEXT, sku)
                            .setField(OrderSureFields.PRICE, price)
                            .setField(OrderSureFields.NUMBER, nums)
                            .setField(CommonOb.MultipleFields.GOODS_ID, extendId)
                            .setField(CommonOb.MultipleFields.NAME, receiverName)
                            .setField(CommonOb.MultipleFields.TAG, receiverMobile)
                            .build();
                    //添加到数组当中
                    innerEntities.add(entity);
                }

                //主数据
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(8)
                        .setField(CommonOb.MultipleFields.PRICE, actualFee)
                        .setField(CommonOb.MultipleFields.STATUS, status)
                        .setField(CommonOb.MultipleFields.STATUS_NAME, statusName)
                        .setField(CommonOb.MultipleFields.TITLE, "收货人：" + receiverName+"("+receiverMobile+")")
                        .setField(CommonOb.MultipleFields.ID, order_id)
                        .setField(CommonOb.MultipleFields.ORDER_ID, otherpayUid)
                        .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                        .setField(CommonOb.MultipleFields.TYPE, type)
                        .setField(CommonOb.MultipleFields.TAG, orderSn)
                        .setField(CommonOb.MultipleFields.TEXT, innerEntities)
                        .setField(CommonOb.MultipleFields.LEFT, expressCode)
                        .setField(CommonOb.MultipleFields.RIGHT, logisticsSn)
                        .build();
                // The order entity stores otherpay_uid under ORDER_ID, the raw actual_fee string
                // under PRICE and the item list under TEXT. Its TITLE joins the receiver name and
                // mobile in the form 收货人：name(mobile).
                ENTITIES.add(entity);

            }
        }

        return ENTITIES;
    }
}
