/*
 * Binds upcoming group-buy product entities into a card with a thumbnail, title, start time,
 * limited quantity, sale price and struck-through original price. It reads the same entity fields
 * as the hot list plus TIME. No click handling is attached to these cards.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.widget.RoundedRectangleProgress;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PTPreAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PTPreAdapter(@Nullable List<MultipleItemEntity> data) {
        super(R.layout.item_pt_pre_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivImage = (AppCompatImageView)helper.getView(R.id.item_pt_hot_img);
        final AppCompatTextView text = (AppCompatTextView)helper.getView(R.id.item_pt_hot_text);
        final RoundedRectangleProgress progressBar = (RoundedRectangleProgress)helper.getView(R.id.progressBar);
        final AppCompatTextView sales_price = (AppCompatTextView)helper.getView(R.id.tvPrice);
        final AppCompatTextView market_price = (AppCompatTextView)helper.getView(R.id.tvMarketPrice);
        final AppCompatTextView at_time = (AppCompatTextView)helper.getView(R.id.item_pt_hot_time);
        final AppCompatTextView used = (AppCompatTextView)helper.getView(R.id.item_pt_hot_used);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String preTitle = item.getField(CommonOb.CommonFields.TITLE);
        final double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double originalPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final int  id = item.getField(CommonOb.CommonFields.ID);
        // The quantity comes from GoodFields.TAG rather than CommonFields.TAG. Unboxing these
        // fields into primitives throws if any of them is absent.
        final int usedsec = item.getField(CommonOb.GoodFields.TAG);
        final String atTime = item.getField(CommonOb.MultipleFields.TIME);
        // The count and the start time are wrapped in fixed Chinese text; a null TIME prints as
        // "null" before the suffix.
        used.setText("限量"+usedsec+"件");
        at_time.setText(atTime+"开始");
        final String sales_price_value = "￥"+String.valueOf(shop_price);
        SpannableString spannableStringSales = new SpannableString(sales_price_value);
        // As with the hot list, only the leading currency sign shrinks to 60 percent, for example
        // in "￥59.0".
        spannableStringSales.setSpan(new RelativeSizeSpan(0.6f),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sales_price.setText(spannableStringSales);
        final String market_price_value = "￥"+String.valueOf(originalPrice);
        SpannableString spannableString = new SpannableString(market_price_value);
        // The strikethrough covers the full original price string, currency sign included.
        spannableString.setSpan(new StrikethroughSpan(),0,market_price_value.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        market_price.setText(spannableString);
        // Thumbnail handling is the same: a fixed resize query on the URL, a center crop, then 4
        // pt rounded corners on all sides.
        GlideApp.with(mContext)
                .load(url+"?imageView2/1/w/350/h/350")
                .apply(
                        ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivImage);
        // A null or empty title leaves the view's current text unchanged.
        if (EmptyUtils.isNotEmpty(preTitle)){
            text.setText(preTitle);
        }

    }
}
