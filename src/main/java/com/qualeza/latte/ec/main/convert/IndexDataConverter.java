/*
 * Turns flash-sale JSON into typed rows for a multi-type list. convertKillData parses the text,
 * reads its data array of time slots, and joins the rows from showLimit with goods rows from
 * showData. showData takes its goods from the slot flagged is_checked. Errors on that path are
 * caught and printed, so the caller gets an empty list instead of an exception. convert hands back
 * the inherited ENTITIES list, while showZone appends category rows to that same list.
 */
package com.qualeza.latte.ec.main.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class IndexDataConverter extends DataConverter {

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        MultipleItemEntity.builder().setItemType(10)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 5)
                .build();
        final String jsonData = getJsonData();
        if (!TextUtils.isEmpty(jsonData)) {
            final JSONObject json = JSON.parseObject(jsonData);
            final JSONObject data = json.getJSONObject("data");
        }
        return ENTITIES;
    }


    /**
     * Builds a fresh list on each call and leaves ENTITIES alone. Null or empty input returns an
     * empty list. Both helpers finish before anything is appended, so an exception in either one
     * leaves the result empty rather than half filled. When both succeed, the rows from showLimit
     * come first and the goods rows follow.
     */
    public ArrayList<MultipleItemEntity> convertKillData(String killjson) {
        ArrayList<MultipleItemEntity> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(killjson)) {
            try {
                final JSONObject json = JSON.parseObject(killjson);
                final JSONArray data = json.getJSONArray("data");

                List<MultipleItemEntity> entitieLimit = showLimit(data);
                List<MultipleItemEntity> entitieData = showData(data);

                arrayList.addAll(entitieLimit);
                arrayList.addAll(entitieData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return arrayList;
    }


    /**
     * 秒杀数据
     */
    private List<MultipleItemEntity> showData(JSONArray data) {
        // Produces one span-12 goods row of type 104 per entry in the selected slot's goodsData.
        // Rows from all other slots are ignored.
        List<MultipleItemEntity> seckillList = new ArrayList<>();

        // A null slot array throws here, and convertKillData's catch then returns an empty result.
        // An empty array simply yields no rows.
        int size = data.size();
        if (size == 0)
            return seckillList;
        int checkedPos = 0;
        // The last slot with is_checked equal to 1 wins, and slot 0 is used when none is flagged.
        // For example, flags [0,1,1] select index 2.
        for (int i = 0; i < size; i++) {
            JSONObject dateObj = data.getJSONObject(i);
            List<String> endOrStartTimes = new ArrayList<>();
            int process = dateObj.getIntValue("process");
            int isChecked = dateObj.getIntValue("is_checked");
            if (isChecked == 1) {
                checkedPos = i;
            }
        }

        JSONObject dataitme = data.getJSONObject(checkedPos);
        // The selected slot must carry a goodsData array. Without it, size() throws and the whole
        // result comes back empty.
        JSONArray goodsData = dataitme.getJSONArray("goodsData");
        int length = goodsData.size();

        for (int j = 0; j < length; j++) {
            JSONObject obj = goodsData.getJSONObject(j);
            //标签
            List<Object> lablelist = new ArrayList<>();
            final JSONArray lableArr = obj.getJSONArray("lable_list");
            // A missing lable_list counts as no labels. Each label object is mapped through
            // IndexDataConver_BP into the row's label list, keeping its order.
            int size1 = lableArr == null ? 0 : lableArr.size();
            for (int i = 0; i < size1; i++) {
                JSONObject bj = lableArr.getJSONObject(i);
                final Object newlable = IndexDataConver_BP.getBP_GusseLove_Label(bj);
                lablelist.add(newlable);
            }

            String thumb = obj.getString("thumb");
            String title = obj.getString("title");
            String desc = obj.getString("subtitle");
            double shopPrice = obj.getDoubleValue("shop_price");
            double marketPrice = obj.getDoubleValue("market_price");

            double mprice = obj.getDoubleValue("member_price");//用户价
            double sprice = obj.getDoubleValue("store_price");//店铺
            double pprice = obj.getDoubleValue("partner_price");//合伙人
            double tprice = obj.getDoubleValue("team_price");//团队价

            int stockNum = obj.getIntValue("show_stock_num");
            int isCouponConvert = obj.getIntValue("is_coupon_convert");//【领取优惠券】
            int showSaleNum = obj.getIntValue("show_sale_num");//销量、人正在抢购·抢购

            double oprice = obj.getDoubleValue("percent");
            double diffFee = obj.getDoubleValue("diffFee");

            double market_price = obj.getDoubleValue("market_price");
            double store_price = obj.getDoubleValue("store_price");

            int goodsId = obj.getIntValue("id");
            int isSetSubscribe = obj.getIntValue("is_set_subscribe");
            int goods_sale_type = obj.getIntValue("goods_sale_type");
            int seckillId = obj.getIntValue("seckill_id");

            String picUrl = obj.getString("long_thumb");

            // long_thumb takes priority over thumb. When both are empty according to EmptyUtils,
            // the image URL becomes an empty string rather than null.
            if (!EmptyUtils.isEmpty(picUrl)) {
                thumb = picUrl;
            } else {
                if (EmptyUtils.isEmpty(thumb)) {
                    thumb = "";
                }
            }

            // ID holds the selected slot's id, shared by every row, while GOODS_ID holds the goods
            // id and ORDER_ID the seckill id. show_stock_num is stored twice: as an int in
            // LASTNUMBER and as a string in USED_TAG.
            MultipleItemEntity build = MultipleItemEntity.builder()
                    .setItemType(104)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TITLE, title)
                    .setField(CommonOb.MultipleFields.TEXT, desc)
                    .setField(CommonOb.GoodFields.STORE_PRICE, sprice)
                    .setField(CommonOb.GoodFields.MEMBER_PRICE, mprice)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE, pprice)
                    .setField(CommonOb.GoodFields.TEAM_PRICE, tprice)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                    .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, isSetSubscribe)
                    .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type)
                    .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                    .setField(CommonOb.IndexFields.SALE_NUMBER, showSaleNum)
                    .setField(CommonOb.IndexFields.LASTNUMBER, stockNum)
                    .setField(CommonOb.IndexFields.PERCENT, oprice)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                    .setField(CommonOb.MultipleFields.ID, data.getJSONObject(checkedPos).getIntValue("id"))
                    .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                    .setField(CommonOb.MultipleFields.ORDER_ID, seckillId)
                    .setField(CommonOb.GoodFields.LIST_LABLE, lablelist)
                    .setField(CommonOb.MultipleFields.USED_TAG, obj.getString("show_stock_num"))
                    .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, isCouponConvert)
                    .build();

            seckillList.add(build);
        }
        return seckillList;
    }

    /**
     * Appends to the shared ENTITIES list rather than returning rows. It adds a span-12 header of
     * type 9, then one type-96 row per firstCat entry that has goods; that row's TEXT field holds
     * the nested goods list. Nothing is added when firstCat is missing or empty.
     */
    private void showZone(JSONObject data) {

        JSONArray firstCat = data.getJSONArray("firstCat");
        int size = firstCat == null ? 0 : firstCat.size();
        if (size == 0)
            return;
        MultipleItemEntity header = MultipleItemEntity.builder()
                .setItemType(9)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.TITLE, "超值专区")
                .setField(CommonOb.MultipleFields.TAG, true)
                .setField(CommonOb.MultipleFields.ID, 12)
                .build();
        ENTITIES.add(header);


        for (int i = 0; i < size; i++) {
            //一级banner
            JSONObject jsonObject = firstCat.getJSONObject(i);
            String imgs = jsonObject.getString("imgs");
            int id = jsonObject.getIntValue("id");

            //商品
            JSONArray items = jsonObject.getJSONArray("items");

            int itemSize = items == null ? 0 : items.size();

            // Entries whose items array is missing or empty get no row at all, and their banner
            // image is dropped too.
            if (itemSize <= 0)
                continue;
            //商品列表
            List<MultipleItemEntity> goodsList = new ArrayList<>();
            // Each nested list is one type-3 row per item followed by a single type-97 row
            // carrying the category id. Two items therefore give three nested rows.
            for (int j = 0; j < itemSize; j++) {
                JSONObject zonzeObj = items.getJSONObject(j);

                MultipleItemEntity item = MultipleItemEntity.builder()
                        .setItemType(3)
                        .setField(CommonOb.MultipleFields.TITLE, zonzeObj.getString("title"))
                        .setField(CommonOb.MultipleFields.IMAGE_URL, zonzeObj.getString("thumb"))
                        .setField(CommonOb.MultipleFields.PRICE, zonzeObj.getDoubleValue("shop_price"))
                        .setField(CommonOb.MultipleFields.ID, zonzeObj.getIntValue("id"))
                        .build();
                goodsList.add(item);
            }
            //尾部查看更多
            goodsList.add(MultipleItemEntity.builder()
                    .setItemType(97)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .build());


            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setItemType(96)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, imgs)
                    .setField(CommonOb.MultipleFields.ID, id)
                    .setField(CommonOb.MultipleFields.TEXT, goodsList)
                    .build();
            ENTITIES.add(item);

        }


    }

    /**
     * 秒杀默认选中时间
     */
    private List<MultipleItemEntity> showLimit(JSONArray data) {
        // Walks the slots in order, recording one time and one process value per slot, and finds
        // the selected slot the same way showData does.
        ArrayList<MultipleItemEntity> arrayList = new ArrayList<>();

        // A null array is accepted here and returns an empty list. The emptiness check stops the
        // loop from running on no slots.
        int size = data == null ? 0 : data.size();
        if (size == 0)
            return arrayList;

        List<Long> endOrStartTimes = new ArrayList<>();

        List<Integer> processs = new ArrayList<>();
        int checkedPos = 0;
        for (int i = 0; i < size; i++) {
            JSONObject dateObj = data.getJSONObject(i);

            // processs and endOrStartTimes stay index-aligned with data, so position i in each
            // list refers to the same slot.
            int process = dateObj.getIntValue("process");
            int isChecked = dateObj.getIntValue("is_checked");

            // process 为 1 时取结束时间，否则取开始时间
            long time = dateObj.getLongValue(process == 1 ? "end_time" : "start_time");
            endOrStartTimes.add(time);
            processs.add(process);
            if (isChecked == 1) {
                checkedPos = i;
            }
        }

        MultipleItemEntity entities = MultipleItemEntity.builder()
                .setItemType(5)
                // 默认设置
                .setField(CommonOb.MultipleFields.TAG, checkedPos)
                .setField(CommonOb.MultipleFields.TEXT, endOrStartTimes)
                .setField(CommonOb.MultipleFields.STATUS, processs)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();
        return arrayList;
    }
}
