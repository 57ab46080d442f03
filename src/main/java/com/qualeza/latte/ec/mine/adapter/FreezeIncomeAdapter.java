/*
 * Fills one row per MultipleItemEntity with an income record: a round avatar, a title, the order
 * number, the person who placed the order, the receiver and the amount. Each text except the title
 * gets a fixed Chinese label or sign in front.
 */
package com.qualeza.latte.ec.mine.adapter;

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

public class FreezeIncomeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public FreezeIncomeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvOrderSn = helper.getView(R.id.tvOrderSn);
        AppCompatTextView tvReceiveName = helper.getView(R.id.tvReceiveName);
        AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView tvOrderName = helper.getView(R.id.tvOrderName);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);

        String imageUlr = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Keys carry other meanings in this list: NAME holds the orderer, TEXT the receiver, TAG
        // the order number, and PRICE is read as a String, not a number.
        String orderName = item.getField(CommonOb.MultipleFields.NAME);
        String receiveName = item.getField(CommonOb.MultipleFields.TEXT);
        String orderSn = item.getField(CommonOb.MultipleFields.TAG);
        String money = item.getField(CommonOb.MultipleFields.PRICE);

        // A fixed 80 by 80 resize query is appended to the URL, so the stored URL must not already
        // carry a query string, or the request would hold two question marks.
        GlideApp.with(mContext).load(imageUlr+"?imageView2/1/w/80/h/80").apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivAvatar);
        tvOrderSn.setText("订单号："+orderSn);
        // The amount is shown as given with a plus sign in front, so "12.50" becomes "+12.50"; no
        // number formatting happens here.
        tvMoney.setText("+"+money);
        tvOrderName.setText("下单人:"+orderName);
        tvTitle.setText(title);
        tvReceiveName.setText("收货人："+receiveName);
    }
}
