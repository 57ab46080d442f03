/*
 * Binds one month's assessment row per GradeJudgeModel.ItemsBean: the month label, two amounts
 * formatted by MoneyCaculateUtils, and a status shown either as an icon or as text. The four
 * TYPE_CHECK constants are the statusX values that convert switches on.
 */
package com.qualeza.latte.ec.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mvvm.model.GradeJudgeModel;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;

import java.util.List;

public class GradeMonthMoneyAdapter extends BaseQuickAdapter<GradeJudgeModel.ItemsBean, BaseViewHolder> {
    public static final int TYPE_CHECK_NOT_PASS=0;
    public static final int TYPE_CHECK_PASS=1;
    public static final int TYPE_CHECK_FIRST_MONTH=2;
    public static final int TYPE_CHECK_FINISH=3;
    public GradeMonthMoneyAdapter(int layoutResId, List<GradeJudgeModel.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeJudgeModel.ItemsBean item) {
        helper.setText(R.id.tv_grade_item_month,item.getTimeX());
        helper.setText(R.id.tv_grade_item_collect, MoneyCaculateUtils.transFormatMoney(item.getAllClearing().doubleValue()));
        helper.setText(R.id.tv_grade_item_had_pay, MoneyCaculateUtils.transFormatMoney(item.getClearing().doubleValue()));
        // Rows are reused, so each bind first resets both status views (text hidden, icon shown)
        // before the switch changes them; without this a reused row could keep the previous row's
        // layout.
        helper.setGone(R.id.tv_item_status,false);
        helper.setGone(R.id.iv_item_status,true);
        // The check-month label shows only when check is non-zero.
        helper.setGone(R.id.tv_check_month,item.getCheck()!=0);
        // A statusX of 2 swaps the icon for the fixed text 首月不考核; 0, 1 and 3 each pick an icon;
        // any other value matches no case and leaves the icon's image as it was.
        switch(item.getStatusX()){
            case TYPE_CHECK_FIRST_MONTH:
                helper.setGone(R.id.tv_item_status,true);
                helper.setGone(R.id.iv_item_status,false);
                helper.setText(R.id.tv_item_status,"首月不考核");
                break;
            case TYPE_CHECK_FINISH:
                helper.setImageResource(R.id.iv_item_status, R.mipmap.icon_grade_item_clock);
                break;
            case TYPE_CHECK_NOT_PASS:
                helper.setImageResource(R.id.iv_item_status, R.mipmap.icon_grade_item_wrong);
                break;
            case TYPE_CHECK_PASS:
                helper.setImageResource(R.id.iv_item_status, R.mipmap.icon_grade_item_right);
                break;
        }
    }
}
