/*
 * Shows a vertical list of images, one full-width picture per row. Only item type 6 is registered,
 * and it uses the item_image layout. Each bound row loads its IMAGE_URL through Glide into
 * ivImage.
 */
package com.qualeza.latte.ec.detail;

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
 * 竖向的整宽图片列表，类型 6 的每行一张 IMAGE_URL
 */
public class RecyclerImageAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public RecyclerImageAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(6, R.layout.item_image);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        // The URL is cast to String, so IMAGE_URL must hold a String or null. The shared normal
        // image options apply to every load.
        GlideApp.with(mContext)
                .load((String) entity.getField(CommonOb.MultipleFields.IMAGE_URL))
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
    }
}
