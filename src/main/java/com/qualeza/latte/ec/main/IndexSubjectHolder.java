/*
 * Binds one product entity into a carousel card. createView inflates the global-shop item layout
 * and caches its image, title, intro and price views in fields. UpdateUI, which the carousel calls
 * after createView, reads the entity's fields and fills the title and intro text.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class IndexSubjectHolder implements Holder<MultipleItemEntity> {

    private AppCompatImageView mImageView = null;
    private AppCompatTextView mTvTitle = null;
    private AppCompatTextView mTvInfo = null;
    private AppCompatTextView mTvPrice = null;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the layout root's own layout parameters from the XML are
        // dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_global_shop, null);
        mTvTitle = view.findViewById(R.id.tvTitle);
        mImageView = view.findViewById(R.id.ivImage);
        mTvInfo = view.findViewById(R.id.tvIntro);
        mTvPrice = view.findViewById(R.id.tvSubPrice);
        return view;
    }

    /**
     * Static, so every holder shares this one options instance.
     */
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity entity) {
        String image_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String text = entity.getField(CommonOb.MultipleFields.TEXT);
        // The cast unboxes the SHOP_PRICE value, so an entity whose price is null throws here
        // before any text is set.
        double shop_price = (double) entity.getField(CommonOb.GoodFields.SHOP_PRICE);
        mTvInfo.setText(text);
        mTvTitle.setText(title);
    }
}
