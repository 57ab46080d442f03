/*
 * Turns a product-detail JSON response into an ordered list of MultipleItemEntity rows for a
 * multi-type recycler list: convert handles the group-buy payload and convertBargain the bargain
 * payload. Both read the JSON text from the DataConverter base class through getJsonData and
 * append rows to its ENTITIES list. Each top-level row has an integer item type and a SPAN_SIZE of
 * 12, while labels, attributes, parameters and reviews are nested inside their parent row's
 * fields. Both methods share one skeleton: a banner row from an optional video plus image URLs,
 * title and price rows, a specification row, an optional parameter row, a description, and finally
 * a comment row and an HTML body row built by getHtmlData. Along the way they store the first
 * SKU's properties string in standardProperies, so getStandardProperies reflects a conversion only
 * after one has run.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ec.main.TitleTextFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详情
 */

public class PTDetialDataConvert extends DataConverter {

    private int type = 1;

    /**
     * Properties string of the first SKU, written as a side effect of the conversion methods; it
     * starts empty, so the getter returns an empty string before any conversion has run.
     */
    private String standardProperies="";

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
        // fastjson's getString returns null when the first SKU has no properties key, so a null is
        // mapped to an empty string here instead of being handed to callers.
        return standardProperies == null ? "" : standardProperies;
    }

    public void setStandardProperies(String standardProperies) {
        this.standardProperies = standardProperies;
    }

    /**
     * Builds the group-buy detail list from data.good_detail (product fields, images, SKUs,
     * parameters, materials), data.group_basic (group prices, sale type, timer) and
     * data.group_doing (open groups). Rows are appended to ENTITIES in display order and the same
     * list is returned; ENTITIES is not cleared first, so it holds whatever it contained before
     * the call plus these rows.
     */
    @Override
    public ArrayList<MultipleItemEntity> convert() {

        final JSONObject object = JSON.parseObject(getJsonData());
        JSONObject dataObject = object.getJSONObject("data");
        JSONObject goodDetail = dataObject.getJSONObject("good_detail");

        JSONObject group_basic = dataObject.getJSONObject("group_basic");
        JSONArray group_doing = dataObject.getJSONArray("group_doing");

        // goods_sale_type stays 0 when group_basic lacks the key; the value is passed on as the
        // STATUS of the banner row.
        int goods_sale_type=0;
        if(group_basic.containsKey("goods_sale_type")){
            goods_sale_type=group_basic.getIntValue("goods_sale_type");
        }

        String id = goodDetail.getString("id");
        String title = goodDetail.getString("title");
        String subtitle = goodDetail.getString("subtitle");
        String content = goodDetail.getString("content");
        double marketPrice = goodDetail.getDoubleValue("market_price");  // 原价
        double shopPrice = goodDetail.getDoubleValue("shop_price");
        double storePrice = goodDetail.getDoubleValue("store_price");
        double diffFee = goodDetail.getDoubleValue("diffFee");
        int stock  = goodDetail.getIntValue("stock");
        int show_stock_num  = goodDetail.getIntValue("show_stock_num");
        int show_sale_num  = goodDetail.getIntValue("show_sale_num");
        long end_at = goodDetail.getLongValue("end_at");
        long format_end_time  = goodDetail.getLongValue("format_end_time");
        long format_start_time  = goodDetail.getLongValue("format_start_time");
        String goods_type  = goodDetail.getString("goods_type");

        boolean isCollected  =dataObject.getIntValue("is_collect")==1;

        final List<String> bannerImages = new ArrayList<>();
        final JSONArray imgs = goodDetail.getJSONArray("imgs");
        // The image array is turned back into JSON text and re-parsed so that fastjson yields a
        // typed List<String> of URLs, which is then copied into bannerImages.
        final String finalImgs = imgs.toJSONString();
        List<String> imgPats = JSONObject.parseArray(finalImgs,String.class);
        bannerImages.addAll(imgPats);
        String video = goodDetail.getString("video");

        String good_thumb = goodDetail.getString("thumb");


        // Prices for the title row come from group_basic rather than good_detail: market_price
        // becomes ORIGINAL_PRICE, member_group_price SHOP_PRICE and store_group_price STORE_PRICE
        // in the type-600 row. A missing key reads as 0.0.
        double original = group_basic.getDoubleValue("market_price");
        double price = group_basic.getDoubleValue("member_group_price");
        double leaderPrice = group_basic.getDoubleValue("store_group_price");
        double agentPrice = group_basic.getDoubleValue("partner_group_price");

        // The banner list holds the video first, if one is present, as a type-72 entry, followed
        // by one type-73 entry per image in response order; a video plus three images gives four
        // entries, and three images alone give three.
        ArrayList<MultipleItemEntity> banners = new ArrayList<>();
        if (!TextUtils.isEmpty(video)) {
            MultipleItemEntity bean = MultipleItemEntity.builder()
                    .setItemType(72)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, video)
                    .build();
            banners.add(bean);
        }
        int size = bannerImages.size();
        for (int index = 0; index < size; index++) {
            MultipleItemEntity bean = MultipleItemEntity.builder()
                    .setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, bannerImages.get(index))
                    .build();
            banners.add(bean);
        }
        // differ_time is multiplied by 1000 before it is stored as TIME, so 3600 becomes 3600000;
        // a missing key gives 0.
        long time = group_basic.getLongValue("differ_time") * 1000;
        //顶部轮播
        MultipleItemEntity one = MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.CommonFields.TITLE, group_basic.getIntValue("success_num"))
                .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                .setField(CommonOb.MultipleFields.TIME, time)
                .build();
        // Besides the banners, the first row carries group_basic's success_num under TITLE, the
        // sale type as STATUS and the scaled time.
        ENTITIES.add(one);
        //商品名称等信息
        MultipleItemEntity two = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(600)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE,original)
                .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                .setField(CommonOb.GoodFields.STORE_PRICE,leaderPrice)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.SUBTITLE, subtitle)
                .build();
        ENTITIES.add(two);

        //分割线
        MultipleItemEntity devider_entity = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();


        //处理标签
        JSONArray lable_list = goodDetail.getJSONArray("lable_list");
        List<MultipleItemEntity> hagslist = new ArrayList<>();
        if (lable_list != null && lable_list.size() > 0) {
            for (int i = 0; i < lable_list.size(); i++) {
                JSONObject indexJSONObject = lable_list.getJSONObject(i);
                MultipleItemEntity mlable = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.NAME, indexJSONObject.getString("label"))
                        .setField(ColorFields.TITLE, indexJSONObject.getString("back_color"))
                        .setField(ColorFields.VALUE, indexJSONObject.getString("font_color")).build();
                hagslist.add(mlable);
            }
        }

        //分割线
         MultipleItemEntity dividerln = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();

        UserProfile user = getUserProfile();
        if (!EmptyUtils.isEmpty(user)) {
            String icon = user.getAvatar();
            String title11 = user.getName();
        }
        // A type-105 row and a blank type-10 row follow the title row on every call, before any
        // group section.
        MultipleItemEntity line = MultipleItemEntity.builder()
                .setItemType(105)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();
        ENTITIES.add(line);
        //空白
        MultipleItemEntity empty = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(10)
                .build();
        // empty is a single instance that is appended at several positions below, so any later
        // setField on it changes every one of those rows.
        ENTITIES.add(empty);
        // The group section appears only when group_doing_total is positive; with 0 or a missing
        // key, none of its rows (summary, group entries, footer) are added, even when group_doing
        // has entries.
        int leftNum=dataObject.getIntValue("group_doing_total");
        int helpNum=dataObject.getIntValue("joining_num");
        if(leftNum > 0){

            // Summary row of type 601: joining_num goes under NUMBER and group_doing_total under
            // TOTAL_NUMBER.
            final MultipleItemEntity info_1 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(601)
                    .setField(CommonOb.GoodFields.NUMBER, helpNum)
                    .setField(CommonOb.GoodFields.TOTAL_NUMBER, leftNum)
                    .build();
            ENTITIES.add(info_1);

            // devider_entity is also one shared instance, reused after the summary, after the spec
            // row, after the parameters and after the material header.
            ENTITIES.add(devider_entity);

            // 拼团情况
            int size1 = group_doing.size();
            // One type-604 row per open group, in response order: avatar as IMAGE_URL, nickname as
            // TITLE, differ_num as NUMBER, group_sn as ID, group_is_join as STATUS and order_id as
            // ORDER_ID.
            for (int index = 0; index < size1; index++) {
                JSONObject tmpData = group_doing.getJSONObject(index);
                String group_sn = tmpData.getString("group_sn");
                String nickname = tmpData.getString("nickname");
                String avatar = tmpData.getString("avatar");
                int differ_num = tmpData.getIntValue("differ_num");
                int group_is_join = tmpData.getIntValue("group_is_join");
                String order_id = tmpData.getString("order_id");
                MultipleItemEntity item = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setItemType(604)
                        .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                        .setField(CommonOb.MultipleFields.TITLE, nickname)
                        .setField(CommonOb.MultipleFields.NUMBER,differ_num)
                        .setField(CommonOb.MultipleFields.ID,group_sn)
                        .setField(CommonOb.MultipleFields.STATUS,group_is_join)
                        .setField(CommonOb.MultipleFields.ORDER_ID,order_id) // 添加已经加入团的订单id
                        .build();
                ENTITIES.add(item);
            }

            // The group section ends with a blank row, a type-603 row and another blank row.
            ENTITIES.add(empty);

            final MultipleItemEntity info_2 = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(603)
                    .build();
            ENTITIES.add(info_2);

            ENTITIES.add(empty);
        }

        //处理规格
        JSONArray skuData = goodDetail.getJSONArray("skuData");
        // The first SKU supplies both the default spec text shown in the spec row and
        // standardProperies. With no SKUs, standardProperies is set to "0:0" and the text to a
        // fixed prompt asking the user to choose a specification.
        String standards = "";
        if (skuData.size() > 0) {
            standards = skuData.getJSONObject(0).getString("properties_name");
            standardProperies = skuData.getJSONObject(0).getString("properties");
        } else {
            standardProperies = "0:0";
            standards = "请选择规格尺寸";
        }

        List<MultipleItemEntity> properties = new ArrayList<>();
        JSONArray param = goodDetail.getJSONArray("properties");
        // Each attribute in properties becomes a nested entity that holds its attr_name, its
        // attr_id and a StandardListBean list of its values.
        for (int i = 0; i < param.size(); i++) {
            JSONObject indexJSONObject = param.getJSONObject(i);

            int attr_id = indexJSONObject.getIntValue("attr_id");
            String attr_name = indexJSONObject.getString("attr_name");

            JSONArray valuesJson = indexJSONObject.getJSONArray("values");
            ArrayList<StandardListBean> standardList = new ArrayList();
            for (int j = 0; j < valuesJson.size(); j++) {
                JSONObject selectjj = valuesJson.getJSONObject(j);
                int attribute_id = selectjj.getIntValue("attribute_id");
                String attribute_value = selectjj.getString("attribute_value");
                StandardListBean sl = new StandardListBean();
                sl.setAttribute_id(attribute_id);
                sl.setAttribute_value(attribute_value);
                // The first value of each attribute starts selected and every other value does
                // not, so values [A, B, C] start with A chosen. An attribute with an empty values
                // array yields an empty list.
                if (j == 0) sl.setSelected(true);
                else sl.setSelected(false);

                standardList.add(sl);
            }

            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, attr_name)
                    .setField(CommonOb.MultipleFields.ID, attr_id)
                    .setField(CommonOb.MultipleFields.TEXT, standardList)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            properties.add(item);
        }
        //规格信息
        MultipleItemEntity properties_info = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(56)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, standards)
                .setField(CommonOb.GoodFields.PROPERTY, properties)
                .setField(CommonOb.MultipleFields.IMAGE_URL, good_thumb).build();

        // The spec row (type 56, ID 7) bundles the default spec text, the nested attribute
        // entities and the product thumb image, and a divider follows it.
        ENTITIES.add(properties_info);

        //分割线
        ENTITIES.add(devider_entity);

        //处理参数
        JSONArray param_data = goodDetail.getJSONArray("param");
        List<MultipleItemEntity> param_list = new ArrayList<>();
        int param_num = param_data.size();
        // The parameter row and its trailing divider are added only when param is non-empty; each
        // pair also becomes a type-1 nested entity in PARAMS.
        if (param_num > 0) {
            String first_param = "";
            for (int i = 0; i < param_num; i++) {
                JSONObject indexParam = param_data.getJSONObject(i);
                String key = indexParam.getString("key");
                String value = indexParam.getString("value");
                MultipleItemEntity param_item = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, key)
                        .setField(CommonOb.MultipleFields.TEXT, value).build();
                param_list.add(param_item);
                // Only the first pair forms the summary TITLE, with two spaces between key and
                // value: key "Weight" and value "2kg" give "Weight  2kg".
                if (i == 0) first_param = key + "  " + value;
            }

            MultipleItemEntity param_info = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, param_list)
                    .setField(CommonOb.MultipleFields.TITLE,first_param)
                    .build();
            ENTITIES.add(param_info);
            ENTITIES.add(devider_entity);
        }


        // A null or empty description is replaced by a fixed placeholder text, so the type-76 row
        // has text in every case.
        String description = goodDetail.getString("description");
        MultipleItemEntity description_text = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 5)
                .setItemType(76)
                .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(description) ? "暂无商品描述" : description)
                .build();
        ENTITIES.add(description_text);
        //空白

        ENTITIES.add(empty);

        //如果有素材信息
        JSONArray goods_material = goodDetail.getJSONArray("goods_material");
        // The material block appears only when EmptyUtils.isNotEmpty accepts goods_material; its
        // type-110 header row carries the material count as TEXT.
        if (EmptyUtils.isNotEmpty(goods_material)) {
            int goods_material_size = goods_material.size();

            MultipleItemEntity item_top = MultipleItemEntity.builder()
                    .setItemType(110)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TEXT, goods_material_size)
                    .build();
            ENTITIES.add(item_top);
            ENTITIES.add(devider_entity);

            List<MultipleItemEntity> material_entities = new ArrayList<MultipleItemEntity>();

            //前两条直接展示，其余放入集合
            for (int i = 0; i < goods_material_size; i++) {

                // Every material becomes a type-111 row with id, goods_id, content as TITLE and
                // video as TEXT. The first two go straight into ENTITIES and the rest are held
                // back, so with five materials, indices 0 and 1 are added here and 2 to 4 go into
                // material_entities.
                JSONObject tmpdata = goods_material.getJSONObject(i);
                String mid = tmpdata.getString("id");
                String mgoods_id = tmpdata.getString("goods_id");
                String mvideo = tmpdata.getString("video");
                String mcontent = tmpdata.getString("content");
                JSONArray mimages = tmpdata.getJSONArray("imgs");

                MultipleItemEntity mm = MultipleItemEntity.builder()
                        .setItemType(111)
                        .build();

                // Images are attached as a mutable ArrayList copy only when EmptyUtils finds the
                // array non-empty; otherwise the LIST field is left unset.
                if (!EmptyUtils.isEmpty(mimages)) {
                    mm.setField(CommonOb.CommonFields.LIST, new ArrayList<>(Arrays.asList(mimages.toArray())));
                }

                mm.setField(CommonOb.MultipleFields.SPAN_SIZE, 12);
                mm.setField(CommonOb.CommonFields.ID, mid);
                mm.setField(CommonOb.MultipleFields.GOODS_ID, mgoods_id);
                mm.setField(CommonOb.MultipleFields.TITLE, mcontent);
                mm.setField(CommonOb.MultipleFields.TEXT, mvideo);

                if (i < 2)
                    ENTITIES.add(mm);
                else
                    material_entities.add(mm);
            }

            // A type-997 row carrying the held-back materials is added only when there are more
            // than two; with exactly two, nothing is held back and no such row appears.
            if (goods_material.size() > 2) {
                MultipleItemEntity mmPic = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.ID, 10)
                        .setItemType(997)
                        .setField(CommonOb.MultipleFields.IMAGE_ARRAYS, material_entities)
                        .build();
                ENTITIES.add(mmPic);
            }

        }
        //评论
        MultipleItemEntity comment = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(59)
                .build();
        // Both conversions end with this type-59 row followed by the type-2 row that holds the
        // wrapped HTML content.
        ENTITIES.add(comment);

        // good_detail's content is turned into a full HTML page by getHtmlData before it is stored
        // as TEXT.
        MultipleItemEntity recom = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(2)
                .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content))
                .build();
        ENTITIES.add(recom);

        return ENTITIES;
    }

    /**
     * Wraps an HTML fragment in a page whose viewport is fixed to the device width with user zoom
     * off, and whose images are capped at 100% width with their aspect ratio kept. Plain string
     * concatenation is used, so a null fragment appears as the text null inside the body.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    /**
     * Builds the bargain detail list. ENTITIES is cleared first so repeated calls do not stack
     * rows, and an empty or null JSON string returns that empty list at once. Bargain state is
     * read from data.bargain_data (with detail, detail.goods and detail.bargain), product fields
     * from data.data, and also data.is_collect and data.evaluate_v2.
     */
    public List<MultipleItemEntity> convertBargain() {

        ENTITIES.clear();
        final String json = getJsonData();

        if (TextUtils.isEmpty(json)) {
            return ENTITIES;
        }

        // Bargain state comes from data.bargain_data, while images, title, SKUs, parameters and
        // description come from data.data, read into dataObject below.
        final JSONObject objectData = JSON.parseObject(json).getJSONObject("data").getJSONObject("bargain_data");
        final JSONObject detail = objectData.getJSONObject("detail");
        final JSONObject goods = detail.getJSONObject("goods");
        final JSONObject dataObject = JSON.parseObject(json).getJSONObject("data").getJSONObject("data");
        final JSONObject bargain = detail.getJSONObject("bargain");

        // Same image re-parse and banner layout as in convert: the optional video first as type
        // 72, then one type-73 entry per image.
        final JSONArray imgs = dataObject.getJSONArray("imgs");
        final String finalImgs = imgs.toJSONString();
        List<String> imgPats = JSONObject.parseArray(finalImgs, String.class);
        final String video = dataObject.getString("video");

        ArrayList<MultipleItemEntity> banners = new ArrayList<>();

        if (!TextUtils.isEmpty(video)) {
            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setItemType(72)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, video)
                    .build();
            banners.add(itemEntity);
        }

        int size = imgPats.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                    .setItemType(73)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, imgPats.get(i))
                    .build();
            banners.add(itemEntity);
        }

        // Unlike convert's banner row, this one carries only the banner list and no status or time
        // fields.
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(4)
                .setField(CommonOb.MultipleFields.BANNERS, banners)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();
        ENTITIES.add(entity);

        // The type-62 row gets goods sale_num as TEXT, bargain stock as NAME and bargain end_time
        // as TIME, stored as read without any scaling.
        int stock = bargain.getIntValue("stock");
        int applyNum = goods.getIntValue("sale_num");
        String goods_type = dataObject.getString("goods_type");
        long time = bargain.getLongValue("end_time");

        MultipleItemEntity layerTime = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(62)
                .setField(CommonOb.MultipleFields.TEXT, applyNum)
                .setField(CommonOb.MultipleFields.NAME, stock)
                .setField(CommonOb.MultipleFields.TIME, time)
                .setField(CommonOb.MultipleFields.ID, 2)
                .build();
        ENTITIES.add(layerTime);
        //商品名称
        String id = dataObject.getString("id");
        String title = dataObject.getString("title");
        String subtitle = dataObject.getString("subtitle");
        String content = dataObject.getString("content");
        // The original price comes from detail.price and the current price from
        // bargain_data.now_price; now_price is read again below for the type-53 row.
        double marketPrice = detail.getDoubleValue("price");
        double shopPrice = objectData.getDoubleValue("now_price");

        JSONObject json_user_data = JSON.parseObject(json).getJSONObject("data");
        // Only an is_collect of exactly 1 counts as collected; a missing key reads as 0 and so as
        // false.
        boolean is_collect = json_user_data.getIntValue("is_collect") == 1;

        //处理标签
        JSONArray detail_label = dataObject.getJSONArray("detail_label");

        // Each label becomes a nested entity with its text and id, placed in the title row's
        // LIST_LABLE. A null or empty detail_label gives an empty list.
        List<MultipleItemEntity> hagslist = new ArrayList<>();
        if (detail_label != null && detail_label.size() > 0) {
            int detail_label_size = detail_label.size();
            for (int i = 0; i < detail_label_size; i++) {
                JSONObject indexJSONObject = detail_label.getJSONObject(i);
                String label = indexJSONObject.getString("label");
                int labelid = indexJSONObject.getIntValue("id");
                MultipleItemEntity mlable = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.NAME, label)
                        .setField(CommonOb.MultipleFields.ID, labelid).build();

                hagslist.add(mlable);
            }
        }

        MultipleItemEntity entity2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(63)
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, subtitle)
                .setField(CommonOb.GoodFields.SHOP_PRICE, shopPrice)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .setField(CommonOb.GoodFields.COLLECTED, is_collect)
                .setField(CommonOb.GoodFields.LIST_LABLE, hagslist).build();

        ENTITIES.add(entity2);

        //空白
        MultipleItemEntity empty = MultipleItemEntity.builder()
                .setItemType(10)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();

        // topBrand is one instance appended twice: here and again after the bargain records.
        MultipleItemEntity topBrand = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(93)
                .build();
        ENTITIES.add(topBrand);

        double now_price = objectData.getDoubleValue("now_price");
        // The type-53 row shows the current bargain price next to the original price.
        MultipleItemEntity item = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(53)
                .setField(CommonOb.MultipleFields.ID, 4)
                .setField(CommonOb.MultipleFields.PRICE, now_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                .build();
        ENTITIES.add(item);
        ENTITIES.add(empty);

        //砍价提示
        MultipleItemEntity item_tip = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(1)
                .setField(CommonOb.MultipleFields.ID, 5)
                .setField(TitleTextFields.TEXT, "提示：")
                .setField(TitleTextFields.SUB_TEXT, "邀请新用户砍价 最多可翻10倍")
                .setField(TitleTextFields.GRIVATY, 19)
                .setField(TitleTextFields.TEXT_COLOR, Color.parseColor("#050505"))
                .setField(TitleTextFields.SUB_TEXT_COLOR, Color.parseColor("#F9150F"))
                .setField(TitleTextFields.TEXT_SIZE, 13)
                .setField(TitleTextFields.SUB_TEXT_SIZE, 13)
                .build();
        ENTITIES.add(item_tip);

        // Both tip rows are type-1 rows styled through TitleTextFields, with text colors parsed
        // from hex strings by Color.parseColor. The second tip has an empty SUB_TEXT, so only its
        // main text carries content.
        MultipleItemEntity item_tip2 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(1)
                .setField(CommonOb.MultipleFields.ID, 13)
                .setField(TitleTextFields.TEXT, "以下的小伙伴正在发起砍价，更低GET到好货~")
                .setField(TitleTextFields.SUB_TEXT, "")
                .setField(TitleTextFields.GRIVATY, 19)
                .setField(TitleTextFields.TEXT_COLOR, Color.parseColor("#999999"))
                .setField(TitleTextFields.SUB_TEXT_COLOR, Color.parseColor("#999999"))
                .setField(TitleTextFields.TEXT_SIZE, 12)
                .setField(TitleTextFields.SUB_TEXT_SIZE, 12)
                .build();

        ENTITIES.add(item_tip2);

        JSONArray records = objectData.getJSONArray("records");
        int records_size = records.size();
        // One type-54 row per bargain record, in response order. RIGHT is 10 on the last row and 0
        // on the others, so with three records only index 2 gets 10. With no records, the loop
        // adds nothing and the blank row follows directly.
        for (int i = 0; i < records_size; i++) {
            JSONObject indexResult = records.getJSONObject(i);
            String nickname = indexResult.getString("nickname");
            String photo = indexResult.getString("photo");
            double price = indexResult.getDoubleValue("price");
            long created_at = indexResult.getLongValue("created_at");

            MultipleItemEntity ss = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(54)
                    .setField(CommonOb.MultipleFields.ID, 6)
                    .setField(CommonOb.MultipleFields.NAME, nickname)
                    .setField(CommonOb.MultipleFields.TIME, created_at)
                    .setField(CommonOb.MultipleFields.PRICE, price)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, photo)
                    .setField(CommonOb.MultipleFields.RIGHT, i == records_size - 1 ? 10 : 0)
                    .build();

            ENTITIES.add(ss);
        }
        ENTITIES.add(empty);

        MultipleItemEntity seckItemEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(55)
                .setField(CommonOb.MultipleFields.ID, 6)
                .build();
        ENTITIES.add(seckItemEntity);

        // This divider instance is local to this method; it is first appended after the spec row
        // and again after the parameter row.
        final MultipleItemEntity devider_entity = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();
        ENTITIES.add(empty);
        ENTITIES.add(topBrand);

        //处理规格
        JSONArray skuData = dataObject.getJSONArray("skuData");
        String standards = "";
        // Only a non-empty skuData updates the spec text and standardProperies. Otherwise the text
        // stays empty and standardProperies keeps whatever value it held before, such as one left
        // by an earlier convert call.
        if (skuData.size() > 0) {
            standards = skuData.getJSONObject(0).getString("properties_name");
            standardProperies = skuData.getJSONObject(0).getString("properties");
        }

        List<MultipleItemEntity> properties = new ArrayList<>();
        JSONArray param = dataObject.getJSONArray("properties");
        // Attribute handling mirrors convert: each attribute becomes a nested entity, and the
        // first of its values starts selected.
        for (int i = 0; i < param.size(); i++) {
            JSONObject indexJSONObject = param.getJSONObject(i);

            int attr_id = indexJSONObject.getIntValue("attr_id");
            String attr_name = indexJSONObject.getString("attr_name");

            JSONArray valuesJson = indexJSONObject.getJSONArray("values");
            ArrayList<StandardListBean> standardList = new ArrayList();
            for (int j = 0; j < valuesJson.size(); j++) {
                JSONObject selectjj = valuesJson.getJSONObject(j);
                int attribute_id = selectjj.getIntValue("attribute_id");
                String attribute_value = selectjj.getString("attribute_value");
                StandardListBean sl = new StandardListBean();
                sl.setAttribute_id(attribute_id);
                sl.setAttribute_value(attribute_value);
                if (j == 0) sl.setSelected(true);
                else sl.setSelected(false);

                standardList.add(sl);
            }

            MultipleItemEntity item_standard = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, attr_name)
                    .setField(CommonOb.MultipleFields.ID, attr_id)
                    .setField(CommonOb.MultipleFields.TEXT, standardList)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            properties.add(item_standard);
        }
        //规格信息
        MultipleItemEntity properties_info = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(56)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, standards)
                .setField(CommonOb.GoodFields.PROPERTY, properties)
                .setField(CommonOb.MultipleFields.IMAGE_URL, dataObject.getString("thumb")).build();
        // The spec row uses data.data's thumb as its image.
        ENTITIES.add(properties_info);

        //分割线
        ENTITIES.add(devider_entity);


        //处理参数
        JSONArray param_data = dataObject.getJSONArray("param");
        List<MultipleItemEntity> param_list = new ArrayList<>();
        int param_num = param_data.size();
        // Here the summary joins the first key and value with a hyphen, so "Weight" and "2kg" give
        // "Weight-2kg", unlike the two spaces used in convert.
        if (param_num > 0) {
            String first_param = "";
            for (int i = 0; i < param_num; i++) {
                JSONObject indexParam = param_data.getJSONObject(i);
                String key = indexParam.getString("key");
                String value = indexParam.getString("value");
                MultipleItemEntity param_item = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, key)
                        .setField(CommonOb.MultipleFields.TEXT, value).build();
                param_list.add(param_item);
                if (i == 0) first_param = key + "-" + value;
            }

            MultipleItemEntity param_info = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, param_list)
                    .setField(CommonOb.MultipleFields.TITLE,first_param)
                    .build();
            ENTITIES.add(param_info);
            ENTITIES.add(devider_entity);
        }


        String description = dataObject.getString("description");
        MultipleItemEntity description_text = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 5)
                .setItemType(76)
                .setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(description) ? "暂无商品描述" : description)
                .build();
        ENTITIES.add(description_text);
        //空白

        ENTITIES.add(empty);

        //用户评论
        JSONObject eHeader = JSON.parseObject(json).getJSONObject("data").getJSONObject("evaluate_v2");
        int e_num = eHeader.getIntValue("num");
        if (e_num > 0) {
            String rate = eHeader.getString("rate");
            JSONArray items = eHeader.getJSONArray("items");
            int comments = 0;

            List<MultipleItemEntity> listitems = new ArrayList<>();
            // A missing items array leaves comments at 0, so the summary row is still added, with
            // an empty nested list.
            if (items != null) comments = items.size();
            for (int i = 0; i < comments; i++) {
                JSONObject indexcomment = items.getJSONObject(i);
                String nickname = indexcomment.getString("nickname");
                String comcontent = indexcomment.getString("content");
                String img = indexcomment.getString("img");
                String comavatar = indexcomment.getString("avatar");
                // Each review keeps its image under IMAGE_URL and the reviewer's avatar under
                // BANNERS, alongside nickname and content.
                MultipleItemEntity eheader = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                        .setField(CommonOb.MultipleFields.BANNERS, comavatar)
                        .setField(CommonOb.MultipleFields.NAME, nickname)
                        .setField(CommonOb.MultipleFields.TEXT, comcontent).build();
                listitems.add(eheader);

            }

            // The type-58 summary row carries the total num as TEXT, the nested reviews as BANNERS
            // and the rate string as IMAGE_URL.
            MultipleItemEntity evatuate = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.ID, 9)
                    .setField(CommonOb.MultipleFields.TEXT, e_num)
                    .setField(CommonOb.MultipleFields.BANNERS, listitems)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, rate)
                    .setItemType(58)
                    .build();

            ENTITIES.add(evatuate);
            ENTITIES.add(empty);
        }

        // As in convert, the list closes with the type-59 row and then the type-2 row holding
        // data.data's content wrapped as a full HTML page.
        MultipleItemEntity comment = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(59)
                .build();
        ENTITIES.add(comment);

        MultipleItemEntity recom = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(2)
                .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content))
                .build();
        ENTITIES.add(recom);

        return ENTITIES;
    }

}
