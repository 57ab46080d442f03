/*
 * Shows one video, or an empty-state panel when no video address is given. newInstance stores the
 * address in the arguments under "data", and onBindView reads it back and switches between the
 * empty and video layouts. In the video case it loads a thumbnail and gives the player a data
 * source whose entries all point at a local caching-proxy address for the video.
 */
package com.qualeza.latte.ec.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.LinkedHashMap;

public class ShareVideoFragment extends BaseFragment {

    @BindView(R2.id.videoPlayer)
    JzvdStd mVideoPlayer;


    @BindView(R2.id.tvText)
    AppCompatTextView mTvText;

    @BindView(R2.id.layoutVideo)
    LinearLayoutCompat mLayoutVideo;


    @BindView(R2.id.layoutEmpty)
    View mLayoutEmpty;

    /**
     * Kept as a non-null string, because onBindView replaces a null or empty argument with "".
     */
    private String videoUrl = "";

    @Override
    public Object setLayout() {
        return R.layout.frag_share_video;
    }

    public static ShareVideoFragment newInstance(String data) {
        ShareVideoFragment shareThumbFragment = new ShareVideoFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        shareThumbFragment.setArguments(args);
        return shareThumbFragment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments() is non-null only when the fragment was created through newInstance or
        // given arguments some other way. TextUtils.isEmpty then treats both a missing key and ""
        // as no video.
        videoUrl = getArguments().getString("data");
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "";
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutVideo.setVisibility(View.GONE);

            mTvText.setText("暂无视频");
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutVideo.setVisibility(View.VISIBLE);

            GlideApp.with(mContext).load(videoUrl).
                    apply(ImageOptionUtils.getNormalOptions()).
                    into(mVideoPlayer.thumbImageView);

            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The proxy comes from the VIDEO_CACHE entry of the Latte configuration, so that entry
            // must hold an HttpProxyCacheServer before this fragment binds.
            String proxyUrl = Latte.<HttpProxyCacheServer>getConfiguration(ConfigKeys.VIDEO_CACHE).getProxyUrl(videoUrl);
            map.put("高清", proxyUrl);
            map.put("标清", proxyUrl);
            map.put("普清", proxyUrl);
            JZDataSource jzDataSource = new JZDataSource(map, "");
            jzDataSource.looping = false;
            // All three keys map to the same proxy address, so index 2 only picks the third entry
            // in the LinkedHashMap's insertion order. The label changes, but the stream does not.
            jzDataSource.currentUrlIndex = 2;
            mVideoPlayer.setUp(jzDataSource, 0);

        }
    }
}
