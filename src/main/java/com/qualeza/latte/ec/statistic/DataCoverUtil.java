/*
 * Static helpers that build small JSON payloads for statistics events, one method per event shape.
 * Each creates a fastjson JSONObject, copies the needed MultipleItemEntity fields under fixed
 * keys, and returns toJSONString. Ids go through getId, which prefers the common ID field over the
 * multiple-field ID. Only coverToJson_byId and converToJson_OpenNumber accept null input; the
 * others read from the item directly.
 */
package com.qualeza.latte.ec.statistic;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.Set;

/**
 * 把统计用的条目转成上报的 JSON 内容
 */
public final class DataCoverUtil {

    /**
     * 商品或页面 id：CommonFields.ID，没有时取 MultipleFields.ID；item 为 null 时为 {}
     */
    public static String coverToJson_byId(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        if (item != null) {
            json.put("id", getId(item));
        }
        return json.toJSONString();
    }

    /**
     * Builds the keys id, sku_id (from the GOODS_ID field) and num (the given quantity).
     */
    public static String coverToJson_actionAddCard(MultipleItemEntity item, int number) {
        final JSONObject json = new JSONObject();
        json.put("id", getId(item));
        json.put("sku_id", item.getField(CommonOb.MultipleFields.GOODS_ID));
        json.put("num", number);
        return json.toJSONString();
    }

    /**
     * Builds the same payload as the method above, with num fixed at 1.
     */
    public static String coverToJson_actionAddCard_Category(MultipleItemEntity item) {
        return coverToJson_actionAddCard(item, 1);
    }

    /**
     * The start and end times are copied as stored, without any formatting.
     */
    public static String coverToJson_stayGoodsDetail(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        json.put("id", getId(item));
        json.put("start_time", item.getField(CommonOb.CommonFields.TIME_START));
        json.put("end_time", item.getField(CommonOb.CommonFields.TIME_END));
        return json.toJSONString();
    }

    /**
     * Unlike getId, this reads only MultipleFields.ID.
     */
    public static String coverToJson_byCategoryId(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        json.put("id", item.getField(CommonOb.MultipleFields.ID));
        return json.toJSONString();
    }

    public static String converToJson_bySearch(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        // The search keywords come from the item's TEXT common field.
        json.put("keywords", item.getField(CommonOb.CommonFields.TEXT));
        return json.toJSONString();
    }

    /**
     * Reads the order id and type from CommonFields, not MultipleFields.
     */
    public static String converToJson_oderPayMent(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        json.put("order_id", item.getField(CommonOb.CommonFields.ID));
        json.put("type", item.getField(CommonOb.CommonFields.TYPE));
        return json.toJSONString();
    }

    /**
     * 首页已展示的楼层
     */
    public static String converToJson_OpenNumber(Set<Integer> openSet) {
        final JSONObject json = new JSONObject();
        // A null set becomes {"open":[]}. Otherwise the set is copied into a list in the set's
        // iteration order.
        json.put("open", openSet == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(openSet)));
        return json.toJSONString();
    }

    public static String converToJson_byBanner(MultipleItemEntity item) {
        final JSONObject json = new JSONObject();
        json.put("image", item.getField(CommonOb.MultipleFields.IMAGE_URL));
        // The URL comes from the TEXT field and the type from the TAG field.
        json.put("url", item.getField(CommonOb.MultipleFields.TEXT));
        json.put("type", item.getField(CommonOb.MultipleFields.TAG));
        return json.toJSONString();
    }

    /**
     * This uses containsKey, not a null check. A present CommonFields.ID key whose value is null
     * still wins over MultipleFields.ID.
     */
    private static Object getId(MultipleItemEntity item) {
        return item.containsKey(CommonOb.CommonFields.ID)
                ? item.getField(CommonOb.CommonFields.ID)
                : item.getField(CommonOb.MultipleFields.ID);
    }
}
