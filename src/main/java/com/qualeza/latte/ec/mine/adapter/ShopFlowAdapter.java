/*
 * Fills one row per ShopFlowTopModel with a period label and three traffic figures (pv, uv and
 * goods scanned), using the row layout id the caller supplies.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.bean.ShopFlowTopModel;

import java.util.List;

public class ShopFlowAdapter extends BaseQuickAdapter<ShopFlowTopModel, BaseViewHolder> {
    public ShopFlowAdapter(int layoutResId, @Nullable List<ShopFlowTopModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopFlowTopModel item) {
        // The calls are chained because each setText returns the same holder, and each value goes
        // into its own text view.
        helper.setText(R.id.tv_time_name,item.getText())
                .setText(R.id.tv_count_num,item.getPv())
                .setText(R.id.tv_person_num,item.getUv())
                .setText(R.id.tv_goods_num,item.getGoods_scan());
    }
}
