/*
 * Binds avatar entries into a layout supplied by the caller, which must contain tvPost, ivLine and
 * ivAvatar. Each bind sets the visibility of tvPost and ivLine from the row's layout position and
 * loads a circular avatar through Glide. Position 0 shows tvPost, hides ivLine and loads from
 * IMAGE_URL. Every other row does the reverse and falls back to the IMAGE_BITMAP Drawable when the
 * URL is null or empty.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class TuanAvatarAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * layoutResId goes straight to the base adapter; convert looks up tvPost, ivLine and ivAvatar
     * by id inside it.
     */
    public TuanAvatarAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MultipleItemEntity entity) {
        AppCompatTextView tvPost = holder.getView(R.id.tvPost);
        AppCompatImageView ivLine = holder.getView(R.id.ivLine);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        // Both visibilities are written in each branch, since a recycled holder may carry the
        // opposite state from the position it showed before.
        if (holder.getLayoutPosition() == 0) {
            ivLine.setVisibility(View.GONE);
            tvPost.setVisibility(View.VISIBLE);
            String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            // The same fixed query suffix is appended here and in the later URL branch, so row 0
            // and the other rows request the same variant.
            GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/80/h/80")
                    .apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
        } else {
            ivLine.setVisibility(View.VISIBLE);
            tvPost.setVisibility(View.GONE);
            String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
            if (TextUtils.isEmpty(imageUrl)) {
                Drawable bitmap = entity.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
                GlideApp.with(mContext).load(bitmap).apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
            } else {
                GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/80/h/80")
                        .apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
            }
        }

    }

}
