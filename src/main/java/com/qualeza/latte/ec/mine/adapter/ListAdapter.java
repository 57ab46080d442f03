/*
 * Binds ListBean rows to one of three layouts chosen by each bean's item type: a plain arrow row,
 * an arrow row with a coloured value, and a split line.
 */
package com.qualeza.latte.ec.mine.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.ListBean;

import java.util.List;

public class ListAdapter extends BaseMultiItemQuickAdapter<ListBean, BaseViewHolder> {

    public ListAdapter(List<ListBean> data) {
        super(data);

        // The type numbers 20, 23 and 24 must match the item type each ListBean reports, so that
        // it gets the intended layout.
        addItemType(20, R.layout.arrow_item_layout);
        addItemType(23, R.layout.arrow_tag_layout);
        addItemType(24, R.layout.item_discover_split);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        switch (helper.getItemViewType()) {
            case 20:
                helper.setText(R.id.tvTitle, item.getText());
                break;
            case 23:
                helper.setText(R.id.tvTitle, item.getText());
                helper.setText(R.id.tvArrowValue, item.getValue());
                // getColor is passed as a colour value, not as a resource id.
                helper.setTextColor(R.id.tvArrowValue, item.getColor());
                helper.setText(R.id.icon, item.getImageUrl());
                break;
            // Type 24 needs no data, so the split line falls through here unbound.
            default:
                break;
        }
    }
}
