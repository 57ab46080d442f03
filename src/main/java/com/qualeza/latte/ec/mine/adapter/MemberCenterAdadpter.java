/*
 * Binds a product card for each MultipleItemEntity. convert hands every row to showGuessLove,
 * which reads the image, price, title, intro, tag, label list and left and right margin values
 * from the entity's fields, then pushes them into the row's views. The image loads through
 * GlideApp, and the margins come from Pt2px. The label list fills the row's TagFlowLayout through
 * a TagAdapter that is built fresh on each bind and creates one styled text view per label.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MemberCenterAdadpter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    public MemberCenterAdadpter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {

        showGuessLove(holder,item);

    }

    private void showGuessLove(MultipleViewHolder holder, MultipleItemEntity item){
        View viewItem = holder.getView(R.id.layoutItem);
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        TagFlowLayout tagFlowLayout = holder.getView(R.id.tagFlow);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The getField casts are preconditions. SHOP_PRICE must hold a Double, and LEFT and RIGHT
        // must hold an Integer. Unboxing a different boxed type throws ClassCastException, and a
        // null throws NullPointerException.
        double price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        String tileTxt = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String introTxt = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String tag = (String) item.getField(CommonOb.MultipleFields.TAG);
        List<MultipleItemEntity> listLabel = (List<MultipleItemEntity> ) item.getField(CommonOb.GoodFields.LIST_LABLE);
        // Both branches set the visibility, so a recycled row whose previous item had a tag hides
        // it again when the new tag is null or empty.
        if (TextUtils.isEmpty(tag)){
            tvTag.setVisibility(View.GONE);
        }else{
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        }
        tvTitle.setText(tileTxt);
        tvIntro.setText(introTxt);
        // A double concatenates in Java's default form, so 25 shows as ￥25.0 and 19.9 shows as
        // ￥19.9.
        tvPrice.setText("￥"+price);
        GlideApp.with(mContext)
                .load(imageUrl)
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);


        // The cast holds only while layoutItem carries RecyclerView.LayoutParams. The existing
        // params are edited in place and set back, so the view is laid out again with the new
        // margins.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewItem.getLayoutParams();
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        // The pt2px result is cast to int, which drops any fraction, so a result of 12.7 gives a
        // 12 pixel margin.
        layoutParams.leftMargin = (int) Pt2px.pt2px(mContext, left);
        layoutParams.rightMargin = (int) Pt2px.pt2px(mContext, right);
        viewItem.setLayoutParams(layoutParams);
        // A new TagAdapter replaces the old one on every bind, so labels from a recycled row never
        // carry over.
        tagFlowLayout.setAdapter(new TagAdapter<MultipleItemEntity>(listLabel) {

            @Override
            public View getView(FlowLayout parent, int position, MultipleItemEntity item) {
                AppCompatTextView tv = new AppCompatTextView(mContext);
                tv.setText((String) item.getField(CommonOb.MultipleFields.NAME));
                tv.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                // Text size 12 is in scaled pixels. The corner radius, padding and right margin
                // below are raw pixel values and are not passed through Pt2px like the row
                // margins.
                tv.setTextSize(12);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(mContext, R.color.ec_bg_index_tag));
                drawable.setCornerRadius(5);
                tv.setBackgroundDrawable(drawable);
                tv.setPadding(8, 5, 8, 5);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(layoutParams);
                margin.rightMargin = 10;
                tv.setLayoutParams(margin);
                return tv;
            }
        });
    }
}
