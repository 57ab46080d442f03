/*
 * Fills one banner page with an image, a title and an info text taken from a MultipleItemEntity.
 * The banner calls createView to inflate the page and keep its three views in fields, then
 * UpdateUI with each page's data. UpdateUI writes to those kept views, so createView must run
 * first on the same holder.
 */
package com.qualeza.latte.ec.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

public class MemberCenterDialogHolder implements Holder<MultipleItemEntity> {
    private static final RequestOptions BANNER_OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
    private AppCompatImageView mImageView = null;
    private AppCompatTextView mTvTitle=null;
    private AppCompatTextView mTvInfo=null;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout root's own layout_ attributes are not applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.banner_member_center, null);
        mTvTitle = view.findViewById(R.id.tvTitle);
        mImageView = view.findViewById(R.id.ivTop);
        mTvInfo = view.findViewById(R.id.tvInfo);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {
        // IMAGE_URL is read as an int here and is used as a drawable resource id, not as a web
        // address.
        final int imageUrl = data.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = data.getField(CommonOb.MultipleFields.TITLE);
        final String info = data.getField(CommonOb.MultipleFields.TEXT);

        mImageView.setBackgroundResource(imageUrl);
        mTvInfo.setText(info);
        mTvTitle.setText(title);
    }
}
