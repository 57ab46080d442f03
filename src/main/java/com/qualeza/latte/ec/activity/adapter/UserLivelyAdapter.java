/*
 * Binds LivelyItems records into the fixed item_lively_order layout, one row per record. convert
 * delegates to initOrder, which fills the label, an optional order number, the over_at time and
 * the dot amount. The sign of the dot amount decides its prefix and its color.
 */
package com.qualeza.latte.ec.activity.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mvvm.model.LivelyItems;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.util.List;

public class UserLivelyAdapter extends BaseQuickAdapter<LivelyItems, BaseViewHolder> {
    public UserLivelyAdapter(List<LivelyItems> data) {
        super(R.layout.item_lively_order,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivelyItems item) {
        initOrder(helper, item);
    }

    private void initOrder(BaseViewHolder helper, LivelyItems item) {
        helper.setText(R.id.tv_title, item.getLabel());
        // An empty order number hides tv_order_num through setGone with false; otherwise the row
        // is shown with a label prefix. Both branches write the visibility, so recycled rows don't
        // keep stale state.
        if (item.getOrder_sn().isEmpty()){
            helper.setGone(R.id.tv_order_num,false);
        }else {
            helper.setGone(R.id.tv_order_num,true);
            helper.setText(R.id.tv_order_num,new StringBuilder(20)
                    .append("订单号：")
                    .append(item.getOrder_sn()));
        }
        helper.setText(R.id.tv_time, item.getOver_at());
        // Positive dots get a "+" and the dark text color. Zero and negative values fall to the
        // else branch, with the red color and no added prefix: 5 shows as "+" plus
        // transFormatMoney(5), while 0 shows transFormatMoney(0) alone.
        if (item.getDot()>0){
            helper.setText(R.id.tv_point, new StringBuilder(20)
                    .append("+")
                    .append(MoneyCaculateUtils.transFormatMoney(item.getDot()))
            );
            helper.setTextColor(R.id.tv_point,ContextCompat.getColor(mContext,R.color.ec_text_333333));
        }else {
            helper.setTextColor(R.id.tv_point,ContextCompat.getColor(mContext,R.color.ec_color_F05352));
            helper.setText(R.id.tv_point, new StringBuilder(20).append(MoneyCaculateUtils.transFormatMoney(item.getDot())));
        }
    }

    private void initPay(BaseViewHolder helper, LivelyItems item) {
        helper.setText(R.id.tv_had_pay,String.valueOf(item.getFinanceSum()));
        helper.setText(R.id.tv_had_sub, String.valueOf(item.getSubDotSum()));
    }
}
