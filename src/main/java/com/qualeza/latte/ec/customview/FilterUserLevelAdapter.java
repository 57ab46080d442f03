/*
 * Fills each row of item_my_team_filter_time for a user-level filter list. It writes the item's
 * TEXT field into tvSvip and sets the selected state when STATUS is 1, leaving the highlight look
 * to the layout's selector.
 */
package com.qualeza.latte.ec.customview;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class FilterUserLevelAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public FilterUserLevelAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_my_team_filter_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvText = (AppCompatTextView) helper.getView(R.id.tvSvip);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // Selection is written on every bind, not only when it turns on, because rows are
        // recycled. Any STATUS other than 1, such as 0 or 2, shows the option unselected.
        if (status==1) {
            tvText.setSelected(true);
        } else {
            tvText.setSelected(false);
        }
        tvText.setText(text);
    }
}
