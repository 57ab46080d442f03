/*
 * Turns server JSON for a shop's home page into MultipleItemEntity rows that a multi-type recycler
 * list can render, each built with the entity builder and keyed by shared field enums. Most
 * converters copy one JSON object's values straight into fields, and some also fix an item type
 * and a span out of a 12-column grid. getBP_SkillData walks a whole array, calls
 * getBP_GusseLove_Label for each item's labels, and picks a large image for one seckill type.
 * Every method is static and keeps no state, so call order does not matter.
 */
package com.qualeza.latte.ec.main.convert.BP;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.IndexFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static converters; nothing is instantiated or cached, and each call builds a new
 * entity or list.
 */
public class IndexDataConver_BP {
    /**
     * Wraps an already loaded bitmap with its link and title. The image URL is taken from url_l at
     * position, so position must be a valid index into that list or List.get throws. The bitmap is
     * carried in the TEXT field rather than a string.
     */
    public static MultipleItemEntity getBP_Qc(Bitmap response, List<String> url_l, String url, String title, int position) {
        return MultipleItemEntity.builder()
                .setField(MultipleFields.IMAGE_URL, url_l.get(position))
                .setField(MultipleFields.TEXT, response)
                .setField(MultipleFields.NAME, url)
                .setField(MultipleFields.TITLE, title)
                .build();
    }

    public static MultipleItemEntity getBP_Banner(JSONObject jo) {
        // fastjson's getString gives null for a missing key, so absent banner keys become null
        // fields rather than failing the conversion.
        String banner = jo.getString("banner");
        String goto_url = jo.getString("goto_url");
        String main_color = jo.getString("main_color");
        String part = jo.getString("part");
        String type = jo.getString("type");
        String param = jo.getString("param");
        String name = jo.getString("name");
        // main_color is stored under STATUS, the jump target under TEXT and param under ID, so
        // code reading banner entities must use these same keys.
        return MultipleItemEntity.builder()
                .setField(MultipleFields.IMAGE_URL, banner)
                .setField(MultipleFields.TEXT, goto_url)
                .setField(MultipleFields.STATUS, main_color)
                .setField(MultipleFields.TAG, type)
                .setField(MultipleFields.ID, param)
                .setField(MultipleFields.NAME, name)
                .build();
    }

    public static MultipleItemEntity getBP_Menu(JSONObject jo) {
        String name = jo.getString("name");
        String imgs = jo.getString("imgs");
        String type = jo.getString("type");
        String param = jo.getString("param");
        // Menu entries put type and param under the same TAG and ID keys as banners.
        return MultipleItemEntity.builder()
                .setField(MultipleFields.NAME, name)
                .setField(MultipleFields.IMAGE_URL, imgs)
                .setField(MultipleFields.TAG, type)
                .setField(MultipleFields.ID, param)
                .build();
    }

    public static MultipleItemEntity getBP_RecommendPic(JSONObject jo) {
        // Uses the same field mapping as a menu entry, with the JSON values read inline.
        return MultipleItemEntity.builder()
                .setField(MultipleFields.IMAGE_URL, jo.getString("imgs"))
                .setField(MultipleFields.ID, jo.getString("param"))
                .setField(MultipleFields.NAME, jo.getString("name"))
                .setField(MultipleFields.TAG, jo.getString("type"))
                .build();
    }

    public static MultipleItemEntity getBP_VideoGoods(JSONObject jo) {
        // Item type 99 marks a video card. getIntValue yields 0 when play is missing or null, so
        // TEXT always holds an int here.
        return MultipleItemEntity.builder()
                .setItemType(99)
                .setField(MultipleFields.IMAGE_URL, jo.getString("thumb"))
                .setField(MultipleFields.TITLE, jo.getString("content"))
                .setField(MultipleFields.TEXT, jo.getIntValue("play"))
                .build();
    }

    //猜你喜欢标题
    public static MultipleItemEntity getBP_GusseLove_Title(String title) {
        // Item type 9 with a span of 12 makes the title fill a whole row of the 12-column grid;
        // TAG, STATUS and ID are fixed constants, not data.
        return MultipleItemEntity.builder()
                .setItemType(9)
                .setField(MultipleFields.SPAN_SIZE, 12)
                .setField(MultipleFields.TITLE, title)
                .setField(MultipleFields.TAG, false)
                .setField(MultipleFields.STATUS, 1)
                .setField(MultipleFields.ID, 13)
                .build();
    }

    //首页底部标题
    public static MultipleItemEntity getBP_Index_bottom_Title(String title) {
        // Builds exactly the same entity as getBP_GusseLove_Title does for the same title.
        return MultipleItemEntity.builder()
                .setItemType(9)
                .setField(MultipleFields.SPAN_SIZE, 12)
                .setField(MultipleFields.TITLE, title)
                .setField(MultipleFields.TAG, false)
                .setField(MultipleFields.STATUS, 1)
                .setField(MultipleFields.ID, 13)
                .build();
    }

