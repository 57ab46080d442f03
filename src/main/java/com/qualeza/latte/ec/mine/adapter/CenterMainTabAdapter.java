/*
 * Binds one tab cell from two fields: the label comes from NAME, and the icon is a drawable
 * resource id stored as an int in IMAGE_URL.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class CenterMainTabAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public CenterMainTabAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView appCompatImageView = helper.getView(R.id.ivImage);
        AppCompatTextView textView = helper.getView(R.id.tvText);
        // IMAGE_URL holds a resource id here, and it is applied as the view's background, not its
        // image source.
        int id = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        textView.setText(name);
        appCompatImageView.setBackgroundResource(id);
    }
}
