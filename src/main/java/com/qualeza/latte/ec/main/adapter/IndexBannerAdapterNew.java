/*
 * Feeds DataBean entries into a banner as full-size ImageViews built in code rather than inflated.
 * Each bind loads the entry's imageUrl through Glide with the shared banner options. The Glide
 * request is scoped to the holder's own view.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class IndexBannerAdapterNew extends BannerAdapter<DataBean, IndexBannerAdapterNew.BannerViewHolder> {
    private Context mContext;

    public IndexBannerAdapterNew(List<DataBean> datas,Context mContext) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.mContext = mContext;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built directly, so no layout resource is needed; its size comes only from
        // the params set below.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }
    @Override
    public void onBindView(BannerViewHolder holder, DataBean data, int position, int size) {
        // Using the item view as the Glide scope ties the request to that view rather than to the
        // stored context.
        GlideApp.with(holder.itemView)
                .load(data.imageUrl)
                .apply(ImageOptionUtils.bannderOptions())
                .into(holder.imageView);
    }
}
