/*
 * Draws a vertical logistics timeline from a list of entities. Both types 1 and 2 use
 * item_progress, and convert dispatches to show1 or show2. In both, the row at adapter position 0
 * is styled as the latest step and the others are greyed. Type 1 also shows the name line and
 * swaps icon backgrounds, and it hides the connecting split on the last row. Type 2 hides the name
 * and marks the first row by icon colour and size.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 物流适配器
 *
 */
public class ProgressAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * The constructor is private, so instances come from create, which runs init before any
     * binding.
     */
    private ProgressAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static ProgressAdapter create(List<MultipleItemEntity> data) {
        return new ProgressAdapter(data);
    }


    private void init() {
        // Both types use the same layout and differ only in which binding method handles them.
        addItemType(1, R.layout.item_progress);
        addItemType(2, R.layout.item_progress);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Any other item type is left unbound.
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                show1(helper, item);
                break;
            case 2:
                show2(helper, item);
                break;
            default:
                break;
        }
    }

    private void show1(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        IconTextView iconLocation = helper.getView(R.id.iconLocation);
        View tvSplit = helper.getView(R.id.tvSplit);


        tvTime.setText(time);
        tvTitle.setText(title);
        tvName.setText(name);
        // Position 0 is the newest step, so it gets dark text and the selected icon, while the
        // other rows get grey text and the unselected icon.
        if(helper.getAdapterPosition()==0){
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
            // The icon's text is cleared so that only the background image is visible.
            iconLocation.setText("");
            iconLocation.setBackgroundResource(R.mipmap.icon_shop_cart_select);
        }else{
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
            iconLocation.setBackgroundResource(R.mipmap.icon_shop_cart_not_click);
            iconLocation.setText("");
        }
        tvName.setVisibility(View.VISIBLE);
        // Size minus one is the last row, so with 4 items position 3 hides its split line.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            tvSplit.setVisibility(View.GONE);
        } else {
            tvSplit.setVisibility(View.VISIBLE);
        }
    }

    private void show2(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);

        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        IconTextView iconLocation = helper.getView(R.id.iconLocation);
        View tvSplit = helper.getView(R.id.tvSplit);


        tvTime.setText(time);
        tvTitle.setText(title);
        tvName.setText(name);
        // The name line is removed from the layout for type 2 rows.
        tvName.setVisibility(View.GONE);
        if (helper.getAdapterPosition() == 0) {
            int color = ContextCompat.getColor(mContext, R.color.ec_text_333333);
            tvTitle.setTextColor(color);
            iconLocation.setTextColor(color);
            // TextView.setTextSize(float) uses sp, so the first row's icon is 18sp and the others
            // are 16sp.
            iconLocation.setTextSize(18);
        } else {
            int color = ContextCompat.getColor(mContext, R.color.ec_gray_c2c2c2);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_7A7A7A));
            iconLocation.setTextColor(color);
            iconLocation.setTextSize(16);
        }
    }
}
