/*
 * Shows a row of user avatars using two item types: avatar items load an image, and the
 * more-marker item is shown with its layout alone. Both create overloads end in the private
 * constructor, which registers the type-to-layout mapping before any row is bound. The
 * DataConverter overload calls convert once and builds the adapter from its result.
 */
package com.qualeza.latte.ec.detail;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class GoodDetailUserAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * These type values must match what the data converter assigns to each entity, or the entity
     * has no registered layout.
     */
    static final int ITEM_AVATAR = 1;
    static final int ITEM_AVATAR_MORE = 2;

    private GoodDetailUserAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Item types are registered in the constructor so that every adapter built through either
        // factory has both layouts ready before the first bind.
        init();
    }

    public static GoodDetailUserAdapter create(List<MultipleItemEntity> data) {
        return new GoodDetailUserAdapter(data);
    }

    public static GoodDetailUserAdapter create(DataConverter converter) {
        return new GoodDetailUserAdapter(converter.convert());
    }

    private void init() {
        addItemType(ITEM_AVATAR, R.layout.item_good_detail_user_avatar);
        addItemType(ITEM_AVATAR_MORE, R.layout.item_good_detail_user_avatar_more);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int itemType = entity.getItemType();
        // Only ITEM_AVATAR gets any binding here; ITEM_AVATAR_MORE falls through the switch and
        // shows its layout's static content.
        switch (itemType) {
            case ITEM_AVATAR:
                final AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
                final String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                GlideApp.with(mContext)
                        .load(image_url + "?imageView2/1/w/80/h/80")
                        .apply(ImageOptionUtils.getCircleAvatarOptions())
                        .into(ivAvatar);
                break;
        }
    }
}
