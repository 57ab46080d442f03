/*
 * Renders the income rows through four view types. Three summary types share one layout and differ
 * only in their labels and how many value slots they show. The order type shows one order's image,
 * product, buyer, order number and amount. The owning delegate is injected with setDelegate and
 * receives the rule text when a summary's rule view is tapped.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

/**
 * 收益页：99 服务收益、102 推广收益、103 累计收益的汇总（点“说明”交给 delegate.showRule），100 订单收益行
 */
public class BaseServiceInComeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Set through setDelegate. While it is null, tapping the rule view does nothing.
     */
    private BaseServiceIncomeDelegate mDelegate;

    /**
     * Types 99, 102 and 103 inflate the same summary layout, and type 100 inflates the order
     * layout. Any other type falls to the empty default branch in convert.
     */
    public BaseServiceInComeAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(99, R.layout.item_service_income_summary);
        addItemType(102, R.layout.item_service_income_summary);
        addItemType(103, R.layout.item_service_income_summary);
        addItemType(100, R.layout.item_service_income_order);
    }

    public void setDelegate(BaseServiceIncomeDelegate delegate) {
        this.mDelegate = delegate;
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // Each summary case pairs its label array with values read in the fixed order TITLE, TEXT,
        // NAME, PRICE. Labels and values must therefore have matching lengths.
        switch (entity.getItemType()) {
            case 99:
                showSummary(holder, entity, new String[]{"佣金收益", "会员收益"},
                        new Object[]{entity.getField(CommonOb.MultipleFields.TITLE), entity.getField(CommonOb.MultipleFields.TEXT)});
                break;
            case 102:
                showSummary(holder, entity, new String[]{"分享收益", "团队收益", "一级推广", "二级推荐"},
                        new Object[]{entity.getField(CommonOb.MultipleFields.TITLE), entity.getField(CommonOb.MultipleFields.TEXT),
                                entity.getField(CommonOb.MultipleFields.NAME), entity.getField(CommonOb.MultipleFields.PRICE)});
                break;
            case 103:
                showSummary(holder, entity, new String[]{"累计总收益", "佣金金额", "推荐金额", "团队金额"},
                        new Object[]{entity.getField(CommonOb.MultipleFields.TITLE), entity.getField(CommonOb.MultipleFields.TEXT),
                                entity.getField(CommonOb.MultipleFields.NAME), entity.getField(CommonOb.MultipleFields.PRICE)});
                break;
            case 100:
                showOrder(holder, entity);
                break;
            default:
                break;
        }
    }

    /**
     * Walks four fixed value slots, and slot i is shown only when i < labels.length. Type 99 has
     * two labels, so tvValue3 and tvValue4 are hidden, while types 102 and 103 show all four. Each
     * shown slot gets its label, a line break, the yen sign and then the value; for example, a
     * value of 12.5 is shown on the second line as ￥12.5.
     */
    private void showSummary(MultipleViewHolder holder, MultipleItemEntity entity, String[] labels, Object[] values) {
        final int[] ids = {R.id.tvValue1, R.id.tvValue2, R.id.tvValue3, R.id.tvValue4};
        for (int i = 0; i < ids.length; i++) {
            holder.setGone(ids[i], i < labels.length);
            if (i < labels.length) {
                holder.setText(ids[i], labels[i] + "\n￥" + values[i]);
            }
        }
        // The rule text is captured per binding, so a recycled holder's listener reports the rule
        // of the entity currently bound to it.
        final String rule = entity.getField(CommonOb.MultipleFields.TAG);
        holder.getView(R.id.tvRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.showRule(rule);
                }
            }
        });
    }

    /**
     * Loads the image with the shared normal options. The product name comes from NAME and the
     * buyer from TITLE. Buyer, order number and price each get a fixed prefix.
     */
    private void showOrder(MultipleViewHolder holder, MultipleItemEntity entity) {
        final AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        GlideApp.with(mContext)
                .load((String) entity.getField(CommonOb.MultipleFields.IMAGE_URL))
                .apply(ImageOptionUtils.getNormalOptions())
                .into(ivImage);
        holder.setText(R.id.tvTitle, (String) entity.getField(CommonOb.MultipleFields.NAME));
        holder.setText(R.id.tvName, "购买人：" + entity.getField(CommonOb.MultipleFields.TITLE));
        holder.setText(R.id.tvText, "订单号：" + entity.getField(CommonOb.MultipleFields.TEXT));
        holder.setText(R.id.tvPrice, "￥" + entity.getField(CommonOb.MultipleFields.PRICE));
    }
}
