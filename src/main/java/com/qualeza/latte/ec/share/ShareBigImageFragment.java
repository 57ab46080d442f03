/*
 * Shows one long image whose URL arrives in the fragment arguments under the key "data", set by
 * newInstance. onBindView chooses between two layouts. An empty or null URL hides the content and
 * shows the empty layout with a message. Otherwise it shows a loading indicator and starts a Glide
 * load whose success and failure callbacks both stop that indicator. Tapping the loaded image
 * opens it full screen through ImagePreview; the view fields are filled by the ButterKnife binding
 * before onBindView runs.
 */
package com.qualeza.latte.ec.share;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareBigImageFragment extends BaseFragment {


    @BindView(R2.id.imageView)
    AppCompatImageView mImageView;
    @BindView(R2.id.layoutShareContent)
    LinearLayoutCompat mLayoutShareContent;
    @BindView(R2.id.layoutEmpty)
    LinearLayoutCompat mLayoutEmpty;
    @BindView(R2.id.tvText)
    AppCompatTextView mTvText;

    /**
     * Starts as an empty string and is overwritten from the arguments in onBindView; onImageClick
     * previews whatever value it holds at tap time.
     */
    private String imageUrl = "";

    @OnClick(R2.id.imageView)
    void onImageClick() {
        showImageBig(imageUrl, mImageView);
    }


    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image;
    }

    /**
     * The "data" key must match the one read in onBindView, and creating the fragment any other
     * way leaves no arguments to read.
     */
    public static ShareBigImageFragment newInstance(String imageUrl) {
        ShareBigImageFragment fragment = new ShareBigImageFragment();
        Bundle args = new Bundle();
        args.putString("data", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("data");
        // TextUtils.isEmpty is true for both null and "", so a missing key also leads to the empty
        // layout.
        if (TextUtils.isEmpty(imageUrl)) {
            mLayoutShareContent.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mTvText.setText("暂无长图");
        } else {
            mLayoutShareContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);

            // 348pt converted to pixels is passed to override(int), which gives the decoded image
            // that same width and height.
            int height = AutoSizeUtils.pt2px(mContext, 348);
            // The indicator is shown before the request starts and is stopped in both listener
            // callbacks, so it closes whether the load succeeds or fails.
            LatteLoader.newInstace().showLoading(mContext);
            GlideApp.with(mContext).load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.core_icon_default).override(height)
                            .transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 10))))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LatteLoader.newInstace().stopLoading();
                            // Returning false lets Glide carry on with its normal handling of the
                            // result, including setting the drawable or error state on mImageView.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            LatteLoader.newInstace().stopLoading();
                            return false;
                        }
                    }).into(mImageView);

        }
    }

    /**
     * Opens a single-image preview that always loads the full original image, hides the page
     * indicator, and enables a close button and drag-to-close.
     */
    public void showImageBig(String url, View view) {
        ImagePreview.getInstance().setContext(mContext).setImage(url).setShowIndicator(false).setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin).setShowCloseButton(true).setEnableDragClose(true).start();

    }

}
