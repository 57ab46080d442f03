/*
 * Renders each FilterTimeBean from FilterWidget's preset list into the item_filter_time cell, with
 * timeTypeTitle as the label. The bean's isSelected flag sets the view's selected state and picks
 * the highlight or grey text colour, so callers only flip the flag and refresh the row.
 */
package com.qualeza.latte.ui.widget.filter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.R;

import java.util.List;

public class FilterTimeAdapterV extends BaseQuickAdapter<FilterTimeBean, BaseViewHolder> {


    public FilterTimeAdapterV(List<FilterTimeBean> list) {
        super(R.layout.item_filter_time, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterTimeBean item) {
        AppCompatTextView mTvType = (AppCompatTextView) helper.getView(R.id.tvSvip);
        if (item.isSelected) {
            mTvType.setSelected(true);
            mTvType.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_63dbd7));
        } else {
            mTvType.setSelected(false);
            mTvType.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
        }
        mTvType.setText(item.timeTypeTitle);

    }
}
