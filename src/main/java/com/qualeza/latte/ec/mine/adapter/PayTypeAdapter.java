/*
 * Lists payment methods as a single-choice list. Each entity's boolean STATUS colours its select
 * icon red when chosen and grey otherwise. Tapping an icon rewrites STATUS across the whole data
 * list and redraws every row.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 支付方式展示
 *
 */
public class PayTypeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public PayTypeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultipleItemEntity item) {
        AppCompatTextView appCompatTextView = helper.getView(R.id.tvName);
        IconTextView iconTextView = helper.getView(R.id.iconSelect);
        String text = item.getField(CommonOb.MultipleFields.NAME);
        // STATUS must be stored as a Boolean, since it is unboxed here.
        boolean status = item.getField(CommonOb.MultipleFields.STATUS);
        appCompatTextView.setText(text);
        if(status){
            iconTextView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        }else{
            iconTextView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }
        iconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // STATUS is read again at click time, because the row may have changed since it
                // was bound.
                boolean tag = item.getField(CommonOb.MultipleFields.STATUS);
                int count = mData.size();
                for (int i = 0; i < count; i++) {
                    MultipleItemEntity entity = mData.get(i);
                    // The tapped row toggles and every other row is cleared, so at most one stays
                    // selected. For example, with rows 0..2 and row 1 chosen, tapping row 1 clears
                    // all rows, while tapping row 2 selects it and clears row 1.
                    if (i == helper.getAdapterPosition()) {
                        if (tag) {
                            entity.setField(CommonOb.MultipleFields.STATUS, false);
                        } else {
                            entity.setField(CommonOb.MultipleFields.STATUS, true);
                        }
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    // Every row is redrawn, so each icon's colour follows its new STATUS.
                    notifyItemChanged(i);
                }

            }
        });
    }
}
