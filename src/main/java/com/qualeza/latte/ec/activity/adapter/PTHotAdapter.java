/*
 * Binds group-buy product entities into a fixed card layout. Each card shows a thumbnail, title,
 * struck-through original price, sale price with a shrunken currency sign, a used count, and a
 * progress bar with a percent label. Tapping the card's go button routes to the goods detail page
 * in group-buy mode with the entity's id. All values come from the entity's field map.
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

import com.alibaba.android.arouter.launcher.ARouter;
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

public class PTHotAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PTHotAdapter(@Nullable List<MultipleItemEntity> data) {
        super(R.layout.item_pt_hot_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView ivImage = (AppCompatImageView)helper.getView(R.id.item_pt_hot_img);
        final AppCompatTextView text = (AppCompatTextView)helper.getView(R.id.item_pt_hot_text);
        final RoundedRectangleProgress progressBar = (RoundedRectangleProgress)helper.getView(R.id.progressBar);
        final AppCompatTextView sales_price = (AppCompatTextView)helper.getView(R.id.tvPrice);
        final AppCompatTextView market_price = (AppCompatTextView)helper.getView(R.id.tvMarketPrice);
        final AppCompatTextView used = (AppCompatTextView)helper.getView(R.id.item_pt_hot_used);

        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.CommonFields.TITLE);
        // These fields are unboxed into int and double, so an entity missing TAG, ID, either price
        // or RATIO throws a NullPointerException while binding.
        final int tag = item.getField(CommonOb.CommonFields.TAG);
        double shop_price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double originalPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final int  id = item.getField(CommonOb.CommonFields.ID);
        final double ratio = item.getField(CommonOb.GoodFields.RATIO);
        // The original price renders as the currency sign plus Java's double text, so 129.0
        // becomes "￥129.0", and the whole string is struck through.
        final String market_price_value = "￥"+String.valueOf(originalPrice);
        SpannableString spannableString = new SpannableString(market_price_value);
        spannableString.setSpan(new StrikethroughSpan(),0,market_price_value.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        market_price.setText(spannableString);
        final String sales_price_value = "￥"+String.valueOf(shop_price);
        SpannableString spannableStringSales = new SpannableString(sales_price_value);
        // Only index 0, the currency sign, is drawn at 60 percent size; in "￥99.5" the digits keep
        // their full size.
        spannableStringSales.setSpan(new RelativeSizeSpan(0.6f),0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sales_price.setText(spannableStringSales);
        // A fixed resize query is appended to the image URL before loading. The result is
        // center-cropped, then rounded on all four corners with a 4 pt radius converted to pixels.
        GlideApp.with(mContext)
                .load(url+"?imageView2/1/w/350/h/350")
                .apply(
                        ImageOptionUtils.getNormalOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext,4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(ivImage);
        // A null or empty title leaves whatever text the view already holds.
        if (EmptyUtils.isNotEmpty(title)){
            text.setText(title);
        }
        // The TAG count fills the placeholder of the pt_used_number format string as text.
        used.setText(String.format(mContext.getResources().getString(R.string.pt_used_number
        ),String.valueOf(tag)));
        helper.getView(R.id.item_pt_hot_go)
                .setOnClickListener(v -> {
                    // The lambda captures this row's id, so the route carries the group id of the
                    // entity most recently bound to this view.
                    ARouter.getInstance()
                            .build("/good/detail")
                            .withBoolean("isPt",true)
                            .withInt("group_id", id)
                            .navigation();
                });
            // The same ratio feeds both the bar and its label; a ratio of 45.5 gives the label
            // "45.5%".
            progressBar.setProgress((float) ratio);
        progressBar.setText(String.valueOf(ratio) + "%");

    }
}
