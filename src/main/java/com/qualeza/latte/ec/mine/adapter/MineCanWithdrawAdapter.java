/*
 * Fills each row with four String fields of a MultipleItemEntity (title, status, time and price),
 * writing each straight into the text view looked up by id in the constructor's layout.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class MineCanWithdrawAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public MineCanWithdrawAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvTypeName = holder.getView(R.id.tvTypeName);
        AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvStatusName = holder.getView(R.id.tvStatusName);

        String name = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String statusName = (String) item.getField(CommonOb.MultipleFields.STATUS);
        // PRICE must already be a String here; a number stored in that field throws
        // ClassCastException.
        String price = (String) item.getField(CommonOb.MultipleFields.PRICE);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);


        tvTypeName.setText(name);
        tvStatusName.setText(statusName);
        tvTime.setText(time);
        // The amount is shown as given with 元 appended. For example, 35.50 shows as 35.50元, and a
        // null price shows as null元.
        tvMoney.setText(price+"元");
    }
}
