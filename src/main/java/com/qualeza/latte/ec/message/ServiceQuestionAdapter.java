/*
 * Fills each list row's tvText from an item's TEXT field and colours it from its ColorFields.VALUE
 * string.
 */
package com.qualeza.latte.ec.message;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import mall.jzwp.live.config.ColorFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class ServiceQuestionAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ServiceQuestionAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        final AppCompatTextView tv = holder.getView(R.id.tvText);
        tv.setText((String) item.getField(CommonOb.MultipleFields.TEXT));
        // Color.parseColor throws IllegalArgumentException when the stored string is not a colour
        // it can parse, such as "#FF0000".
        tv.setTextColor(Color.parseColor((String) item.getField(ColorFields.VALUE)));
    }
}
