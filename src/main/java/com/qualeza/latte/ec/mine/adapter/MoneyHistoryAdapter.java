/*
 * Shows a sectioned history of amounts. Each header carries a time title with totals gained and
 * used, and each row shows one entry's title, time and signed amount. Headers and rows share the
 * MoneyHistorySectionBean type, with the row data held in its t field.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.SizeOfIntUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class MoneyHistoryAdapter extends BaseSectionQuickAdapter<MoneyHistorySectionBean, BaseViewHolder> {

    public MoneyHistoryAdapter(int layoutResId, int sectionHeadResId, List<MoneyHistorySectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MoneyHistorySectionBean item) {
        int get = item.getGet();
        int use = item.getUse();
        String time = item.getTime();
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvGet = helper.getView(R.id.tvGet);
        AppCompatTextView tvUse = helper.getView(R.id.tvUse);
        //  获得：26
        String old = "获得：" + get;
        SpannableString sp = new SpannableString(old);
        // The span starts just after the full-width colon and is SizeOfIntUtils.sizeOfInt(get)
        // characters long; for get 26 the text is 获得：26, the colon sits at index 2, so coloring
        // starts at index 3.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#D4B26E")), old.indexOf("：") + 1,
                old.indexOf("：") + 1 + SizeOfIntUtils.sizeOfInt(get),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(time);
        // Only the gained amount is colored; the used amount stays plain text.
        tvUse.setText("使用：" + use);
        tvGet.setText(sp);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyHistorySectionBean item) {
        showGround(helper, item.t);
    }

    // 明细条目：负数灰色显示，非负数加“+”并高亮
    private void showGround(BaseViewHolder holder, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // STATUS holds the signed amount as an Integer and is unboxed here, so it must be present.
        int status = item.getField(CommonOb.MultipleFields.STATUS);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = holder.getView(R.id.tvInfo);
        AppCompatTextView tvGroundNumber = holder.getView(R.id.tvGroundNumber);
        tvInfo.setText(time);
        tvTitle.setText(title);
        if (status < 0) {
            tvGroundNumber.setText(String.valueOf(status));
            tvGroundNumber.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        } else {
            // Zero takes the non-negative branch, so it shows "+0" in the highlight color, while
            // -5 keeps its own sign and shows "-5" in grey.
            tvGroundNumber.setText("+" + String.valueOf(status));
            tvGroundNumber.setTextColor(Color.parseColor("#D4B26E"));
        }
    }
}
