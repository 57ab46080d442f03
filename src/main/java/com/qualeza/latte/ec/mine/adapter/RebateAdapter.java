/*
 * Lists rebate records. Each row shows a title, time, detail and amount. A positive amount gets a
 * "+" sign and red text, and zero or negative amounts stay in dark text. PRICE must be stored as a
 * Double because it is unboxed.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class RebateAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public RebateAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvDetail = helper.getView(R.id.tvDetail);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Despite its variable name, this holds the TIME field and fills tvTime.
        String text = item.getField(CommonOb.MultipleFields.TIME);
        String text2 = item.getField(CommonOb.MultipleFields.TEXT);
        double price = item.getField(CommonOb.MultipleFields.PRICE);
        tvType.setText(title);
        tvTime.setText(text);
        tvDetail.setText(text2);
        // For example, 12.5 shows "+12.5" in red, while -3.0 shows "-3.0" and 0 shows "0.0" in
        // dark text.
        if (price > 0.00) {
            // String.valueOf prints the raw double, with no fixed number of decimal places.
            tvMoney.setText("+" + String.valueOf(price));
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            tvMoney.setText(String.valueOf(price));
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        }
    }
}
