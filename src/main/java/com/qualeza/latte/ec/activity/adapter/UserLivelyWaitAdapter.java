/*
 * Binds LivelyItems records into a layout supplied by the caller. Each row shows the label, an
 * optional order number, the created_at time, the dot amount and the status name in tv_remark, and
 * the status string also picks the amount color.
 */
package com.qualeza.latte.ec.activity.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mvvm.model.LivelyItems;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.util.List;

public class UserLivelyWaitAdapter extends BaseQuickAdapter<LivelyItems, BaseViewHolder> {
    public UserLivelyWaitAdapter(int layoutResId, List<LivelyItems> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivelyItems item) {
        helper.setText(R.id.tv_title, item.getLabel());
        // An empty order number hides tv_order_num; either branch writes its visibility, so
        // recycled rows don't carry the last state.
        if (item.getOrder_sn().isEmpty()){
            helper.setGone(R.id.tv_order_num,false);
        }else {
            helper.setGone(R.id.tv_order_num,true);
            helper.setText(R.id.tv_order_num,new StringBuilder(20)
                    .append("订单号：")
                    .append(item.getOrder_sn()));
        }
        helper.setText(R.id.tv_time, item.getCreated_at());
        // Status is compared as a string: exactly "20" gets the grey color, and any other value
        // gets the dark one.
        if (item.getStatus().equals("20")){
            helper.setTextColor(R.id.tv_point,ContextCompat.getColor(mContext,R.color.ec_text_999999));
        }else {
            helper.setTextColor(R.id.tv_point,ContextCompat.getColor(mContext,R.color.ec_text_333333));
        }
        // Unlike UserLivelyAdapter, the "+" prefix is added whatever the sign of the dot value.
        helper.setText(R.id.tv_point, new StringBuilder(20).append("+").append(MoneyCaculateUtils.transFormatMoney(item.getDot())));
        helper.setText(R.id.tv_remark, item.getStatus_name());
    }
}
