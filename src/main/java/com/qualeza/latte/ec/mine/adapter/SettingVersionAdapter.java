/*
 * Binds a two-type list of version entries. Type 1 inflates a header layout and binds no data.
 * Type 2 fills three text views with an entry's tag, time and text. Both types are registered in
 * the constructor, before any row is bound, so each entity's getItemType() can be matched to a
 * layout.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class SettingVersionAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public SettingVersionAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Codes 1 and 2 must match what the supplied entities return from getItemType() for a row
        // to get the header or item layout.
        addItemType(1, R.layout.item_setting_version_header);
        addItemType(2, R.layout.item_setting_version_item);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (item.getItemType()) {
            // Header rows have nothing to bind, so the layout is shown exactly as inflated.
            case 1:
                break;
            case 2:
                String tag = item.getField(CommonOb.MultipleFields.TAG);
                String time = item.getField(CommonOb.MultipleFields.TIME);
                String text = item.getField(CommonOb.MultipleFields.TEXT);

                final AppCompatTextView tvVersion = helper.getView(R.id.tvVersion);
                final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
                final AppCompatTextView tvText = helper.getView(R.id.tvText);

                tvText.setText(text);
                tvTime.setText(time);
                tvVersion.setText(tag);

                break;
            default:
                break;

        }
    }
}
