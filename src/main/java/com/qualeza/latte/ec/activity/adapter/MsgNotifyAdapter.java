/*
 * Fills each notification row with the model's name in the top text view and its description in
 * the bottom one.
 */
package com.qualeza.latte.ec.activity.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.MsgNotifyModel;

import java.util.List;

public class MsgNotifyAdapter extends BaseQuickAdapter<MsgNotifyModel, BaseViewHolder> {

    /**
     * The layout id comes from the caller and must contain tv_name_top and tv_name_bottom.
     */
    public MsgNotifyAdapter(int layoutResId, @Nullable List<MsgNotifyModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgNotifyModel item) {
        helper.setText(R.id.tv_name_top,item.getName());
        helper.setText(R.id.tv_name_bottom,item.getDesc());
    }
}
