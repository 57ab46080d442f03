/*
 * Binds each row with a round avatar loaded through GlideApp and three text fields, NAME, TEXT and
 * TIME, taken from the entity as Strings and written unchanged into their views.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class MineMemberAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public MineMemberAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvName = holder.getView(R.id.tvName);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);

        String imgUrl = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String userName = (String) entity.getField(CommonOb.MultipleFields.NAME);
        String status = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        String time = (String) entity.getField(CommonOb.MultipleFields.TIME);

        // A fixed query suffix is appended to the URL, as in the other avatar rows. A null
        // IMAGE_URL becomes the string null plus the suffix rather than a null load.
        GlideApp.with(mContext)
                .load(imgUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivImage);

        tvName.setText(userName);
        tvTime.setText(time);

        // The TEXT field, read into status, fills tvInfo unchanged.
        tvInfo.setText(status);
    }
}
