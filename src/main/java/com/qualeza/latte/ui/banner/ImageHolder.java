/*
 * Banner page holder that creates a bare image view and fills it with Glide. The banner item is
 * loaded as a URL when it starts with "http", otherwise as a drawable resource id written as text.
 */
package com.qualeza.latte.ui.banner;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.image.GlideApp;

public class ImageHolder implements Holder<String> {
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
    private AppCompatImageView mImageView = null;

    @Override
    public View createView(Context context) {
        // UpdateUI loads into the view stored here, so createView must run before it.
        mImageView = new AppCompatImageView(context);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String bannerItem) {
        // The "http" prefix also matches https. Any other string must parse as an int, or
        // Integer.valueOf throws NumberFormatException.
        if (bannerItem.startsWith("http")) {
            GlideApp.with(context).load(bannerItem).apply(BANNER_OPTIONS).into(mImageView);
        } else {
            GlideApp.with(context).load(Integer.valueOf(bannerItem)).apply(BANNER_OPTIONS).into(mImageView);
        }

    }
}
