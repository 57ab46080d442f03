/*
 * A BaseQuickAdapter that binds each MultipleItemEntity to one image. The row layout passed in
 * must hold ivImage, and each item's IMAGE_URL field is loaded into it with GlideApp.
 */
package com.qualeza.latte.ec.widget;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 确认弹窗里的商品图片（IMAGE_URL）横向列表
 */
public class ReconfirmSurePicAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ReconfirmSurePicAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        // The field is cast to String, so it must hold a string URL. Glide uses the mContext
        // supplied by the base adapter and the shared normal options.
        GlideApp.with(mContext)
                .load((String) item.getField(CommonOb.MultipleFields.IMAGE_URL))
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
    }
}
