/*
 * Concrete grid that loads thumbnails with Glide. It sizes a lone image from the loaded drawable's
 * own dimensions. On click it either plays the video cell in full screen with Jzvd or opens a
 * swipeable preview of the whole list at the clicked index.
 */
package com.qualeza.latte.ui.ninegridlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NineGridTestLayout extends NineGridLayout {
    /**
     * An image taller than three times its width is handled as a tall image.
     */
    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(com.qualeza.latte.ui.R.color.ec_gray_d5d5d5);
        Glide.with(getContext()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // 图片加载完成后才能拿到宽高, 在这里设置单张图片的尺寸
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        // For example, with parentWidth 600: a 100x400 image becomes 300x500; a
                        // 400x300 image becomes 400x266; a 200x300 image keeps its aspect at width
                        // 300 and height 300 * 300 / 200 = 450.
                        if (height > width * MAX_W_H_RATIO) {//h:w = 5:3
                            width = parentWidth / 2;
                            height = width * 5 / 3;
                        } else if (height < width) {
                            width = parentWidth * 2 / 3;
                            height = width * 2 / 3;
                        } else {
                            int newWidth = parentWidth / 2;
                            height = (height * newWidth) / width;
                            width = newWidth;
                        }
                        // The drawable is applied here by hand. Returning true tells Glide the
                        // resource is handled, so Glide does not set it on the target itself.
                        imageView.setBackground(drawable);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        setOneImageLayoutParams(imageView, width, height);
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Returning false lets Glide handle the failure in its normal way.
                        return false;
                    }
                })
                .apply(requestOptions).into(imageView);
        // Always returns false, and the base class does not use the result.
        return false;
    }

    @Override
    protected void displayImage(RatioImageView view, int i, String url) {

        // Adds a query suffix to non-empty URLs unless the URL already contains "?vfram", as the
        // video frame URL from setUrlList does.
        GlideApp.with(mContext).load(url + (!TextUtils.isEmpty(url) && !url.contains("?vfram") ? "?imageView2/1/w/350/h/350" : ""))
                .apply(ImageOptionUtils.getNormalOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(view);
    }

    @Override
    protected void onClickImage(int i, String url, ArrayList<String> urlList) {
        // Only the cell at videoIndex opens the video player, and only when a video URL was set.
        // Every other cell opens the image preview.
        if (isVideo && videoIndex == i) {
            Jzvd.startFullscreenDirectly(mContext, JzvdStd.class, videoUrl, "");
        } else {
            showImageBig(i, urlList);
        }
    }

    public void showImageBig(final int position, List<String> list) {
        // The preview starts at the clicked position, with an indicator, a close button and
        // drag-to-close.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setImageList(list)
                .setIndex(position)
                .setShowIndicator(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setShowCloseButton(true)
                .setEnableDragClose(true)
                .start();
    }

}
