/*
 * Implements PictureSelector's ImageEngine with Glide, and createGlideEngine hands every caller
 * the same instance. Each load method starts an asynchronous Glide request tied to the given
 * Context; the methods differ only in decode mode and cropping. The two preview overloads pick the
 * SubsamplingScaleImageView or the plain ImageView by whether the former is visible. The long view
 * is fed through a Bitmap target instead of receiving the image directly.
 */
package com.qualeza.latte;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的图片加载引擎：用Glide加载相册、预览中的图片。
 */
public class GlideEngine259 implements ImageEngine {

    private static GlideEngine259 instance;

    private GlideEngine259() {
    }

    public static GlideEngine259 createGlideEngine() {
        // The first check skips the lock once the engine exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an engine.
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
        // A SubsamplingScaleImageView that is null or not VISIBLE falls back to the plain
        // ImageView path, so the caller's visibility setting decides which view gets the picture.
        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
            loadLongImage(context, url, longImageView);
        } else {
            loadImage(context, url, imageView);
        }
        if (callback != null) {
            // onHideLoading runs as soon as the request has been started, without waiting for
            // Glide to finish decoding.
            callback.onHideLoading();
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
            loadLongImage(context, url, longImageView);
        } else {
            loadImage(context, url, imageView);
        }
    }

    private void loadLongImage(Context context, String url, final SubsamplingScaleImageView longImageView) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                longImageView.setImage(ImageSource.cachedBitmap(resource));
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes an animated GIF show only its first frame, cropped to fill the folder
        // cover.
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
