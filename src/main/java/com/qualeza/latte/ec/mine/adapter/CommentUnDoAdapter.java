/*
 * Binds each MultipleItemEntity to one row of the layout passed in. The row's image is loaded by
 * Glide with the shared normal options, and its title, intro text and tag come straight from the
 * entity's fields.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class CommentUnDoAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CommentUnDoAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // Fields are read by key through a generic getField, so the declared type of each local
        // decides the cast. A value stored under another type fails here with a
        // ClassCastException.
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String tag = item.getField(CommonOb.MultipleFields.TAG);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        // These three reads unbox to int, so every row must carry an Integer under ID, GOODS_ID
        // and ORDER_ID, or binding throws for that row.
        final int id = item.getField(CommonOb.MultipleFields.ID);
        final int goodsId = item.getField(CommonOb.MultipleFields.GOODS_ID);
        final int orderId = item.getField(CommonOb.MultipleFields.ORDER_ID);
        final AppCompatImageView ivImage = (AppCompatImageView) helper.getView(R.id.ivImage);
        final AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.tvTitle);
        final AppCompatTextView tvIntro = (AppCompatTextView) helper.getView(R.id.tvIntro);
        final AppCompatTextView tvTag = (AppCompatTextView) helper.getView(R.id.tvTag);
        final AppCompatTextView tvPublish = (AppCompatTextView) helper.getView(R.id.tvPublish);
        // Glide loads the image asynchronously. Because rows are recycled, a new load into the
        // same view replaces any request still pending from the row it showed before.
        GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getNormalOptions()).into(ivImage);
        tvTag.setText(tag);
        tvIntro.setText(text);
        tvTitle.setText(title);
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
