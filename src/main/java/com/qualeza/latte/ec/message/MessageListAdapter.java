/*
 * Binds message rows of item types 1 to 5, all on one layout. Title, text and time are always set,
 * and the picture only when IMAGE_URL is not empty. Types 1 to 4 show a dot for an unread message,
 * read from the Boolean in TAG. Type 5 hides the dot and shows an unread count instead.
 */
package com.qualeza.latte.ec.message;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 消息列表：1-4 分类消息（TAG 为已读），5 客服会话（未读数在 TAG 或 NUMBER）
 */
public class MessageListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private MessageListAdapter(List<MultipleItemEntity> data) {
        super(data);
        for (int type = 1; type <= 5; type++) {
            addItemType(type, R.layout.item_message_list);
        }
    }

    public static MessageListAdapter create(List<MultipleItemEntity> data) {
        return new MessageListAdapter(data);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        holder.setText(R.id.tvTitle, (String) entity.getField(CommonOb.MultipleFields.TITLE));
        holder.setText(R.id.tvText, (String) entity.getField(CommonOb.MultipleFields.TEXT));
        holder.setText(R.id.tvTime, (String) entity.getField(CommonOb.MultipleFields.TIME));
        final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        if (TextUtils.isEmpty(imageUrl)) {
            // setGone takes whether the view is shown: false hides it, true shows it.
            holder.setGone(R.id.ivImage, false);
        } else {
            holder.setGone(R.id.ivImage, true);
            GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getNormalOptions()).into(ivImage);
        }
        if (entity.getItemType() == 5) {
            final Object tag = entity.getField(CommonOb.MultipleFields.TAG);
            final Object number = entity.getField(CommonOb.MultipleFields.NUMBER);
            // The count comes from TAG if it holds an Integer, else from NUMBER if that does, else
            // 0. For example, TAG true and NUMBER 3 gives 3, and TAG 2 gives 2 whatever NUMBER is.
            final int unread = tag instanceof Integer ? (int) tag : number instanceof Integer ? (int) number : 0;
            holder.setGone(R.id.ivCircle, false);
            // The badge shows only for a count above zero, but its text is set either way.
            holder.setGone(R.id.tvNumber, unread > 0);
            holder.setText(R.id.tvNumber, String.valueOf(unread));
        } else {
            final Object read = entity.getField(CommonOb.MultipleFields.TAG);
            // The dot shows unless TAG is exactly Boolean true, so a missing TAG counts as unread.
            holder.setGone(R.id.ivCircle, !Boolean.TRUE.equals(read));
            holder.setGone(R.id.tvNumber, false);
        }
    }
}
