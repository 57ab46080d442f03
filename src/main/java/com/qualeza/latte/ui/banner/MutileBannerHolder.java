/*
 * Banner page holder whose inflated layout holds both an image view and a video player, and shows
 * one of them per item. Item type 72 shows the player, with a thumbnail and a looping source
 * routed through the configured video cache proxy. Other types show a resized image. Each UpdateUI
 * also replaces an RxBus subscription that mutes or unmutes the player when an "action_voice"
 * event arrives.
 */
package com.qualeza.latte.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jzvd.JZDataSource;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.JzvdStdVolumeAfterFullscreen;
import com.qualeza.latte.util.EmptyUtils;

import java.util.LinkedHashMap;

import io.reactivex.disposables.Disposable;

public class MutileBannerHolder implements Holder<MultipleItemEntity> {
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
    private AppCompatImageView mImageView = null;
    private JzvdStdVolumeAfterFullscreen mJzvdStd = null;
    /**
     * Holds at most one bus subscription per holder; it is replaced on each UpdateUI.
     */
    private Disposable mVoiceDisposable = null;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_good_banner, null);
        mImageView = view.findViewById(R.id.ivImage);
        mJzvdStd = view.findViewById(R.id.videoplayer);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity bannerItem) {
        final String url = bannerItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Item type 72 selects the video branch; every other type goes to the image branch.
        if (bannerItem.getItemType()==72) {
            // The thumbnail is loaded from the video URL with a query suffix appended.
            GlideApp.with(context).load(url+"?vframe/jpg/offset/1")
                    .apply(BANNER_OPTIONS)
                    .into(mJzvdStd.thumbImageView);
            mImageView.setVisibility(View.GONE);
            mJzvdStd.setVisibility(View.VISIBLE);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            if (ConfigKeys.VIDEO_CACHE!=null){
                // Every quality label maps to the same proxy URL, so switching quality in the
                // player does not change the stream.
                HttpProxyCacheServer proxy = (HttpProxyCacheServer) Latte.getConfiguration(ConfigKeys.VIDEO_CACHE);
                String proxyUrl = proxy.getProxyUrl(url);
                linkedHashMap.put("高清",proxyUrl);
                linkedHashMap.put("标清",proxyUrl);
                linkedHashMap.put("普清",proxyUrl);
            }


            JZDataSource jzDataSource = new JZDataSource(linkedHashMap, "");
            jzDataSource.looping = true;
            // Index 2 picks the third key in the map's insertion order; with all three entries
            // equal, it plays the proxied URL.
            jzDataSource.currentUrlIndex = 2;
            mJzvdStd.setUp(jzDataSource, 0);
        } else {
            mJzvdStd.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(url+"?imageView2/1/w/750/h/750").apply(BANNER_OPTIONS).into(mImageView);
        }
        // The earlier subscription is disposed first, so a holder reused for another page does not
        // keep stacking listeners on the bus.
        if (mVoiceDisposable != null && !mVoiceDisposable.isDisposed()) {
            mVoiceDisposable.dispose();
        }
        mVoiceDisposable = RxBus.getDefault().toObservable(MessageEvent.class).subscribe(event -> {
            if ("action_voice".equals(event.getAction())) {
                // The event data must be a Boolean or the cast throws. Its value goes straight to
                // setMute, so true mutes the player.
                boolean isOpenVoiceVideo = (boolean) event.getData();
                mJzvdStd.setMute(isOpenVoiceVideo);
            }
        });

    }

    /**
     * Sets both channels to full volume or to zero, and does nothing while the player has no media
     * interface.
     */
    private void isOpenVoiceVideo(boolean isMute) {
        if (EmptyUtils.isEmpty(mJzvdStd.mediaInterface)) {
            return;
        }
        if (!isMute) {
            mJzvdStd.mediaInterface.setVolume(1, 1);
        } else {
            mJzvdStd.mediaInterface.setVolume(0, 0);
        }
    }
}
