/*
 * Binds one earnings row of a RecyclerView list from a MultipleItemEntity. convert reads string
 * fields from the entity and parses the money amounts with the shared US NumberFormat. It formats
 * them through MoneyCaculateUtils, writes them into the row's views, and then loads the avatar and
 * product thumbnail with Glide. An optional statistics header at the top of the row appears only
 * for items flagged to carry a period heading and total.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.utils.MoneyCaculateUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineProfiteAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Uses the Locale.US number format, matching the server's dot-decimal amounts. For example,
     * "1,234.5" becomes 1234.5. One instance is shared across all binds of this adapter.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    /**
     * BaseQuickAdapter inflates this layout for every row, so it must contain every view id that
     * convert looks up.
     */
    public MineProfiteAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {

        AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        AppCompatImageView ivGoodThumb = holder.getView(R.id.ivGoodThumb);
        AppCompatTextView tvOrderSn = holder.getView(R.id.tvOrderSn);
        AppCompatTextView tvReceiveName = holder.getView(R.id.tvReceiveName);
        AppCompatTextView tvMoney = holder.getView(R.id.tvMoney);
        AppCompatTextView tvOrderName = holder.getView(R.id.tvOrderName);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);

        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String bannerUrl = item.getField(CommonOb.MultipleFields.IMAGE_BITMAP);
        String receiverName = item.getField(CommonOb.MultipleFields.TITLE);
        String orderName = item.getField(CommonOb.MultipleFields.NAME);
        String eventDesc = item.getField(CommonOb.MultipleFields.TEXT);
        String orderSn = item.getField(CommonOb.MultipleFields.TAG);
        String money = item.getField(CommonOb.MultipleFields.PRICE);
        String time = item.getField(CommonOb.MultipleFields.TIME);

        String mineProfitTime = item.getField(CommonOb.MultipleFields.MINE_PROFIT_TIME);
        String mineProfitTotal = item.getField(CommonOb.MultipleFields.MINE_PROFIT_TOTAL);
        // IS_SHOW_ITEM_TIME must hold a Boolean, because unboxing a missing or null value throws
        // NullPointerException.
        boolean isShowItemTime = (Boolean) item.getField(CommonOb.MultipleFields.IS_SHOW_ITEM_TIME);
        String mineCollectNums = item.getField(CommonOb.MultipleFields.MINE_COLLECT_NUMS);
        String cashOutTotalMoney = item.getField(CommonOb.MultipleFields.CASH_OUT_TOTAL_MONEY);

        // In this library setGone(id, true) makes the view visible and false makes it gone. The
        // header therefore appears only when the flag is set and both the heading and the total
        // string are non-null.
        if (isShowItemTime && mineProfitTime != null && mineProfitTotal != null) {
            holder.setGone(R.id.cl_top_statistics, true);
            holder.setText(R.id.tv_top_title, mineProfitTime);
            try {
                // For example, a total of "1,234.5" parses to 1234.5 and is shown after the 合计¥
                // prefix in whatever form MoneyCaculateUtils returns.
                double v = numberFormat.parse(mineProfitTotal).doubleValue();
                holder.setText(R.id.tv_top_total_pay, new StringBuilder(16).append("合计¥")
                        .append(MoneyCaculateUtils.transFormatMoney(v)));
            } catch (ParseException e) {
                // On a parse error only the stack trace is printed, and the total text keeps
                // whatever this holder showed at its previous bind.
                e.printStackTrace();
            }
        } else {
            holder.setGone(R.id.cl_top_statistics, false);
        }
        // Both amounts share one try block. If money fails to parse, neither the row amount nor
        // the count-and-total line is updated; if only cashOutTotalMoney fails, tvMoney has
        // already been set.
        try {
            double v1 = numberFormat.parse(money).doubleValue();
            tvMoney.setText("+" + MoneyCaculateUtils.transFormatMoney(v1));
            holder.setText(R.id.tv_total_num_and_money, new StringBuilder(20).append("共").append(mineCollectNums).append("件,")
                    .append("合计¥").append(MoneyCaculateUtils.transFormatMoney(numberFormat.parse(cashOutTotalMoney).doubleValue())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        GlideApp
                .with(mContext)
                .load(url)
                .apply(ImageOptionUtils.getCircleAvatarOptions())
                .into(ivAvatar);

        // The thumbnail corner radius is 4 pt, converted to pixels by AutoSize so it scales with
        // the screen.
        GlideApp
                .with(mContext)
                .load(bannerUrl)
                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)))
                .into(ivGoodThumb);

        // Entity fields reach the views by position rather than by name: TITLE fills tvTitle, NAME
        // fills tvOrderName and TEXT fills tvReceiveName.
        tvOrderSn.setText("订单号："+orderSn);
        tvOrderName.setText(orderName);
        tvTitle.setText(receiverName);
        tvReceiveName.setText(eventDesc);
        tvTime.setText(time);

    }
}
