/*
 * Turns a product-detail JSON response into the ordered list of grid entities that the detail
 * screen renders, each spanning 12 columns. convert reads the outer data object for sale type and
 * collection state, and its nested data object for prices, stock, SKUs, specification groups and
 * parameters. It then appends these to the inherited ENTITIES list in order: a price header, a
 * title block, a separator, a specification block, an optional parameter block, a spacer, a second
 * separator and a user row. As a side effect it records the first SKU's property string, so
 * getStandardProperies reflects a response only after convert has run, and a profile for the user
 * row must be set before convert.
 */
package com.qualeza.latte.ec.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.database.UserProfile;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailsParseJson extends DataConverter {
    /**
     * Exposed through getType and setType and defaults to 1.
     */
    private int type = 1;
    /**
     * Property key of the default SKU, written by convert: the first skuData entry's properties
     * value, or 0:0 when skuData is empty.
     */
    private String standardProperies = "";
    /**
     * Supplies avatar and name for the user row; unless setUserProfile is called before convert,
     * that row gets empty strings.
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
        // The first SKU entry may lack a properties key, in which case convert stores null here;
        // callers then get an empty string instead of null.
        if (standardProperies == null) {
            return "";
        }
        return standardProperies;
    }

    public void setStandardProperies(String standardProperies) {
        this.standardProperies = standardProperies;
    }

    @Override
    public ArrayList<MultipleItemEntity> convert() {
        // There are two levels of data nesting: the outer object carries goods_sale_type and
        // is_collect, and the inner one carries everything about the goods itself.
        final JSONObject jsonObject = JSON.parseObject(getJsonData())
                .getJSONObject("data");
        JSONObject datas = jsonObject.getJSONObject("data");

        final String is_break = datas.getString("is_break");
        // Falls back to 2 only when the key is missing from the outer object; the value is passed
        // on as the header's STATUS field.
        final int goods_sale_type = jsonObject.containsKey("goods_sale_type")
                ? jsonObject.getIntValue("goods_sale_type") : 2;
        final String id = datas.getString("id");
        final String title = datas.getString("title");
        final String subtitle = datas.getString("subtitle");
        final String content = datas.getString("content");
        // fastjson's getDoubleValue, getIntValue and getLongValue yield 0 for a missing key, so
        // absent prices, stock counts and times reach the entities as zeros, not nulls.
        final double market_price = datas.getDoubleValue("market_price");
        final double shop_price = datas.getDoubleValue("shop_price");
        final double member_price = datas.getDoubleValue("member_price");
        double store_price = datas.getDoubleValue("store_price");
        final double partner_price= datas.getDoubleValue("partner_price");
        final double team_price= datas.getDoubleValue("team_price");
        final double diffFee = datas.getDoubleValue("diffFee");
        final int stock = datas.getIntValue("stock");
        final int show_stock_num = datas.getIntValue("show_stock_num");
        final int show_sale_num = datas.getIntValue("show_sale_num");
        final long end_at = datas.getLongValue("end_at");
        final long format_end_time = datas.getLongValue("format_end_time");
        final long format_start_time = datas.getLongValue("format_start_time");
        final String goods_type = datas.getString("goods_type");
        final int is_collect = jsonObject.getIntValue("is_collect");
        // Only the value 1 counts as collected, so 0, 2 or a missing key all give false.
        final boolean is_collection = is_collect == 1;
        // 商品轮播图
        final JSONArray imgs= datas.getJSONArray("imgs");
        final List<String> goodImg = JSONObject.parseArray(imgs.toJSONString(), String.class);
        final String video = datas.getString("video");
        final String thumb = datas.getString("thumb");
        final String seckill_flag = datas.getString("seckill_flag");
        final double diff_fee = datas.getDoubleValue("diffFee");
        int warning_num = datas.getIntValue("warning_num");
        final JSONArray skuData = datas.getJSONArray("skuData");
        // The countdown prefers the start time and falls back to the end time. For example, start
        // 0 with end 500 gives 500, and both 0 leaves time at 0.
        long time=0;
        if (format_start_time>0) {
            time = format_start_time;
        }else if (format_end_time>0) {
            time = format_end_time;
        }
        // The flash-sale header, type 51, is chosen only when seckill_flag is exactly the string 1
        // and one of the two times is positive. Every other case, including a flag of 1 with both
        // times 0, falls to the type 608 header with the same fields. seckill_flag must be
        // present, since equals is called on it directly.
        if (seckill_flag.equals("1")&&time>0){
            final MultipleItemEntity sepratorTime = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(51)
                    .setField(CommonOb.MultipleFields.TIME, time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE,market_price)
                    .setField(CommonOb.GoodFields.SHOP_PRICE,shop_price)
                    .setField(CommonOb.GoodFields.STORE_PRICE,store_price)
                    .setField(CommonOb.GoodFields.MEMBER_PRICE,member_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE,partner_price)
                    .setField(CommonOb.GoodFields.TEAM_PRICE,team_price)
                    .setField(CommonOb.GoodFields.STOCK,stock)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                    .setField(CommonOb.GoodFields.FORMAT_START_TIME, format_start_time)
                    .setField(CommonOb.GoodFields.TOTAL_STOCK, show_stock_num)
                    .setField(CommonOb.GoodFields.HAD_ROB_NUM, show_sale_num)
                    .setField(CommonOb.GoodFields.SHARE_GOODS_MAKE_MONEY, diffFee)
                    .setField(CommonOb.GoodFields.WARING_NUM, warning_num)
                    .setField(CommonOb.GoodFields.SKU_DATA, skuData)
                    .setField(CommonOb.GoodFields.SELECT_STANDARD_DIFFFEE, 0.0)
                    .build();
            // This header is the first entity this call adds, so it leads the new entries.
            ENTITIES.add(sepratorTime);

        }else {
            final MultipleItemEntity sepratorTime = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(608)
                    .setField(CommonOb.MultipleFields.TIME, time)
                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE,market_price)
                    .setField(CommonOb.GoodFields.SHOP_PRICE,shop_price)
                    .setField(CommonOb.GoodFields.MEMBER_PRICE,member_price)
                    .setField(CommonOb.GoodFields.PARTNER_PRICE,partner_price)
                    .setField(CommonOb.GoodFields.TEAM_PRICE,team_price)
                    .setField(CommonOb.GoodFields.STORE_PRICE,store_price)
                    .setField(CommonOb.GoodFields.STOCK,stock)
                    .setField(CommonOb.MultipleFields.ID, 2)
                    .setField(CommonOb.MultipleFields.STATUS, goods_sale_type)
                    .setField(CommonOb.GoodFields.FORMAT_START_TIME, format_start_time)
                    .setField(CommonOb.GoodFields.TOTAL_STOCK, show_stock_num)
                    .setField(CommonOb.GoodFields.HAD_ROB_NUM, show_sale_num)
                    .setField(CommonOb.GoodFields.SHARE_GOODS_MAKE_MONEY, diffFee)
                    .setField(CommonOb.GoodFields.WARING_NUM, warning_num)
                    .setField(CommonOb.GoodFields.SKU_DATA, skuData)
                    .setField(CommonOb.GoodFields.SELECT_STANDARD_DIFFFEE, 0.0)
                    .build();
            ENTITIES.add(sepratorTime);
        }
        // Built once and added twice, after the title block and again after the spacer, so both
        // positions hold the same entity instance.
        final MultipleItemEntity imagesEntity = MultipleItemEntity.builder()
                .setItemType(75)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.RIGHT, 12)
                .setField(CommonOb.MultipleFields.NAME, 1)
                .build();
        // The title block carries title, subtitle, the full set of prices, the collected flag and
        // the is_break string unchanged.
        final MultipleItemEntity goodContentEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(52)
                .setField(CommonOb.MultipleFields.ID, 3)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, subtitle)
                .setField(CommonOb.GoodFields.SHOP_PRICE,shop_price)
                .setField(CommonOb.GoodFields.STORE_PRICE,store_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE,market_price)
                .setField(CommonOb.GoodFields.MEMBER_PRICE,member_price)
                .setField(CommonOb.GoodFields.PARTNER_PRICE,partner_price)
                .setField(CommonOb.GoodFields.TEAM_PRICE,team_price)
                .setField(CommonOb.GoodFields.COLLECTED, is_collection)
                .setField(CommonOb.GoodFields.TOTAL_STOCK, show_stock_num)
                .setField(CommonOb.GoodFields.IS_BREAK_ORDER, is_break)
                .build();
        ENTITIES.add(goodContentEntity);

        ENTITIES.add(imagesEntity);
        String properties_name = "";
        // The first SKU is the default selection: its properties_name labels the spec block and
        // its properties string becomes standardProperies. With no SKUs, the label is a prompt to
        // choose a specification and the key is 0:0.
        if (skuData.size()>0){
            properties_name = skuData.getJSONObject(0).getString("properties_name");
            standardProperies = skuData.getJSONObject(0).getString("properties");
        } else {
            standardProperies = "0:0";
            properties_name = "请选择规格尺寸";
        }

        final List<MultipleItemEntity> properties = new ArrayList<>();
        // properties must be present. Each group becomes one titled entity holding its value
        // beans, with the first value of every group pre-selected.
        final JSONArray standard = datas.getJSONArray("properties");
        int  standard_len = standard.size();
        final List<StandardListBean> hadSelectAllTypes = new ArrayList<>();
        for (int index = 0; index < standard_len; index++){
            final JSONObject property = standard.getJSONObject(index);

            final int attr_id = property.getIntValue("attr_id");
            final String attr_name = property.getString("attr_name");
            final JSONArray values = property.getJSONArray("values");
            final List<StandardListBean> standardListBean = new ArrayList<>();
            int values_len  = values.size();
            // Only the first group feeds hadSelectAllTypes, and only its beans get standard_name.
            // For example, groups colour [red, blue] and size [S, M, L] yield two group entities,
            // but hadSelectAllTypes holds just red (selected) and blue.
            if (index ==0) {
                for( int i = 0; i < values_len; i++) {
                    final JSONObject value = values.getJSONObject(i);
                    int attribute_id = value.getIntValue("attribute_id");
                    String attribute_value = value.getString("attribute_value");
                    String img = value.getString("img");
                    StandardListBean bean = new StandardListBean();
                    bean.setAttribute_id(attribute_id);
                    bean.setAttribute_value(attribute_value);
                    bean.setImg(img);
                    // 设置默认选中第一跳

                    if (i==0){
                        bean.setSelected(true);
                    }else {
                        bean.setSelected(false);
                    }
                    bean.setStandard_name(attr_name);
                    standardListBean.add(bean);
                    hadSelectAllTypes.add(bean);
                }
            }else {
                // Later groups are built the same way, but they stay out of hadSelectAllTypes and
                // carry no standard_name.
                for( int i = 0; i < values_len; i++) {
                    final JSONObject value = values.getJSONObject(i);
                    int attribute_id = value.getIntValue("attribute_id");
                    String attribute_value = value.getString("attribute_value");
                    String img = value.getString("img");
                    StandardListBean bean = new StandardListBean();
                    bean.setAttribute_id(attribute_id);
                    bean.setAttribute_value(attribute_value);
                    bean.setImg(img);
                    // 设置默认选中第一跳

                    if (i==0){
                        bean.setSelected(true);
                    }else {
                        bean.setSelected(false);
                    }
                    standardListBean.add(bean);
                }
            }

            // The group's attr_id goes in ID and its bean list under HAD_SELECT_STANDARD_IMG. No
            // item type is set, because these entities are nested inside the spec block instead of
            // being added to ENTITIES.
            final MultipleItemEntity title1  = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.TITLE, attr_name)
                    .setField(CommonOb.MultipleFields.ID, Integer.valueOf(attr_id))
                    .setField(CommonOb.GoodFields.HAD_SELECT_STANDARD_IMG, standardListBean)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .build();
            // 解析规格
            properties.add(title1);
        }
        // The spec block, type 2000, bundles the default SKU label, the nested group entities, the
        // goods thumbnail and the first group's values.
        final MultipleItemEntity standardProp2A = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(2000)
                .setField(CommonOb.MultipleFields.ID, 7)
                .setField(CommonOb.MultipleFields.TEXT, properties_name)
                .setField(CommonOb.GoodFields.PROPERTY, properties)
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .setField(CommonOb.GoodFields.HAD_SELECT_ALL_TYPES, hadSelectAllTypes)
                .build();

        ENTITIES.add(standardProp2A);

        // Empty spacer of type 105; it is added only after the optional parameter block, so it
        // sits below it.
        final MultipleItemEntity commodityKong = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setItemType(105)
                .build();


        final JSONArray param = datas.getJSONArray("param");

        final List<MultipleItemEntity> params = new ArrayList<>();
        String params_title = "";
        // param must be present; when it is empty, no parameter block is added at all.
        int params_len = param.size();
        if (params_len > 0) {
            for( int i = 0; i < params_len; i++) {
                final JSONObject params_obj = param.getJSONObject(i);
                String key = params_obj.getString("key");
                String value = params_obj.getString("value");
                final MultipleItemEntity param1  = MultipleItemEntity.builder()
                        .setItemType(1)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.TITLE, key)
                        .setField(CommonOb.MultipleFields.TEXT, value)
                        .build();
                params.add(param1);
                // The block title previews the first pair as key, two spaces, value; for example,
                // key Material and value Cotton give Material  Cotton.
                if (i==0){
                    params_title = key+"  "+value;
                }
            }
            // The parameter block, type 57, holds every key/value row of item type 1 plus the
            // preview title.
            final MultipleItemEntity standardProductDetailContent = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setItemType(57)
                    .setField(CommonOb.MultipleFields.ID, 8)
                    .setField(CommonOb.GoodFields.PARAMS, params)
                    .setField(CommonOb.MultipleFields.TITLE, params_title)
                    .build();
            ENTITIES.add(standardProductDetailContent);
        }
        // The spacer and the second use of the separator close the goods section before the user
        // row.
        ENTITIES.add(commodityKong);
        ENTITIES.add(imagesEntity);
        // 判断用户资料
        String userIcon = "";
        String userName = "";
        // Reads through the getter, so the field set by setUserProfile decides the row; the local
        // variable shadows that field.
        UserProfile userProfile = getUserProfile();
        if (!EmptyUtils.isEmpty(userProfile)) {
            // 不为空
            userIcon = userProfile.getAvatar();
            userName = userProfile.getName();
        }
        // The avatar goes in BANNERS and the name in NAME; without a profile both stay empty
        // strings.
        final MultipleItemEntity userTitle = MultipleItemEntity.builder()
                .setItemType(93)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.BANNERS, userIcon)
                .setField(CommonOb.MultipleFields.NAME, userName)
                .build();
        ENTITIES.add(userTitle);
        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(59)
                .build();

        final MultipleItemEntity multipleItemEntity1 = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.ID, 10)
                .setItemType(2)
                .setField(CommonOb.MultipleFields.TEXT, getHtmlData(content))
                .build();

        // Returns the inherited ENTITIES list itself, to which this call has only appended.
        return ENTITIES;
    }


    /**
     * Wraps an HTML body fragment in a full document. Its viewport meta fixes the scale to device
     * width, and its style caps every img at 100% width with auto height, so embedded images
     * shrink to fit the screen. A null fragment is concatenated as the text null.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

}
