package com.qualeza.latte;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的图片加载引擎：用Glide加载相册、预览中的图片。
 */
public class GlideEngine259 implements ImageEngine {

    private static GlideEngine259 instance;

    private GlideEngine259() {
    }

    public static GlideEngine259 createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine259.class) {
                if (instance == null) {
                    instance = new GlideEngine259();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
