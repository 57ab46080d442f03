/*
 * Shows after-sale orders as a sectioned list, where each section is an OrderReturnListSectionBean
 * that is either a header or a content row. Header rows show the order number and time. Content
 * rows nest a vertical RecyclerView of the order's goods, bound by OrderReturnListItemAdapter, and
 * show an apply button. When can_after_sale is nonzero, the button opens the return application
 * screen for the section's id.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.OrderReturnApplyDelegate;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * 订单售后列表 host
 *
 */
public class OrderReturnListAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean,BaseViewHolder> {

    public OrderReturnListAdapter(int layoutResId, int sectionHeadResId, List<OrderReturnListSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final OrderReturnListSectionBean item) {
        // The bean's getters turn a null time or order into "", so the labels never show "null".
        String data = item.getTime();
        String order = item.getOrder();
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvNO = helper.getView(R.id.tvNO);
        tvNO.setText("订单号：" + order);
        tvTime.setText(data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderReturnListSectionBean item) {
        // A new layout manager and inner adapter are built on every bind, so the nested list
        // always reflects the current section.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The section's list from SectionEntity.t is the data source, and its entities must use
        // the item types the inner adapter registers.
        OrderReturnListItemAdapter adapter = new OrderReturnListItemAdapter((List<MultipleItemEntity>) item.t);
        recyclerView.setAdapter(adapter);


        AppCompatTextView appCompatTextView = helper.getView(R.id.tv_apply_order);
        int can_after_sale = item.getCan_after_sale();
        // Only 0 hides the notice and disables the button, so any other value, not just 1, allows
        // applying.
        helper.setGone(R.id.tv_notice, can_after_sale == 0);
        if (can_after_sale == 0) {
            appCompatTextView.setSelected(false);
            appCompatTextView.setEnabled(false);
        } else {
            appCompatTextView.setSelected(true);
            appCompatTextView.setEnabled(true);
        }
        appCompatTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orderId = item.getId();
                // mContext must be an Activity for the transition cast below, and the section id
                // is passed as the order id.
                mContext.startActivity(OrderReturnApplyDelegate.newInstance(mContext, orderId));
                ((Activity) mContext).overridePendingTransition(R.anim.move_in, R.anim.move_out);
            }
        });
    }
}
