/*
 * Binds a list of member avatar rows from MultipleItemEntity data, with two registered item types:
 * avatar rows and split rows. For avatar rows, convert reads NAME, IMAGE_URL and, when needed,
 * IMAGE_BITMAP from the entity, loads a circular avatar through Glide and fills the nickname. The
 * row at layout position 0 is handled apart from the rest: it shows the tvPost label and loads its
 * avatar from the URL with no Drawable fallback.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TuanAllMemberAvatarAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TuanAllMemberAvatarAdapter(List<MultipleItemEntity> list) {
        super(list);
        init();
    }

    private void init() {
        // Type 998 maps to the avatar layout and type 10 to a split layout; convert binds nothing
        // for type 10, so split rows show their layout as inflated.
        addItemType(998, R.layout.item_tuan_all_member_avatar);
        addItemType(10, R.layout.item_split_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        final int itemType = entity.getItemType();
        if (itemType == 998) {
            AppCompatTextView tvPost = holder.getView(R.id.tvPost);
            AppCompatTextView tvNickName = holder.getView(R.id.tvNickName);
            AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
            String name = entity.getField(CommonOb.MultipleFields.NAME);
            // tvPost visibility is written in both branches because holders are recycled; a holder
            // bound at position 0 and reused lower down would otherwise keep tvPost visible.
            if (holder.getLayoutPosition() == 0) {
                tvPost.setVisibility(View.VISIBLE);
                String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                // A fixed query suffix is appended to the URL here and in the later URL branch, so
                // both paths request the same variant of the image.
                GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/80/h/80")
                        .apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
            } else {
                tvPost.setVisibility(View.GONE);
                String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                // TextUtils.isEmpty treats null and "" alike, so either one switches the load to
                // the Drawable stored under IMAGE_BITMAP.
                if (TextUtils.isEmpty(imageUrl)) {
                    Drawable bitmap = entity.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
                    GlideApp.with(mContext).load(bitmap).apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
                } else {
                    GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/80/h/80")
                            .apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
                }
            }
            // A null or empty name is written as a single space; the text is set on every bind so
            // a recycled holder drops the previous row's nickname.
            tvNickName.setText(TextUtils.isEmpty(name) ? " " : name);
        }

    }

}
