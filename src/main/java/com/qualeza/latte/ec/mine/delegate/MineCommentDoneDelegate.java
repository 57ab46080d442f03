/*
 * Fills the done-evaluation tab by expanding each evaluation into several rows of a 12-column
 * grid. The base class handles paging and appending. convertItem emits the rows in display order
 * and stamps each one with the span it should occupy, and the span lookup reads that span back.
 * Full-width rows take all 12 columns, and each media thumbnail takes 3.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.main.TitleTextFields;
import com.qualeza.latte.ec.mine.adapter.CommentDoneAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价：已评价标签。v1/goods-evaluate/list的data.list_yes分页，yes_id是上一页最后一条评价的id（0为第一页）。
 * 每条评价排成：商品(52)、星级(9)、内容(1)、图片(73)和视频(72)每行四个、评价时间(67)。
 */
public class MineCommentDoneDelegate extends BaseMineCommentDelegate {

    public static MineCommentDoneDelegate newInstance() {
        return new MineCommentDoneDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_comment_done;
    }

    @Override
    protected String listKey() {
        return "yes";
    }

    @Override
    protected BaseQuickAdapter<MultipleItemEntity, ?> createAdapter() {
        return CommentDoneAdapter.create(new ArrayList<MultipleItemEntity>());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Twelve columns let text rows fill the width while media items take a quarter of it each.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions beyond the data list, which are extra views the adapter appends, take
                // the full row. The check also avoids reading past the list.
                if (position >= mAdapter.getData().size()) {
                    return 12;
                }
                // Every row built by convertItem sets SPAN_SIZE, and this lookup depends on that
                // field being present.
                return mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
            }
        });
        return manager;
    }

    @Override
    protected void convertItem(JSONObject item, List<MultipleItemEntity> list) {
        // Rows are added in the order they are shown: goods, score, content, media, then time.
        list.add(MultipleItemEntity.builder().setItemType(52)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("goods_thumb"))
                .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_name"))
                .setField(CommonOb.MultipleFields.TEXT, item.getString("sku_properties_name"))
                .build());
        // score is stored under TEXT as an int, and a missing score reads as 0.
        list.add(MultipleItemEntity.builder().setItemType(9)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.TEXT, item.getIntValue("score"))
                .build());
        // The content row uses the text-row keys from TitleTextFields: black 14 text, grey 12
        // subtext, aligned to the start.
        list.add(MultipleItemEntity.builder().setItemType(1)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(TitleTextFields.TEXT, item.getString("content"))
                .setField(TitleTextFields.TEXT_COLOR, Color.BLACK)
                .setField(TitleTextFields.TEXT_SIZE, 14)
                .setField(TitleTextFields.SUB_TEXT_COLOR, Color.GRAY)
                .setField(TitleTextFields.SUB_TEXT_SIZE, 12)
                .setField(TitleTextFields.GRIVATY, Gravity.START)
                .build());
        // 图片和视频每行四个（span 3），每行第四个右边留12
        List<String> images = JSON.parseArray(JSON.toJSONString(item.getJSONArray("imgs")), String.class);
        // Both arrays are re-serialised and parsed as string lists. A null result from either
        // parse counts as zero items.
        List<String> videos = JSON.parseArray(JSON.toJSONString(item.getJSONArray("video")), String.class);
        int imageLength = images == null ? 0 : images.size();
        int videoLength = videos == null ? 0 : videos.size();
        // Images come first and then videos, all indexed by one counter j. The right margin
        // follows j across both kinds. For example, with 3 images and 2 videos, the first video
        // (j=3) closes the first row of four and the second video starts the next row.
        for (int j = 0; j < imageLength + videoLength; j++) {
            list.add(MultipleItemEntity.builder().setItemType(j < imageLength ? 73 : 72)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, j < imageLength ? images.get(j) : videos.get(j - imageLength))
                    .setField(CommonOb.MultipleFields.LEFT, 12)
                    .setField(CommonOb.MultipleFields.RIGHT, j % 4 == 3 ? 12 : 0)
                    .build());
        }
        // created_at is read as a long, so a missing value gives 0.
        list.add(MultipleItemEntity.builder().setItemType(67)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .setField(CommonOb.MultipleFields.TIME, item.getLongValue("created_at"))
                .build());
    }
}
