/*
 * Turns a cart JSON response into cart rows, showing a price chosen by the member `level`. Active
 * items (`status` not 0) go straight into `ENTITIES` in response order. Items with `status` 0 are
 * collected separately and appended at the end under a single title row. `level` must be set
 * before `convert`, and an unset level is 0.
 */
package com.qualeza.latte.ec.cart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.config.util.PayUtil;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopCartDataConverter extends DataConverter {
    /**
     * Read by `convert` to pick which of the six prices becomes the row's displayed price.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // The response must be a JSON object with a `data` array. Otherwise a null result is
        // dereferenced and the call throws.
        final JSONArray dataArray = JSON.parseObject(getJsonData()).getJSONArray("data");
        final int size = dataArray.size();
        List<MultipleItemEntity> nostockData = new ArrayList<>();
        // Never changed in this method, so every row gets `TAG` false.
        Boolean tag = false; //是否显示套餐
        for (int i = 0; i < size; i++) {
            final JSONObject data = dataArray.getJSONObject(i);
            final String thumb = data.getString("thumb");//商品图片
            final String descSource = data.getString("properties_name");//规格
            final String properties = data.getString("properties");//分组id
            final String title = data.getString("title");
            final int zuNum = data.getIntValue("zu_num");//套餐数
            final int goodId = data.getIntValue("goods_id");//商品id
            final int id = data.getIntValue("id");
            final int count = data.getIntValue("nums");
            // The `stock` value, which is the per-spec stock, is what goes into `skuId` and
            // `SKU_ID`.
            final int skuId = data.getIntValue("stock");//规格库存
            final int goodStock = data.getIntValue("goods_stock");//商品总库存
            final int singleMin = data.getIntValue("single_min");//最小购买数
            final int singleMax = data.getIntValue("single_max");//最大购买数
            final int seckillId = data.getIntValue("skuId");
            final int status = data.getIntValue("status");
            final double shopPrice = data.getDoubleValue("shop_price");

            final double marketPrice = data.getDoubleValue("market_price");
            final double memberPrice = data.getDoubleValue("member_price");
            final double storePrice = data.getDoubleValue("store_price");
            final double partnerPrice = data.getDoubleValue("partner_price");
            final double teamPrice = data.getDoubleValue("team_price");

            // `ShopAuthorUtil.getHighlightPriceSale` picks the price from `level` and the six
            // candidates. `PayUtil.formatToNumber` is called with 2, and the result is converted
            // with `Double.valueOf` before being stored as `PRICE`.
            final double price = Double.valueOf(PayUtil.formatToNumber(ShopAuthorUtil.getHighlightPriceSale(level, marketPrice, shopPrice, memberPrice, storePrice, partnerPrice, teamPrice), 2));

            final int isCheck = data.getIntValue("is_check");
            final int seckillEndTime = data.getIntValue("seckill_end_time");
            final int seckillTimeBegin = data.getIntValue("seckill_begin_time");
            // Rows keep their original `data` index as `POSITION`. For [active, invalid, active],
            // the list becomes active(0), active(2), title, invalid(1), so `POSITION` is not the
            // list index for moved rows.
            if (status != 0) {
                final MultipleItemEntity entity = MultipleItemEntity
                        .builder()
                        .setItemType(ShopCartItemType.SHOP_CART_ITEM)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.IMAGE_URL, thumb)
                        .setField(ShopCartItemFields.TITLE, title)
                        .setField(ShopCartItemFields.DESC, descSource)
                        .setField(ShopCartItemFields.COUNT, count)
                        .setField(ShopCartItemFields.PRICE, price)
                        .setField(ShopCartItemFields.IS_SELECTED, isCheck)
                        .setField(ShopCartItemFields.POSITION, i)
                        .setField(ShopCartItemFields.GOODS_ID, goodId)
                        .setField(ShopCartItemFields.PROPERTIES_ID, properties)
                        .setField(ShopCartItemFields.SKU_ID, skuId)
                        .setField(ShopCartItemFields.TOTAL_STOCK, goodStock)
                        .setField(ShopCartItemFields.SECKILL_TIME_BEGIN, seckillTimeBegin)
                        .setField(ShopCartItemFields.SECKILL_TIME_END, seckillEndTime)
                        .setField(ShopCartItemFields.ZU_NUM, zuNum)
                        .setField(ShopCartItemFields.SINGLE_MIN, singleMin)
                        .setField(ShopCartItemFields.SINGLE_MAX, singleMax)
                        .setField(MultipleFields.TAG, tag)
                        .setField(MultipleFields.STATUS, status)
                        .build();
                ENTITIES.add(entity);
            } else {
                //失效商品放在底部
                MultipleItemEntity nostockch = MultipleItemEntity
                        .builder()
                        .setItemType(ShopCartItemType.SHOP_DELETE_ITEM)
                        .setField(MultipleFields.ID, id)
                        .setField(MultipleFields.IMAGE_URL, thumb)
                        .setField(ShopCartItemFields.TITLE, title)
                        .setField(ShopCartItemFields.DESC, descSource)
                        .setField(ShopCartItemFields.COUNT, count)
                        .setField(ShopCartItemFields.PRICE, price)
                        .setField(ShopCartItemFields.POSITION, i)
                        .setField(ShopCartItemFields.GOODS_ID, goodId)
                        .setField(ShopCartItemFields.PROPERTIES_ID, properties)
                        .setField(ShopCartItemFields.SKU_ID, skuId)
                        .setField(ShopCartItemFields.TOTAL_STOCK, goodStock)
                        .setField(ShopCartItemFields.ZU_NUM, zuNum)
                        .setField(ShopCartItemFields.SINGLE_MIN, singleMin)
                        .setField(ShopCartItemFields.SINGLE_MAX, singleMax)
                        .setField(MultipleFields.TAG, tag)
                        .setField(MultipleFields.STATUS, status)
                        .build();
                nostockData.add(nostockch);
            }
        }

        // The title row is added only when at least one invalid item exists, and it always comes
        // directly before those items.
        if (nostockData.size() > 0) {
            MultipleItemEntity mutipleItem = MultipleItemEntity.builder().setItemType(ShopCartItemType.SHOP_DELETE_ITEM_TITLE).build();
            ENTITIES.add(mutipleItem);
            ENTITIES.addAll(nostockData);
        }

        return ENTITIES;
    }
}
