/*
 * Binds the items of a subject banner strip. Type 3 shows a product image with rounded corners,
 * its title and price, and type 97 inflates a "more" layout with no data bound.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexSubjectItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public IndexSubjectItemAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // These codes must match the cases in convert; an item type not registered here has no
        // layout.
        addItemType(3, R.layout.item_index_subject_banner_item);
        addItemType(97, R.layout.item_index_subject_banner_item_more);
    }


    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {

        // Dispatch uses the entity's own item type rather than the holder's view type.
        int sorCode = entity.getItemType();
        switch (sorCode) {
            case 3:
                String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                String title = entity.getField(CommonOb.MultipleFields.TITLE);
                // PRICE must be present, because unboxing a null Double throws.
                double price = entity.getField(CommonOb.MultipleFields.PRICE);
                AppCompatImageView imageView = holder.getView(R.id.ivImage);
                AppCompatTextView textView = holder.getView(R.id.tvTitle);
                AppCompatTextView tvPerc = holder.getView(R.id.tvPrice);
                holder.getView(R.id.layoutItem);
                // Adds a resize query with width and height 350 to the URL before loading, then
                // rounds the corners by 5pt converted to pixels.
                GlideApp.with(mContext).load(imageUrl + "?imageView2/1/w/" + 350 + "/h/" + 350)
                        .apply(ImageOptionUtils.getNormalOptions()
                                .transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 5))))
                        .into(imageView);
                textView.setText(title);
                // The price is concatenated as a raw Double with no money formatting, so 12.5
                // shows ￥12.5 and 12 shows ￥12.0.
                tvPerc.setText("￥" + price);
                break;
            // The more tile needs no data; only the layout is shown.
            case 97:
                holder.getView(R.id.layoutItem);
                break;
        }


    }
}
