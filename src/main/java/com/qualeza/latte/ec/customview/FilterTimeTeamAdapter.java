/*
 * Binds each MultipleItemEntity to one text row of the item_my_team_filter_time layout. The row
 * shows the item's TEXT field, and its tvSvip view is marked selected when the item's STATUS field
 * equals 1, so the layout's selected-state styling highlights the chosen time filter.
 */
package com.qualeza.latte.ec.customview;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class FilterTimeTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public FilterTimeTeamAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_my_team_filter_time,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvText = (AppCompatTextView) helper.getView(R.id.tvSvip);
        String text = item.getField(CommonOb.MultipleFields.TEXT);
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        // Both branches set the state because BaseQuickAdapter reuses view holders. A recycled row
        // would otherwise keep the previous item's selection, and any status other than 1 (for
        // example 0) must clear it.
        if (status==1) {
            tvText.setSelected(true);
        } else {
            tvText.setSelected(false);
        }
        tvText.setText(text);
    }
}
