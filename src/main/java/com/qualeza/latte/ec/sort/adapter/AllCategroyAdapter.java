/*
 * Binds a mixed list of category rows to three layouts, picked by each entity's item type: type 1
 * shows a title text, type 3 shows a name beside a circular image, and type 10 is a separator
 * layout with nothing to fill in. Instances come only from the static factories, which either take
 * a ready list or call a DataConverter's convert once to build it.
 */
package com.qualeza.latte.ec.sort.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 全部分类
 */
public class AllCategroyAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Private, so every instance goes through create; item types are registered right after super,
     * before any row can be bound.
     */
    private AllCategroyAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static AllCategroyAdapter create(List<MultipleItemEntity> data) {
        return new AllCategroyAdapter(data);
    }

    public static AllCategroyAdapter create(DataConverter converter) {
        return new AllCategroyAdapter(converter.convert());
    }

    private void init() {
        // Each code maps an entity's item type to a layout, so an entity whose type is not
        // registered here has no layout to inflate.
        addItemType(1, R.layout.item_all_category_title);
        addItemType(10, R.layout.item_split);
        addItemType(3, R.layout.item_sort_common_categroy_layout);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        final int type = holder.getItemViewType();
        // Type 10 has no case because the split layout carries no data; any other unmatched type
        // is left exactly as inflated.
        switch (type) {
            case 1:
                showTitle(holder, entity);
                break;
            case 3:
                showTextImage(holder, entity);
                break;
        }

    }

    private void showTextImage(final MultipleViewHolder holder, final MultipleItemEntity item) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final AppCompatTextView tvText = holder.getView(R.id.tvText);
        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String text = item.getField(CommonOb.MultipleFields.NAME);
        tvText.setText(text);

        // The fixed suffix is concatenated directly, so a URL that already carries a query string
        // ends up with a second '?'.
        GlideApp.with(mContext)
                .load(imageUrl + "?imageView2/1/w/80/h/80")
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivImage);

    }

    private void showTitle(MultipleViewHolder holder, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setText(title);
    }

}
