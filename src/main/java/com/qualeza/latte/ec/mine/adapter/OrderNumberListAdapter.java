/*
 * Shows a list of orders with the buyer's round avatar, buyer name, order number and a receiver
 * line. The row layout is supplied by the caller and must contain the five view ids read in
 * convert. The price view is hidden on every bind.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class OrderNumberListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public OrderNumberListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView imgAvatar = helper.getView(R.id.ivAvatar);
        final AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        final AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        final AppCompatTextView tvGetPeople = helper.getView(R.id.tvGetPeople);
        String avatar = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // circleCrop on top of the normal options makes the avatar round.
        GlideApp.with(mContext).load(avatar).apply(ImageOptionUtils.getNormalOptions().circleCrop()).into(imgAvatar);
        String name = item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = item.getField(CommonOb.MultipleFields.TEXT);
        String price = item.getField(CommonOb.MultipleFields.NAME);
        // STATUS is read as a String here and supplies the text after 收货人, with NAME in brackets,
        // so STATUS "A" and NAME "B" show 收货人：A[B].
        String status = item.getField(CommonOb.MultipleFields.STATUS);
        tvTitle.setText("下单人：" + name);
        tvOrderNumber.setText("订单号：" + orderNumber);
        tvGetPeople.setText("收货人：" + status + "[" + price + "]");
        //去除价格展示
        tvPrice.setVisibility(View.GONE);
    }
}
