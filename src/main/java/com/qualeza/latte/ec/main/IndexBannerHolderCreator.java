/*
 * Supplies the banner carousel with image holders: the carousel asks createHolder for a holder,
 * calls createView to build a stretched image view, then calls UpdateUI with each item to load its
 * IMAGE_URL through Glide. Every holder writes its Context into the creator's shared mContext, and
 * UpdateUI then uses it to turn the 20pt corner radius into pixels.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 轮播图的ui管理
 */

public class IndexBannerHolderCreator implements CBViewHolderCreator<IndexBannerHolderCreator.IndexImageHolder> {

    /**
     * Set by createView, not by a constructor, so it stays null until the first holder has built
     * its view; all holders of this creator share it.
     */
    private Context mContext = null;

    @Override
    public IndexImageHolder createHolder() {
        return new IndexImageHolder();
    }

    public class IndexImageHolder implements Holder<MultipleItemEntity> {

        private AppCompatImageView mImageView = null;

        @Override
        public View createView(Context context) {
            mContext=context;
            mImageView = new AppCompatImageView(context);
            //设置ImageView拉伸
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }
        private final RequestOptions BANNER_OPTIONS = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop();

        @Override
        public void UpdateUI(Context context, int position, MultipleItemEntity data) {
            final String url = data.getField(CommonOb.MultipleFields.IMAGE_URL);
            // Rounds only the bottom corners, with a radius of 20pt converted to pixels for the
            // current screen and no margin.
            GlideApp.with(context)
                    .load(url)
                    .apply(BANNER_OPTIONS.transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,20F),0, RoundedCornersTransformation.CornerType.BOTTOM)))
                    .into(mImageView);
        }
    }
}