    /**
     * Builds one label chip with its text under NAME, background colour under ColorFields.TITLE
     * and font colour under ColorFields.VALUE. getBP_SkillData calls this for each entry of a
     * product's lable_list.
     */
    public static MultipleItemEntity getBP_GusseLove_Label(JSONObject item) {
        return MultipleItemEntity.builder()
                .setField(MultipleFields.NAME, item.getString("label"))
                .setField(ColorFields.TITLE, item.getString("back_color"))
                .setField(ColorFields.VALUE, item.getString("font_color"))
                .build();
    }
    /**
     * Product card of item type 8 with span 6, so two cards fill one 12-wide row. Prices read with
     * getDoubleValue become 0.0 when missing, stock is kept as a string under USED_TAG, and TAG is
     * always an empty string.
     */
    public static MultipleItemEntity getBP_GusseLove_Detail(JSONObject item, List<MultipleItemEntity> label_list, int idx) {
        // Margins follow the parity of idx: idx 0 gives LEFT 12 and RIGHT 6, while idx 1 gives
        // LEFT 6 and RIGHT 12. So even cards get the wider left gap and odd cards the wider right
        // gap, matching their column in a two-wide row.
        return MultipleItemEntity.builder()
                .setItemType(8)
                .setField(MultipleFields.SPAN_SIZE, 6)
                .setField(MultipleFields.IMAGE_URL, item.getString("thumb"))
                .setField(MultipleFields.TITLE, item.getString("title"))
                .setField(MultipleFields.TEXT, item.getDoubleValue("diffFee"))
                .setField(MultipleFields.ID, item.getIntValue("id"))
                .setField(GoodFields.SHOP_PRICE, item.getDoubleValue("shop_price"))
                .setField(GoodFields.MEMBER_PRICE, item.getDoubleValue("member_price"))
                .setField(GoodFields.STORE_PRICE, item.getDoubleValue("store_price"))
                .setField(GoodFields.PARTNER_PRICE, item.getDoubleValue("partner_price"))
                .setField(GoodFields.TEAM_PRICE, item.getDoubleValue("team_price"))
                .setField(GoodFields.ORIGINAL_PRICE, item.getDoubleValue("market_price"))
                .setField(MultipleFields.GOODS_ID, item.getIntValue("sku_id"))
                .setField(MultipleFields.SUBTITLE, item.getString("subtitle"))
                .setField(MultipleFields.USED_TAG, item.getString("stock"))
                .setField(GoodFields.IS_COUPON_CONVERT,item.getIntValue("is_coupon_convert"))
                .setField(MultipleFields.TAG, "")
                .setField(GoodFields.LIST_LABLE, label_list)
                .setField(MultipleFields.LEFT, idx % 2 == 0 ? 12 : 6)
                .setField(MultipleFields.RIGHT, idx % 2 == 1 ? 12 : 6)
                .build();
    }
    /**
     * Lottery row of item type 1, with open_time kept as a string under TEXT. LIST_LABLE holds the
     * raw user_items JSONArray here, whereas in the product card the same key holds a list of
     * label entities.
     */
    public static MultipleItemEntity getBP_LuckDrawList(JSONObject item) {
        return MultipleItemEntity.builder()
                .setItemType(1)
                .setField(MultipleFields.IMAGE_URL, item.getString("thumb"))
                .setField(MultipleFields.TITLE, item.getString("title"))
                .setField(MultipleFields.TEXT, item.getString("open_time"))
                .setField(MultipleFields.ID, item.getIntValue("id"))
                .setField(GoodFields.SHOP_PRICE, item.getDoubleValue("shop_price"))
                .setField(GoodFields.STORE_PRICE, item.getDoubleValue("store_price"))
                .setField(GoodFields.ORIGINAL_PRICE, item.getDoubleValue("market_price"))
                .setField(GoodFields.LIST_LABLE, item.getJSONArray("user_items"))
                .build();
    }


