/*
 * Parses a goods-detail JSON response into the ordered rows of a multi-type list: banner header,
 * price and countdown row, title, subtitle, profile row, spec selector, parameters, description,
 * material posts, a recommendation row and an HTML content row. convert() reads getJsonData(),
 * takes item fields from the nested data.data object, and appends each built entity to the
 * inherited ENTITIES list in display order. setUserProfile should be called before convert() so
 * the profile row has an avatar and name. convert() also overwrites standardProperies from the
 * first SKU, so getStandardProperies is meaningful only after a conversion.
 */
package com.qualeza.latte.ec.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodDetialDataConvert extends DataConverter {

    private int type = 1;
    /**
     * Holds the first SKU's "properties" value after convert(), or "0:0" when the item has no
     * SKUs.
     */
    private String standardProperies = "";
    /**
     * Supplies the avatar and name for the profile row (item type 93). When it is null, both
     * values stay empty strings.
     */
    private UserProfile userProfile = null;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStandardProperies() {
        // Maps null to "" because fastjson's getString returns null when the "properties" key is
        // missing.
        return standardProperies == null?"":standardProperies;
    }

    public void setStandardProperies(String standardProperies) {
        this.standardProperies = standardProperies;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {

        final String jsonData = getJsonData();
        // The response nests fields two levels deep: root.data holds goods_sale_type and
        // is_collect, and root.data.data holds the goods fields. If either object is missing, the
        // calls below fail with a NullPointerException.
        JSONObject json = JSON.parseObject(jsonData);
        JSONObject data = json.getJSONObject("data");
        JSONObject mData = data.getJSONObject("data");

        int goodsType = data.containsKey("goods_sale_type") ? data.getIntValue("goods_sale_type") : 2;

        final String id = mData.getString("id");
        final String title = mData.getString("title");
        final String short_title = mData.getString("subtitle");
        final String content = mData.getString("content");

        // getDoubleValue and getIntValue return 0 for missing keys, so absent prices and stock
        // show as zero rather than failing.
        final double marketPrice = mData.getDoubleValue("market_price");
        final double shopPrice = mData.getDoubleValue("shop_price");
        final double memper_price = mData.getDoubleValue("member_price");
        final double storePrice = mData.getDoubleValue("store_price");
        final double partnerPrice = mData.getDoubleValue("partner_price");
        final double teamPrice = mData.getDoubleValue("team_price");

        final double diff_fee = mData.getDoubleValue("diffFee");
        final int stockNum = mData.getIntValue("stock");
        final int totalStock = mData.getIntValue("show_stock_num");
        final int show_sale_num = mData.getIntValue("show_sale_num");
        final long end_at = mData.getLongValue("end_at");
        // The format_*_time values are in seconds and are scaled to milliseconds. For example, 90
        // becomes 90000. The long literal keeps the multiplication from overflowing int.
        final long end_time = 1000l * mData.getLongValue("format_end_time");
        final long startTime = 1000l * mData.getLongValue("format_start_time");
        final String good_type = mData.getString("goods_type");

        final boolean isCollect = data.getIntValue("is_collect") == 1;

        // The imgs array must be present. It is serialised and parsed back to get a typed
        // List<String> of image URLs.
        final List<String> imageArrays = JSONObject.parseArray(mData.getJSONArray("imgs").toJSONString(), String.class);
        final String videoUrl = mData.getString("video");
        final String thumb = mData.getString("thumb");

        List<MultipleItemEntity> banners = new ArrayList<>();
        // The video, when present, goes in first (type 72) so it occupies the first banner slot,
        // ahead of the images (type 73).
        if (!TextUtils.isEmpty(videoUrl)) {
            banners.add(MultipleItemEntity.builder()
                    .setItemType(72)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, videoUrl)
                    .build());
        }

        for (int i = 0; i < imageArrays.size(); i++) {
            banners.add(MultipleItemEntity.builder()
                    .setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, imageArrays.get(i))
                    .build());
        }

        // Header row (type 4) carries the whole banner list. SPAN_SIZE 12 is the value every
        // full-width row in this converter uses.
        final MultipleItemEntity headerEntity = MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();

        ENTITIES.add(headerEntity);
        // For example, goodsType 1 with format_start_time 0 gives time 0, which selects the type
        // 608 row below. goodsType 2 with a positive end time selects type 51.
        final long time = goodsType == 2 ? end_time : startTime;
        MultipleItemEntity timeEntity;

        // Both branches set the same fields and differ only in item type, so the time value alone
        // decides which view renders the price row.
        if (time <= 0) {
             timeEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(608)
                    .setField(CommonOb.MultipleFields.TIME, time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                    .setField(CommonOb.GoodFields.MEMBER_PRICE, memper_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE, partnerPrice)
                    .setField(CommonOb.GoodFields.TEAM_PRICE, teamPrice)
                    .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                    .setField(CommonOb.GoodFields.STOCK, stockNum)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.MultipleFields.STATUS, goodsType)
                    .setField(CommonOb.GoodFields.FORMAT_START_TIME, startTime)
                    .setField(CommonOb.GoodFields.TOTAL_STOCK, totalStock)
                    .build();
            ENTITIES.add(timeEntity);
        } else {
            timeEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(51)
                    .setField(CommonOb.MultipleFields.TIME, time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                    .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                    .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                    .setField(CommonOb.GoodFields.MEMBER_PRICE, memper_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE, partnerPrice)
                    .setField(CommonOb.GoodFields.TEAM_PRICE, teamPrice)
                    .setField(CommonOb.GoodFields.STOCK, stockNum)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.MultipleFields.STATUS, goodsType)
                    .setField(CommonOb.GoodFields.FORMAT_START_TIME, startTime)
                    .setField(CommonOb.GoodFields.TOTAL_STOCK, totalStock)
                    .build();
            ENTITIES.add(timeEntity);
        }

        MultipleItemEntity divider = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1).build();

        // lable_list is optional: null or empty yields an empty labelList. The same list instance
        // is shared by the title and subtitle rows.
        final JSONArray labels = mData.getJSONArray("lable_list");
        List<MultipleItemEntity> labelList = new ArrayList<>();
        if (labels != null && labels.size() > 0) {
            final int countLabel = labels.size();
            for (int i = 0; i < countLabel; i++) {
                final JSONObject lable = labels.getJSONObject(i);
                final String label = lable.getString("label");
                final String back_color = lable.getString("back_color");
                final String font_color = lable.getString("font_color");
                // Each label keeps its text in NAME, its background colour in ColorFields.TITLE
                // and its font colour in ColorFields.VALUE.
                labelList.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.NAME, label)
                        .setField(ColorFields.TITLE, back_color)
                        .setField(ColorFields.VALUE, font_color)
                        .build());
            }
        }


        // Title row (type 52, ID 3) repeats the prices and adds the collected flag, the labels and
        // the displayed stock.
        final MultipleItemEntity titleEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, short_title)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.STORE_PRICE, storePrice)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.MEMBER_PRICE, memper_price)
                .setField(CommonOb.GoodFields.PARTNER_PRICE, partnerPrice)
                .setField(CommonOb.GoodFields.TEAM_PRICE, teamPrice)
                .setField(CommonOb.GoodFields.COLLECTED, isCollect)
                .setField(CommonOb.GoodFields.LIST_LABLE, labelList)
                .setField(CommonOb.GoodFields.TOTAL_STOCK, totalStock)
                .build();
        ENTITIES.add(titleEntity);


        MultipleItemEntity subtitleEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(107)
                .setField(CommonOb.MultipleFields.SUBTITLE, short_title)
                .setField(CommonOb.GoodFields.LIST_LABLE, labelList)
                .build();
        ENTITIES.add(subtitleEntity);


        divider = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1).build();

        String name = "";
        String avatar = "";
        // Reads through the getter into a local that shadows the field. Missing profile data
        // leaves name and avatar as "".
        UserProfile userProfile = getUserProfile();
        if (!EmptyUtils.isEmpty(userProfile)) {
            avatar = userProfile.getAvatar();
            name = userProfile.getName();
        }

        // The avatar URL is stored under BANNERS, not IMAGE_URL, in this row.
        MultipleItemEntity partnerNamePhone = MultipleItemEntity.builder()
                .setItemType(93)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.BANNERS, avatar)
                .setField(CommonOb.MultipleFields.NAME, name)
                .build();
        ENTITIES.add(partnerNamePhone);

        // divider2 (type 105) and the empty row (type 10) are only appended after the description
        // row.
        MultipleItemEntity divider2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(105).build();

        MultipleItemEntity emtpyMultipleItemEntity = MultipleItemEntity.builder()
                .setItemType(10)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();

        // skuData must be present. The first SKU supplies the spec text shown in the row and the
        // stored properties string. With no SKUs, a default "0:0" and a fixed prompt text are used
        // instead.
        JSONArray skuData = mData.getJSONArray("skuData");
        String standardText = "";
        if (skuData.size() > 0) {
            standardText = skuData.getJSONObject(0).getString("properties_name");
            standardProperies = skuData.getJSONObject(0).getString("properties");
        } else {
            standardProperies = "0:0";
            standardText = "请选择规格尺寸";
        }


        //规格
        List<MultipleItemEntity> standardEntities = new ArrayList<>();
        // Each attribute group becomes an entity with no item type, holding attr_name, attr_id and
        // its StandardListBean values. These entities are nested in the spec row's PROPERTY field,
        // not added to ENTITIES.
        JSONArray standardField = mData.getJSONArray("properties");
        int standardLength = standardField.size();
        for (int i = 0; i < standardLength; i++) {
            final JSONObject item = standardField.getJSONObject(i);
            final int attrId = item.getIntValue("attr_id");
            final String attr_name = item.getString("attr_name");
            final JSONArray values = item.getJSONArray("values");
            List<StandardListBean> standardListBeans = new ArrayList<>();
            int standardValuesLength = values.size();
            for (int standardIndex = 0; standardIndex < standardValuesLength; standardIndex++) {
                JSONObject dataValue = values.getJSONObject(standardIndex);

                final int attribute_id = dataValue.getIntValue("attribute_id");
                final String attribute_value = dataValue.getString("attribute_value");
                StandardListBean standardListBean = new StandardListBean();
                standardListBean.setAttribute_id(attribute_id);
                standardListBean.setAttribute_value(attribute_value);
                // Pre-selects the first value in every group. For example, values [S, M, L] start
                // with S selected.
                standardListBean.setSelected(standardIndex == 0);
                standardListBeans.add(standardListBean);
            }

            MultipleItemEntity standardEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, attr_name)
                    .setField(CommonOb.MultipleFields.ID, attrId)
                    .setField(CommonOb.MultipleFields.TEXT, standardListBeans)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();

            standardEntities.add(standardEntity);
        }


        // Spec row (type 56, ID 7) combines the first SKU text, the attribute groups and the thumb
        // image.
        MultipleItemEntity standard = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(56)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, standardText)
                .setField(CommonOb.GoodFields.PROPERTY, standardEntities)
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .build();
        ENTITIES.add(standard);

        ENTITIES.add(divider);

        //参数
        JSONArray params = mData.getJSONArray("param");
        List<MultipleItemEntity> paramsList = new ArrayList<>();
        // Stays "" unless at least one parameter exists.
        String params_short = "";
        final int paramsLength = params.size();


        // The params row and its trailing divider are added only when the param array is
        // non-empty. The array itself must be present, or size() fails.
        if (paramsLength > 0) {
            for (int i = 0; i < paramsLength; i++) {
                final JSONObject item = params.getJSONObject(i);
                final String keyParam = item.getString("key");
                final String valueParam = item.getString("value");

                // Child rows use type 1 with TITLE and TEXT, the type and fields GoodParamsAdapter
                // binds.
                paramsList.add(MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, keyParam)
                        .setField(CommonOb.MultipleFields.TEXT, valueParam)
                        .build());
                if (i == 0) {
                    // The collapsed summary shows only the first pair, key and value joined by two
                    // spaces. For example, key "A" and value "B" give "A  B".
                    params_short = keyParam + "  " + valueParam;
                }
            }

            MultipleItemEntity paramsEntity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, paramsList)
                    .setField(CommonOb.MultipleFields.TITLE, params_short)
                    .build();
            ENTITIES.add(paramsEntity);
            ENTITIES.add(divider);
        }

        //介绍
        String description = mData.getString("description");
        // A null or empty description is replaced by a fixed fallback text.
        MultipleItemEntity product_description = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(76)
                .setField(CommonOb.MultipleFields.ID, 5)
                .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(description) ? "暂无商品描述" : description)
                .build();
        ENTITIES.add(product_description);
        ENTITIES.add(divider2);
        ENTITIES.add(emtpyMultipleItemEntity);


        JSONArray arraysimage = mData.getJSONArray("goods_material");



        // The whole material section is skipped when goods_material is null or empty.
        if(EmptyUtils.isNotEmpty(arraysimage)){
            int arraysimageLength = arraysimage.size();
            // Type 110 header carries the post count. For example, 5 posts store 5 even though
            // only 2 appear inline.
            MultipleItemEntity commonRecomendEntity = MultipleItemEntity.builder()
                    .setItemType(110)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TEXT, arraysimageLength)
                    .build();
            ENTITIES.add(commonRecomendEntity);
            ENTITIES.add(divider);
            List<MultipleItemEntity> youMayLike = new ArrayList<>();
            JSONObject item;
            for (int i = 0; i < arraysimageLength; i++) {
                item = arraysimage.getJSONObject(i);
                final String material_id = item.getString("id");
                String id_ = item.getString("goods_id");
                // Keys map to fields as follows: "video" goes into TEXT, "content" into TITLE,
                // "avatar" into IMAGE_URL and "author" into NAME.
                final String pic_author   = item.getString("video");
                final String pic_avatar   = item.getString("content");
                final JSONArray image_url = item.getJSONArray("imgs");
                final String author_avatar = item.getString("author");
                final String thumb_url = item.getString("avatar");
                final String create_time = item.getString("created_at_format");

                MultipleItemEntity recommendEntity = MultipleItemEntity.builder()
                        .setItemType(111)
                        .build();
                // Copies the imgs elements into a new ArrayList only when non-empty. Otherwise the
                // row has no LIST field at all.
                if(!EmptyUtils.isEmpty(image_url)){
                    recommendEntity.setField(CommonOb.CommonFields.LIST, new ArrayList<>(Arrays.asList(image_url.toArray())));
                }
                // Fields are set on the already built entity. setField returns the entity, which
                // lets the calls chain.
                recommendEntity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.CommonFields.ID, material_id)
                        .setField(CommonOb.MultipleFields.GOODS_ID, id_)
                        .setField(CommonOb.MultipleFields.TITLE, pic_avatar)
                        .setField(CommonOb.MultipleFields.TEXT, pic_author)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, thumb_url)
                        .setField(CommonOb.MultipleFields.NAME, author_avatar)
                        .setField(CommonOb.MultipleFields.TIME, create_time);
                // The first two posts become inline rows and the rest go into youMayLike. For
                // example, 5 posts give 2 inline rows and 3 nested ones.
                if(i<2){
                    ENTITIES.add(recommendEntity);
                }else {
                    youMayLike.add(recommendEntity);
                }
            }
            // The type 997 wrapper is added only when there are more than two posts. With two or
            // fewer, youMayLike stays empty and is dropped.
            if(arraysimage.size()>2) {
                MultipleItemEntity youMayLikeEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.ID, 10)
                        .setItemType(997)
                        .setField(CommonOb.MultipleFields.IMAGE_ARRAYS, youMayLike)
                        .build();
                ENTITIES.add(youMayLikeEntity);
            }

        }
        // Type 59 row is always appended and carries no data beyond ID 10.
        MultipleItemEntity recommendEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(59).build();
        ENTITIES.add(recommendEntity);

        // Type 2 row holds the goods content wrapped into a full HTML page by getHtmlData.
        MultipleItemEntity copyright = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(2)
                .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content)).build();
        ENTITIES.add(copyright);

        // Returns the inherited list that every add above appended to.
        return ENTITIES;
    }

    /**
     * Wraps an HTML fragment in a page whose viewport meta fits the device width and whose style
     * caps images at 100% width with auto height, keeping their aspect ratio. A null body is
     * concatenated as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>" +
                "<body>";

        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }
}
