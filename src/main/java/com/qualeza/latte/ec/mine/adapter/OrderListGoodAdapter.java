/*
 * Binds each good of one order into a fixed row layout, and serves as the nested list inside
 * OrderListAdapter's order rows. Each row shows title, spec text, quantity prefixed with x, a ¥
 * price formatted by MoneyCaculateUtils, and a rounded thumbnail.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.cart.OrderSureFields;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class OrderListGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderListGoodAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_order_list_mine_show, data);
    }

    /**
     * Quantity and price are unboxed from OrderSureFields keys, so each entity needs an int and a
     * double stored there; a missing value throws.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        final AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        final AppCompatTextView tvNumber = holder.getView(R.id.tvNumber);
        final AppCompatTextView tvIntro = holder.getView(R.id.tvIntro);
        final AppCompatTextView tvPrice = holder.getView(R.id.tvPrice);
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        final String title = entity.getField(CommonOb.MultipleFields.TITLE);
        final String items = entity.getField(CommonOb.MultipleFields.TEXT);
        final int quantity = entity.getField(OrderSureFields.NUMBER);
        final double price = entity.getField(OrderSureFields.PRICE);
        final String thumb = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        tvIntro.setText(items);
        tvNumber.setText("x" + quantity);
        tvTitle.setText(title);
        tvPrice.setText(new StringBuilder(16).append("￥").append(MoneyCaculateUtils.transFormatMoney(price)));
        // The same size query suffix as OrderListAdapter's good row is appended, but the image
        // uses rounded options with a 5 dp radius converted to pixels for the current screen.
        GlideApp.with(mContext).load(thumb + "?imageView2/1/w/160/h/160").apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.dp2px(mContext, 5))).into(ivImage);
    }
}
