/*
 * Fills the pending-evaluation tab with one linear-list row per item from the base class's paged
 * request. Each row keeps the item, goods and order ids alongside the thumbnail, goods name, SKU
 * text and intro.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.CommentUnDoAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价：待评价标签。v1/goods-evaluate/list的data.list_no分页，no_id是上一页最后一行的id（0为第一页）。
 */
public class MineCommentUndoDelegate extends BaseMineCommentDelegate {

    public static MineCommentUndoDelegate newInstance() {
        return new MineCommentUndoDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_comment_undo;
    }

    @Override
    protected String listKey() {
        return "no";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return new CommentUnDoAdapter(R.layout.item_comment_undo, new ArrayList<MultipleItemEntity>());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A single column is used, so this tab needs no span sizes, unlike the done tab.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void convertItem(JSONObject item, List<MultipleItemEntity> list) {
        // Ids are read with getIntValue, so absent ids become 0. The base class takes its paging
        // cursor from the same id field. SKU properties go under TAG and intro under TEXT.
        list.add(MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                .setField(CommonOb.MultipleFields.GOODS_ID, item.getIntValue("goods_id"))
                .setField(CommonOb.MultipleFields.ORDER_ID, item.getIntValue("order_id"))
                .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("goods_thumb"))
                .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_name"))
                .setField(CommonOb.MultipleFields.TAG, item.getString("sku_properties_name"))
                .setField(CommonOb.MultipleFields.TEXT, item.getString("intro"))
                .build());
    }
}
