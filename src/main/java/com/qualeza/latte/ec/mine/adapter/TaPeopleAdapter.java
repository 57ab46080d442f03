/*
 * Binds member rows with a circular avatar, the member's name, a line built from the creation
 * time, and TEXT shown on the ear icon. Share-icon taps go to the adapter's item-child click
 * callback, so the hosting screen decides what they do.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class TaPeopleAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public TaPeopleAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        final AppCompatTextView tvName = helper.getView(R.id.tvName);
        final AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        final IconTextView iconEar = helper.getView(R.id.iconEar);
        final IconTextView iconShare = helper.getView(R.id.iconShare);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String status = item.getField(CommonOb.MultipleFields.STATUS);
        final String name = item.getField(CommonOb.MultipleFields.NAME);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String createTime = item.getField(CommonOb.MultipleFields.TIME);
        final String level = item.getField(CommonOb.MultipleFields.TAG);

        // A fixed query suffix carrying 80 by 80 dimensions is appended to the stored URL before
        // loading, and the result is shaped by the circular avatar options.
        String url = imageUrl + "?imageView2/1/w/80/h/80";

        GlideApp.with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);

        tvName.setText(name);
        // The time string is followed directly by the registration label with no separator. The
        // initial capacity of 16 only sizes the builder, which grows if the time is longer.
        tvInfo.setText(new StringBuilder(16).append(createTime).append("注册"));
        iconEar.setText(text);

        // No handler is attached here; registering the id routes taps to whatever item-child
        // listener the host installs.
        helper.addOnClickListener(R.id.iconShare);

    }
}
