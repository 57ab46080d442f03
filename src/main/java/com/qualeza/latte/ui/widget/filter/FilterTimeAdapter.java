/*
 * Binds each MultipleItemEntity to the single text cell of the item_filter_time layout, reading
 * the entity's TEXT and STATUS fields. STATUS sets both the view's selected state and its text
 * colour, so any selector drawable in the layout changes together with the colour.
 */
package com.qualeza.latte.ui.widget.filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class FilterTimeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public FilterTimeAdapter(List<MultipleItemEntity> list) {
        super(R.layout.item_filter_time, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView mTvType = (AppCompatTextView) helper.getView(R.id.tvSvip);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // Only a STATUS of exactly 1 counts as selected. A value of 0, 2 or anything else gets the
        // grey unselected style.
        if (status == 1) {
            mTvType.setSelected(true);
            mTvType.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_63dbd7));
        } else {
            mTvType.setSelected(false);
            mTvType.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }
        mTvType.setText(text);

    }
}
