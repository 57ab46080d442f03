/*
 * Binds a list of entities to one layout, whose id the caller supplies, showing each entity's name
 * beside a circle-cropped image.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class SortSecondAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public SortSecondAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        // The supplied layout must contain ivImage and tvText views, because both are looked up by
        // id for every row.
        final AppCompatImageView ivImage=holder.getView(R.id.ivImage);
        final AppCompatTextView tvText=holder.getView(R.id.tvText);
        final String imageUrl =entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String text =entity.getField(CommonOb.MultipleFields.NAME);


        // Unlike the other category adapters, this one loads the URL exactly as stored, with no
        // size suffix, and adds the circle crop on top of the normal options.
        GlideApp.with(mContext)
                .load(imageUrl )
                .apply(ImageOptionUtils.getNormalOptions()
                        .transform(new CircleCrop()))
                .into(ivImage);
        tvText.setText(text);
    }

}
