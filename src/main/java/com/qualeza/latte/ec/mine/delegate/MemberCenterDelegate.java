/*
 * Shows member goods as a refreshable card list. It fetches ApiMethod.INDEX_MEMBER_GOODS through
 * the base refresh-list activity and converts each data.list element into one card entity through
 * convertRow.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.ApiMethod;
import com.qualeza.latte.ec.mine.adapter.MemberCenterAdadpter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心：会员商品卡片列表（图、价、标题、简介、角标和标签）。
 */
public class MemberCenterDelegate extends BaseRefreshListDelegate {

    public static Intent newInstance(Context context) {
        return new Intent(context, MemberCenterDelegate.class);
    }

    @Override
    protected String listTitle() {
        return "会员中心";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new MemberCenterAdadpter(R.layout.item_member_center, new ArrayList<>());
    }

    @Override
    protected String listUrl() {
        return ApiMethod.INDEX_MEMBER_GOODS;
    }

    /**
     * Builds the nested label list first. Each element of label becomes an entity holding only its
     * name, and a missing label array gives an empty list rather than null.
     */
    @Override
    protected MultipleItemEntity convertRow(JSONObject object) {
        List<MultipleItemEntity> labels = new ArrayList<>();
        JSONArray labelArray = object.getJSONArray("label");
        int labelSize = labelArray == null ? 0 : labelArray.size();
        for (int j = 0; j < labelSize; j++) {
            labels.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.NAME, labelArray.getJSONObject(j).getString("name"))
                    .build());
        }
        // shop_price is read with getDoubleValue, so a missing price becomes 0. Every card carries
        // the same LEFT and RIGHT value of 10.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("image"))
                .setField(CommonOb.GoodFields.SHOP_PRICE, object.getDoubleValue("shop_price"))
                .setField(CommonOb.MultipleFields.TITLE, object.getString("goods_name"))
                .setField(CommonOb.MultipleFields.TEXT, object.getString("intro"))
                .setField(CommonOb.MultipleFields.TAG, object.getString("tag"))
                .setField(CommonOb.GoodFields.LIST_LABLE, labels)
                .setField(CommonOb.MultipleFields.LEFT, 10)
                .setField(CommonOb.MultipleFields.RIGHT, 10)
                .build();
    }
}
