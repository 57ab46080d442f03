/*
 * Binds each MultipleItemEntity to a card with a main image, an avatar, a nickname and an
 * HTML-formatted text. All values come from the entity's fields, and both images load through
 * Glide with the shared option presets.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;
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

public class CenterImageAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public CenterImageAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView mImageView = (AppCompatImageView) helper.getView(R.id.ivImage);
        final String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(mContext)
                .load(image_url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(mImageView);
        AppCompatImageView mIvAvatar = (AppCompatImageView) helper.getView(R.id.ivAvatar);
        // The avatar URL is read from the BANNERS field, not from an image field.
        final String avatarUrl = entity.getField(CommonOb.MultipleFields.BANNERS);
        // Appends a fixed query suffix to the avatar URL before loading it with the avatar option
        // preset.
        GlideApp.with(mContext)
                .load(avatarUrl+"?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(mIvAvatar);
        AppCompatTextView mTvNickName = (AppCompatTextView) helper.getView(R.id.tvNickName);
        mTvNickName.setText((String) entity.getField(CommonOb.MultipleFields.NAME));
        AppCompatTextView mTvInfo = (AppCompatTextView) helper.getView(R.id.tvInfo);

        final String title = entity.getField(CommonOb.MultipleFields.TEXT);
        // An empty or null TEXT field shows as empty; otherwise the string is parsed as HTML so
        // its tags render as styled text.
        mTvInfo.setText(TextUtils.isEmpty(title)?"":Html.fromHtml(title));
    }
}
