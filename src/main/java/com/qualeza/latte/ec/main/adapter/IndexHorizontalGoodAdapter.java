/*
 * Binds one product card per entity in a horizontal list. It reads image, price, title, subtitle
 * and tag from the entity and shows the tag only when present. It loads the image through Glide
 * with the normal options. It then applies the entity's LEFT and RIGHT values, in pt, as the
 * item's side margins.
 */
package com.qualeza.latte.ec.main.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class IndexHorizontalGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public IndexHorizontalGoodAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivIamge = helper.getView(R.id.ivImage);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);

        String image_url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The PRICE field must hold a Double; a missing value fails on unboxing and any other type
        // fails the cast.
        double price = (double) item.getField(CommonOb.IndexFields.PRICE);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = (String) item.getField(CommonOb.IndexFields.SUBTITLE);
        String tag = (String) item.getField(CommonOb.MultipleFields.TAG);


        // A null or empty tag hides the label entirely, so it takes no space; otherwise the label
        // is shown and set.
        if(TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.GONE);
        }else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }

        tvTitle.setText(title);
        tvIntro.setText(subTitle);
        // Plain concatenation of the double, so 12.5 shows as "￥12.5" and 10 as "￥10.0".
        tvPrice.setText("￥"+price);
        GlideApp.with(mContext)
                .load(image_url)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivIamge);

        // LEFT and RIGHT must be present Integers, since they are unboxed straight into int.
        int left = item.getField(CommonOb.MultipleFields.LEFT);
        int right = item.getField(CommonOb.MultipleFields.RIGHT);
        View itemView = helper.getView(R.id.layoutItem);
        // layoutItem must be the row's root, because only a direct RecyclerView child has
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The margins are in pt, converted and truncated to whole pixels.
        layoutParams.leftMargin = (int) Pt2px.pt2px(mContext,left);
        layoutParams.rightMargin = (int) Pt2px.pt2px(mContext,right);
        itemView.setLayoutParams(layoutParams);
    }
}
