/*
 * Turns a goods-list JSON response (data.goodsList) into grid entities. convert appends a header
 * entry, then one type-33 card per goods entry, to the inherited ENTITIES list. convertMoreLoad
 * clears ENTITIES first and produces only cards, for appending to an existing list. setTitleItem
 * chooses the header and must be called before convert to take effect.
 */
package com.qualeza.latte.ec.sort;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both conversions read the same fields per goods entry and give each card span 2 in a four-column
 * grid.
 */
public final class SortDataConverter extends DataConverter {

  /**
   * Header to use in convert; when null, a full-width type 12 entry is added instead.
   */
  private MultipleItemEntity titleItem=null;

  /**
   * Returns this, so the call can be chained before convert.
   */
  public DataConverter setTitleItem(MultipleItemEntity titleItem){
    this.titleItem=titleItem;
    return this;
  }

  /**
   * Adds to ENTITIES without clearing it first; an empty JSON string leaves ENTITIES as it was and
   * returns it.
   */
  @Override
  public ArrayList<MultipleItemEntity> convert() {
    final MultipleItemEntity picTitleText = MultipleItemEntity.builder()
        .setItemType(10)
        .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
        .build();

    final String jsonData = getJsonData();

    if (!TextUtils.isEmpty(jsonData)) {
      final JSONArray goodList =JSON.parseObject(jsonData).getJSONObject("data").getJSONArray("goodsList");

      // The header is always added before any cards when JSON is present, even when goodsList is
      // empty.
      if(titleItem==null) {
        final MultipleItemEntity textColumnDeco = MultipleItemEntity.builder()
                .setItemType(12)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 4)
                .build();
        ENTITIES.add(textColumnDeco);
      }else {
        ENTITIES.add(titleItem);
      }
        JSONArray jsonArray = JSON.parseObject(jsonData).getJSONObject("data").getJSONArray("goodsList");

        //循环解析数据
        final int size = jsonArray.size();
        for (int j = 0; j < size; j++) {
          final JSONObject data = jsonArray.getJSONObject(j);
          final int id = data.getIntValue("id");
          final double price = data.getDoubleValue("shop_price");
          final String shopName = data.getString("title");
          final String thumb = data.getString("thumb");
          final String subTitle = data.getString("subtitle");

          final List<MultipleItemEntity> list = new ArrayList<>();

          int is_new=data.getIntValue("is_new");
          int is_boom=data.getIntValue("is_boom");

          // "New" takes priority over "hot": an entry with both flags set shows only the first
          // tag.
          String new_boom ="";
          if(is_new==1){
                new_boom="新";
          }else if(is_boom==1){
                new_boom="爆";
          }

          final int show_sale_num=data.getIntValue("show_sale_num");

          double diffFee=data.getDoubleValue("diffFee");

          // Left inset is always 12, while the right inset alternates by index: j=0 gets 0 and j=1
          // gets 12. The label list is left empty, unlike in the fragment.
          final MultipleItemEntity entity = MultipleItemEntity.builder()
                  .setItemType(33)
                  .setField(CommonOb.MultipleFields.TITLE, shopName)
                  .setField(CommonOb.MultipleFields.TEXT, subTitle)
                  .setField(CommonOb.MultipleFields.TAG, new_boom)
                  .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                  .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                  .setField(CommonOb.MultipleFields.ID, id)
                  .setField(CommonOb.MultipleFields.SPAN_SIZE, 2)
                  .setField(CommonOb.MultipleFields.LEFT, 12)
                  .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                  .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num)
                .setField(CommonOb.MultipleFields.RIGHT, j%2==0?0:12)
                  .setField(CommonOb.GoodFields.LIST_LABLE, list)
                  .build();
          ENTITIES.add(entity);
        }
    }

    return ENTITIES;
  }

  /**
   * Clears ENTITIES before converting, so the result holds only this response's cards; an empty
   * JSON string returns an empty list.
   */
  public List<MultipleItemEntity> convertMoreLoad() {
    ENTITIES.clear();

    final String jsonData = getJsonData();

    if (!TextUtils.isEmpty(jsonData)) {
      final JSONArray goodList =JSON.parseObject(jsonData).getJSONObject("data").getJSONArray("goodsList");
      final int size = goodList.size();
      // No header is added here; the cards follow on from an existing list.
      for (int j=0;j<size;j++){
        final JSONObject data = goodList.getJSONObject(j);
        final int sale_num=data.getIntValue("show_sale_num");
        double diffFee=data.getDoubleValue("diffFee");

        final List<MultipleItemEntity> list = new ArrayList<>();
        int is_new=data.getIntValue("is_new");
        int is_boom=data.getIntValue("is_boom");

        String new_boom ="";
        if(is_new==1){
          new_boom="新";
        }else if(is_boom==1){
          new_boom="爆";
        }


        // Same card layout as convert: left 12, right 0 on even and 12 on odd indices, with an
        // empty label list.
        final MultipleItemEntity entity=MultipleItemEntity.builder()
                .setItemType(33)
                .setField(CommonOb.MultipleFields.TITLE, data.getString("title"))
                .setField(CommonOb.MultipleFields.TEXT, data.getString("subtitle"))
                .setField(CommonOb.GoodFields.SHOP_PRICE, data.getDoubleValue("shop_price"))
                .setField(CommonOb.MultipleFields.IMAGE_URL, data.getString("thumb"))
                .setField(CommonOb.MultipleFields.ID, data.getIntValue("id"))
                .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                .setField(CommonOb.IndexFields.SALE_NUMBER, sale_num)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 2)
                .setField(CommonOb.MultipleFields.LEFT, 12)
                .setField(CommonOb.MultipleFields.TAG, new_boom)
                .setField(CommonOb.MultipleFields.RIGHT, j%2==0?0:12)
                .setField(CommonOb.GoodFields.LIST_LABLE, list)
                .build();
        ENTITIES.add(entity);
      }
    }

    return ENTITIES;
  }

}
