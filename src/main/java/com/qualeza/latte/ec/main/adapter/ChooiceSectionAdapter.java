/*
 * Draws the filter list from ChooiceBean rows: header rows show their title, and item rows show
 * the category name. An item's selected flag drives both the view's selected state and the text
 * colour. Taps are only registered as child clicks on tvChooice; toggling the flag and refreshing
 * the row is left to the listener set on the adapter.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.main.ChooiceBean;
import com.qualeza.latte.ec.main.ChooiceItemEntity;

import java.util.List;

/**
 * 搜索结果的筛选：标题行和可多选的分类；点击分类交给 OnItemChildClickListener
 */
public class ChooiceSectionAdapter extends BaseSectionQuickAdapter<ChooiceBean, BaseViewHolder> {

    public ChooiceSectionAdapter(int layoutResId, int sectionHeadResId, List<ChooiceBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChooiceBean item) {
        helper.setText(R.id.tvChooiceTitle, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooiceBean item) {
        final ChooiceItemEntity entity = item.t;
        final AppCompatTextView tvChooice = helper.getView(R.id.tvChooice);
        tvChooice.setText(entity.getName());
        tvChooice.setSelected(entity.isSelected());
        tvChooice.setTextColor(ContextCompat.getColor(mContext, entity.isSelected() ? R.color.ec_text_63dbd7 : R.color.ec_text_333333));
        helper.addOnClickListener(R.id.tvChooice);
    }
}