    /**
     * Builds one full-width seckill row (item type 104, span 12) for each object in data. A null
     * or empty array yields an empty list.
     */
    public static List<MultipleItemEntity> getBP_SkillData(JSONArray data) {
        List<MultipleItemEntity> listdata = new ArrayList<>();
        // A null array counts as length zero, so the loop never touches it.
        int lenth = data == null ? 0 : data.size();
        if (lenth != 0) {
            for(int i = 0;i < lenth;i++){
                JSONObject QC_good = data.getJSONObject(i);
                List<MultipleItemEntity> label_list = new ArrayList<>();
                // getJSONArray returns null when lable_list is absent; lenLabel then stays 0 and
                // the item gets an empty label list instead of null.
                JSONArray lableArray = QC_good.getJSONArray("lable_list");
                int lenLabel = lableArray == null ? 0 : lableArray.size();
                for (int j = 0; j < lenLabel; j++) {
                    label_list.add(IndexDataConver_BP.getBP_GusseLove_Label(lableArray.getJSONObject(j)));
                }
                String thumb = QC_good.getString("thumb");
                //秒杀图
                String seckill_thumb = QC_good.getString("seckill_thumb");
                String long_thumb = QC_good.getString("long_thumb");
                String title = QC_good.getString("title");
                String subtitle = QC_good.getString("subtitle");
                double shop_price = QC_good.getDoubleValue("shop_price");
                double original_price = QC_good.getDoubleValue("market_price");
                double member_price = QC_good.getDoubleValue("member_price");
                double store_price = QC_good.getDoubleValue("store_price");
                double partner_price = QC_good.getDoubleValue("partner_price");
                double team_price = QC_good.getDoubleValue("team_price");
                // show_stock_num is read twice: here as an int for LASTNUMBER, and later as a
                // string for USED_TAG. The stock value, read as a string, goes to STORE_STOCK.
                int stock = QC_good.getIntValue("show_stock_num");
                String lastNumberText = QC_good.getString("stock");
                int is_coupon_convert = QC_good.getIntValue("is_coupon_convert");
                int sale = QC_good.getIntValue("show_sale_num");
                double percent = QC_good.getDoubleValue("percent");
                double subPrice = QC_good.getDoubleValue("diffFee");

                // This id is stored as GOODS_ID. The entity's ID field takes the id of the first
                // array element instead, so every row from one call carries the same ID.
                int id = QC_good.getIntValue("id");


                int is_set_subscribe = QC_good.getIntValue("is_set_subscribe");
                int goods_sale_type = QC_good.getIntValue("goods_sale_type");

                String seckill_type = QC_good.getString("seckill_type");
                int seckill_id = QC_good.getIntValue("seckill_id");

                // imgUrl stays empty for every seckill type other than "1", so INDEX_IMAGE_BIG is
                // "" for those rows.
                String imgUrl = "";
                //秒杀类型为 1 时显示大图，依次取秒杀图、长图、缩略图
                if ("1".equals(seckill_type)) {
                    // Null and empty both count as missing. For example, seckill_thumb "" with
                    // long_thumb "b.jpg" gives "b.jpg". If long_thumb were also null, thumb is
                    // used even when it is null itself.
                    imgUrl = (seckill_thumb == null || seckill_thumb.isEmpty()) ? ((long_thumb == null || long_thumb.isEmpty()) ? thumb : long_thumb) : seckill_thumb;
                }

                // seckill_id goes under ORDER_ID, and the plain thumb still fills IMAGE_URL, so
                // the normal image is present whether or not a big image was chosen.
                MultipleItemEntity entity_QC = MultipleItemEntity.builder()
                        .setItemType(104)
                        .setField(MultipleFields.SPAN_SIZE, 12)
                        .setField(MultipleFields.TITLE, title)
                        .setField(MultipleFields.TEXT, subtitle)
                        .setField(GoodFields.STORE_PRICE, store_price)
                        .setField(GoodFields.MEMBER_PRICE, member_price)
                        .setField(GoodFields.PARTNER_PRICE, partner_price)
                        .setField(GoodFields.TEAM_PRICE, team_price)
                        .setField(GoodFields.SHOP_PRICE, shop_price)
                        .setField(GoodFields.ORIGINAL_PRICE, original_price)
                        .setField(GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe)
                        .setField(GoodFields.GOODS_SALE_TYPE, goods_sale_type)
                        .setField(IndexFields.SUBPRICE, subPrice)
                        .setField(IndexFields.SALE_NUMBER, sale)
                        .setField(IndexFields.LASTNUMBER, stock)
                        .setField(IndexFields.STORE_STOCK, lastNumberText)
                        .setField(IndexFields.PERCENT, percent)
                        .setField(MultipleFields.ID, data.getJSONObject(0).getIntValue("id"))
                        .setField(MultipleFields.GOODS_ID, id)
                        .setField(MultipleFields.ORDER_ID, seckill_id)
                        .setField(GoodFields.LIST_LABLE, label_list)
                        .setField(MultipleFields.USED_TAG, QC_good.getString("show_stock_num"))
                        .setField(GoodFields.IS_COUPON_CONVERT, is_coupon_convert)
                        .setField(GoodFields.SECKILL_TYPE, seckill_type)
                        .setField(IndexFields.INDEX_IMAGE_BIG, imgUrl)
                        .setField(MultipleFields.IMAGE_URL, thumb)
                        .build();

                // Entities are appended in input order, so a row's position in the list matches
                // its array index.
                listdata.add(entity_QC);
            }

        }
        // Never returns null; callers get an empty list when there was nothing to convert.
        return listdata;
    }


}
