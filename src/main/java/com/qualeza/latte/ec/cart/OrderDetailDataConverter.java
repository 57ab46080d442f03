/*
 * Turns an order-detail JSON response into a flat list of typed rows for a multi-type list view.
 * It shows a goods section first, then order rows for number, fees, times, item count, payment and
 * discounts. Both `convert` (for the JSON held by the base converter) and `convertTuan` (for a
 * JSON string passed in) produce the same sequence. Both append to the inherited `ENTITIES` list
 * and return it. `convertGoodInfo` writes the goods block, then `convertOrderInfo` writes the
 * order rows. `convertGood` maps the same goods fields into a new list without touching
 * `ENTITIES`.
 */
package com.qualeza.latte.ec.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDataConverter extends DataConverter {
    @Override
    public ArrayList<MultipleItemEntity> convert() {
        final String jsonData = getJsonData();
        // Empty or null JSON adds nothing and returns `ENTITIES` as it already was.
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            // The response must hold a `data` object with an `orderExtend` array: fastjson returns
            // null for a missing key, and the next call on it throws `NullPointerException`.
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray orderExtendArr = data.getJSONArray("orderExtend");
            // This one separator instance is appended at three points. It goes after the goods
            // block, between the time rows and the item-count row (inside `convertOrderInfo`), and
            // at the very end.
            final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.SPLIT)
                    .build();
            // Goods rows are written first, so they sit above every order row in the list.
            convertGoodInfo(orderExtendArr);
            ENTITIES.add(multipleItemEntity);
            convertOrderInfo(data, multipleItemEntity);
            ENTITIES.add(multipleItemEntity);
        }

        return ENTITIES;
    }

    /**
     * Takes the JSON as an argument instead of reading it from the base converter, then builds
     * exactly the same rows as `convert`. `isExchange` is not read here.
     */
    public ArrayList<MultipleItemEntity> convertTuan(String jsonData, int isExchange) {
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject jsonObject = JSON.parseObject(jsonData);
            final JSONObject data = jsonObject.getJSONObject("data");
            final JSONArray orderExtendArr = data.getJSONArray("orderExtend");
            final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.SPLIT)
                    .build();
            convertGoodInfo(orderExtendArr);
            ENTITIES.add(multipleItemEntity);
            convertOrderInfo(data, multipleItemEntity);
            ENTITIES.add(multipleItemEntity);
        }

        return ENTITIES;
    }


    /**
     * Appends the order rows to `ENTITIES` in display order. Rows for payment, shipping and
     * completion times appear only when that value is present. `multipleItemEntity` is the shared
     * separator, inserted after the time rows.
     */
    private void convertOrderInfo(JSONObject data, MultipleItemEntity multipleItemEntity) {
        //订单
        final String order_sn = data.getString("order_sn");
        // The order number row is the only `TEXT_TEXT_TEXT` row and is tagged with ID "copy".
        final MultipleItemEntity orderSn = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "copy")
                .setField(CommonOb.MultipleFields.TITLE,  "订单编号:")
                .setField(CommonOb.MultipleFields.TEXT, order_sn)
                .build();
        ENTITIES.add(orderSn);
        //商品合计
        final String goods_fee = data.getString("goods_fee");
        final MultipleItemEntity goodsFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.TITLE, "商品合计:")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + goods_fee)
                .build();
        ENTITIES.add(goodsFee);

        //运费险
        final double insurance_fee = data.getDoubleValue("insurance_fee");
        final MultipleItemEntity freightInsurance = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "yfx")
                .setField(CommonOb.MultipleFields.TITLE, "运费险:")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + insurance_fee)
                .build();
        ENTITIES.add(freightInsurance);

        //提交时间
        final String created_at = data.getString("created_at");
        final MultipleItemEntity createdAt = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.TITLE, "提交时间:")
                .setField(CommonOb.MultipleFields.TEXT, created_at)
                .build();
        ENTITIES.add(createdAt);

        //付款时间
        final String pay_time = data.getString("pay_time");
        // Payment, shipping and completion times are skipped when null or empty, so later rows
        // shift up by one for each skipped time.
        if (!TextUtils.isEmpty(pay_time)) {
            final MultipleItemEntity payTime = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                    .setField(CommonOb.MultipleFields.TITLE, "付款时间:")
                    .setField(CommonOb.MultipleFields.TEXT, pay_time)
                    .build();
            ENTITIES.add(payTime);
        }

        //发货时间
        final String send_time = data.getString("send_time");
        if (!TextUtils.isEmpty(send_time)) {
            final MultipleItemEntity sendTime = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                    .setField(CommonOb.MultipleFields.TITLE, "发货时间:")
                    .setField(CommonOb.MultipleFields.TEXT, send_time)
                    .build();
            ENTITIES.add(sendTime);
        }

        //成交时间
        final String take_time = data.getString("take_time");
        if (!TextUtils.isEmpty(take_time)) {
            final MultipleItemEntity takeTime = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                    .setField(CommonOb.MultipleFields.TITLE, "成交时间:")
                    .setField(CommonOb.MultipleFields.TEXT, take_time)
                    .build();
            ENTITIES.add(takeTime);
        }

        // The separator splits the time rows from the count and amount rows.
        ENTITIES.add(multipleItemEntity);
        //商品总数
        final int nums = data.getIntValue("nums");
        final MultipleItemEntity goodsNum = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "spzjs")
                .setField(CommonOb.MultipleFields.TITLE, "商品总件数:")
                .setField(CommonOb.MultipleFields.TEXT, String.valueOf(nums))
                .build();
        ENTITIES.add(goodsNum);

        //订单金额
        final double actual_fee = data.getDoubleValue("actual_fee");
        final MultipleItemEntity orderFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "sphj")
                .setField(CommonOb.MultipleFields.TITLE, "订单金额:")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + actual_fee)
                .build();
        ENTITIES.add(orderFee);

        //支付方式
        final String pay_type = data.getString("pay_type");
        final MultipleItemEntity payTypeItem = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.TITLE, "支付方式:")
                .setField(CommonOb.MultipleFields.TEXT, pay_type)
                .build();
        ENTITIES.add(payTypeItem);


        //总运费
        final double freight_fee = data.getDoubleValue("freight_fee");
        // The freight row and the profit row below both carry ID "yf", so anything matching on
        // that ID matches both rows.
        final MultipleItemEntity freightFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "yf")
                .setField(CommonOb.MultipleFields.TITLE, "运费:")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + freight_fee)
                .build();
        ENTITIES.add(freightFee);


        //差价
        final double diff_fee = data.getDoubleValue("diff_fee");
        // The profit row carries a fixed `TAG` text alongside `diff_fee`, whatever the amount is.
        final MultipleItemEntity diffFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "yf")
                .setField(CommonOb.MultipleFields.TITLE, "收益")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + diff_fee)
                .setField(CommonOb.MultipleFields.TAG, "满88元免邮")
                .build();
        ENTITIES.add(diffFee);


        //优惠券
        final double coupon_fee = data.getDoubleValue("coupon_fee");
        final MultipleItemEntity couponFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "yfj")
                .setField(CommonOb.MultipleFields.TITLE, "优惠券")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + coupon_fee)
                .build();
        ENTITIES.add(couponFee);

        //优惠金额
        final double discount_fee = data.getDoubleValue("discount_fee");
        final MultipleItemEntity discountFee = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.TEXT_TEXT)
                .setField(CommonOb.MultipleFields.ID, "hdyh")
                .setField(CommonOb.MultipleFields.TITLE, "优惠金额:")
                .setField(CommonOb.MultipleFields.TEXT, "￥" + discount_fee)
                .build();
        ENTITIES.add(discountFee);

    }

    /**
     * Appends a separator, a "商品信息" title row and a container row, then one `GOOD` row per element
     * of `goodsArr` in array order. It returns the separator it created.
     */
    private MultipleItemEntity convertGoodInfo(JSONArray goodsArr) {
        final MultipleItemEntity goodsMark = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.SPLIT)
                .build();
        ENTITIES.add(goodsMark);

        //商品
        //分组
        final MultipleItemEntity goodSplitTitle = MultipleItemEntity.builder().setItemType(OrderSureItemType.TITLE)
                .setField(CommonOb.MultipleFields.TITLE, "商品信息")
                .build();
        ENTITIES.add(goodSplitTitle);

        //左右边距为12的商品列表容器
        MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(75)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();
        ENTITIES.add(entity);
        // A null array throws here. An empty array still leaves the separator, title and container
        // rows with no goods after them.
        int size = goodsArr.size();
        for (int i = 0; i < size; i++) {
            JSONObject item = goodsArr.getJSONObject(i);
            final String goodsThumb = item.getString("goods_thumb");
            final String goodsName = item.getString("goods_name");
            final String properties = item.getString("sku_properties_name");
            final int goodsId = item.getIntValue("goods_id");
            final int num = item.getIntValue("nums");
            final double price = item.getDoubleValue("shop_price");
            // Each goods row takes `goods_id` as its ID, the image, name and `sku_properties_name`
            // as text, plus price and quantity. Missing numbers read as 0.
            final MultipleItemEntity good = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD)
                    .setField(CommonOb.MultipleFields.ID, goodsId)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodsThumb)
                    .setField(CommonOb.MultipleFields.TITLE, goodsName)
                    .setField(CommonOb.MultipleFields.TEXT, properties)
                    .setField(OrderSureFields.PRICE, price)
                    .setField(OrderSureFields.NUMBER, num)
                    .build();
            ENTITIES.add(good);
        }

        return goodsMark;
    }


    /**
     * Builds the same `GOOD` rows as `convertGoodInfo` into a new list and leaves `ENTITIES`
     * unchanged. It has no header rows, and an empty array gives an empty list.
     */
    public List<MultipleItemEntity> convertGood(JSONArray goodsArr) {
        List<MultipleItemEntity> goods = new ArrayList<>();
        int size = goodsArr.size();
        for (int i = 0; i < size; i++) {
            JSONObject item = goodsArr.getJSONObject(i);
            final String goodsThumb = item.getString("goods_thumb");
            final String goodsName = item.getString("goods_name");
            final String properties = item.getString("sku_properties_name");
            final int goodsId = item.getIntValue("goods_id");
            final int num = item.getIntValue("nums");
            final double price = item.getDoubleValue("shop_price");
            final MultipleItemEntity good = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, OrderSureItemType.GOOD)
                    .setField(CommonOb.MultipleFields.ID, goodsId)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodsThumb)
                    .setField(CommonOb.MultipleFields.TITLE, goodsName)
                    .setField(CommonOb.MultipleFields.TEXT, properties)
                    .setField(OrderSureFields.PRICE, price)
                    .setField(OrderSureFields.NUMBER, num)
                    .build();
            goods.add(good);
        }
        return goods;
    }
}
