/*
 * Binds a list of DataBean entries into a banner carousel, one ImageView per page. Each holder
 * comes from the shared banner_image layout. Each bind loads the entry's imageUrl through Glide,
 * sized to the screen width and the banner's own layout height. Binding is skipped once the host
 * activity is gone.
 */
package com.qualeza.latte.ec.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<DataBean, ImageHolder> {
    private Context mContext;
    private Activity mActivity;
    Banner itemBanner;


    public ImageNetAdapter(List<DataBean> datas, Context mContext, Banner itemBanner, Activity act) {
        super(datas);
        this.mContext = mContext;
        this.itemBanner = itemBanner;
        mActivity = act;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The banner_image layout's root must be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        // A missing or finishing activity means no load is started, so the page keeps whatever
        // image it already had.
        if (mActivity == null || mActivity.isFinishing()) return;

        // The image is resized to the app screen width and the banner's current layout height
        // before the banner options are applied.
        GlideApp.with(mContext)
                .load(data.imageUrl)
                .override(ScreenUtils.getAppScreenWidth(), itemBanner.getLayoutParams().height)
                .apply(ImageOptionUtils.bannderOptions())
                .into(holder.imageView);
    }
}
