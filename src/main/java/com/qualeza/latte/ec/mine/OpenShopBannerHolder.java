/*
 * Shows one banner page as a single image loaded from a URL. createView builds a bare image view
 * and keeps it in a field. UpdateUI then loads the entity's IMAGE_URL string into that view with
 * Glide, so createView must run first.
 */
package com.qualeza.latte.ec.mine;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class OpenShopBannerHolder implements Holder<MultipleItemEntity> {
    /**
     * Shared by every holder: full disk caching, 15-pixel rounded corners, no fade-in and center
     * cropping.
     */
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(new RoundedCorners(15))
            .dontAnimate()
            .centerCrop();
    private AppCompatImageView mImageView = null;

    @Override
    public View createView(Context context) {
        mImageView = new AppCompatImageView(context);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {
        final String imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(context)
                .load(imageUrl)
                .apply(BANNER_OPTIONS)
                .into(mImageView);
    }
}
