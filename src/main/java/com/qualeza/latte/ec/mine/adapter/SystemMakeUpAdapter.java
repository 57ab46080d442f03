/*
 * Binds one row per record entity with a type name, a status, an amount suffixed with the yuan
 * sign, and a second line. That line shows either an order number or a creation time, depending on
 * the entity's TAG code.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class SystemMakeUpAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public SystemMakeUpAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView tvTypeName = helper.getView(R.id.tvTypeName);
        final AppCompatTextView tvMoney = helper.getView(R.id.tvMoney);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);

        final AppCompatTextView tvStatusName = helper.getView(R.id.tvStatusName);

        // The status color is reset to grey on every bind and does not vary with the status text.
        tvStatusName.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_999999));

        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String status = item.getField(CommonOb.MultipleFields.STATUS);
        final String price = item.getField(CommonOb.MultipleFields.PRICE);
        final String createTime = item.getField(CommonOb.MultipleFields.TIME);
        // Unlike the string fields around it, TAG is read as an int, so entities must store an
        // Integer under that key.
        final int type = item.getField(CommonOb.MultipleFields.TAG);


        // Code 33 swaps the time for TEXT behind the order-number label, so TEXT "A1001" shows as
        // "订单号：A1001". Any other code shows TIME.
        if (type==33){
            tvTime.setText("订单号："+text);
        }else {
            tvTime.setText(createTime);
        }

        tvTypeName.setText(title);
        tvStatusName.setText(status);
        // PRICE is already a string and is not reformatted, so "9.90" displays as "9.90元".
        tvMoney.setText(price+"元");
    }
}
