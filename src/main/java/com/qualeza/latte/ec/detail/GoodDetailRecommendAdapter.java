/*
 * Fills a recommendation list row from a MultipleItemEntity, setting title, intro and price text
 * and loading the image into the row's image view with the shared normal options. The row layout
 * comes from the id passed to the constructor and must contain the four view ids read in convert.
 */
package com.qualeza.latte.ec.detail;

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

public class GoodDetailRecommendAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public GoodDetailRecommendAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);

        final String image_url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The price is read as a double, so the entity must store a Double under SHOP_PRICE or the
        // unboxing here fails.
        final double price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);

        tvTitle.setText(title);
        tvIntro.setText(text);
        // Appending a double keeps Java's default formatting, so a price of 12.5 shows as 12.5 and
        // a price of 10 shows as 10.0 after the fixed prefix character.
        tvPrice.setText("\uffe5" + price);

        GlideApp.with(mContext)
                .load(image_url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
    }
}
