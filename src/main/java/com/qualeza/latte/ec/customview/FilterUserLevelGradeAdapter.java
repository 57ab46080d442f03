/*
 * Renders each grade option of a user-level filter into the item_my_team_filter_time row. The TEXT
 * field becomes the label of tvSvip, and a STATUS of exactly 1 marks that view selected so its
 * selector drawable shows the chosen grade.
 */
package com.qualeza.latte.ec.customview;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class FilterUserLevelGradeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public FilterUserLevelGradeAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_my_team_filter_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvText = (AppCompatTextView) helper.getView(R.id.tvSvip);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // Setting false explicitly matters because BaseQuickAdapter recycles holders. A row reused
        // from a selected grade would otherwise stay highlighted for an item whose STATUS is 0 or
        // any other value.
        if (status==1) {
            tvText.setSelected(true);
        } else {
            tvText.setSelected(false);
        }
        tvText.setText(text);
    }
}
