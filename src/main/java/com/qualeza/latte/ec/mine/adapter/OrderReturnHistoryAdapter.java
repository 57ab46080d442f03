/*
 * Lists after-sales service records grouped into sections. Header rows show the service number and
 * a status label, and content rows hold a nested list of returned items plus detail and cancel
 * actions. Detail taps start the screen built by ReturnDetailDelegate.newInstance. Cancel taps go
 * through the base adapter's child-click mechanism to whatever listener the owner registers.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.ReturnDetailDelegate;

import java.util.List;

public class OrderReturnHistoryAdapter extends BaseSectionQuickAdapter<OrderReturnListSectionBean, BaseViewHolder> {

    /**
     * Takes separate layouts for section headers and for content rows.
     */
    public OrderReturnHistoryAdapter(int sectionHeadResId, int layoutResId, List<OrderReturnListSectionBean> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderReturnListSectionBean item) {
        String time = item.getTime();
        String no = item.getOrder();

        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvNO = helper.getView(R.id.tvNO);
        tvNO.setText("服务单号：" + no);
        // The tvTime view shows the sales status label, not the time value.
        tvTime.setText(item.getSales_status_label());
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReturnListSectionBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and OrderReturnListItemAdapter over the section's item.t are set on
        // each bind, so a recycled row shows this record's items.
        recyclerView.setAdapter(new OrderReturnListItemAdapter(item.t));

        final AppCompatTextView tvShowDetail = helper.getView(R.id.tvShowDetail);
        final AppCompatTextView tvStatus = helper.getView(R.id.tvStatus);
        final AppCompatTextView tvCancel = helper.getView(R.id.tvCancel);
        int order_id = item.getId();
        int item_id = item.getItemId();

        // INVISIBLE hides the status view but keeps its space in the layout, unlike GONE.
        tvStatus.setVisibility(View.INVISIBLE);

        tvShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started with the item id first and the order id second.
                mContext.startActivity(ReturnDetailDelegate.newInstance(mContext, item_id, order_id));
            }
        });

        // Registers tvCancel for child clicks, which are delivered to the adapter's
        // OnItemChildClickListener, so the cancel handling lives with the adapter's owner.
        helper.addOnClickListener(R.id.tvCancel);
        //状态 3、4、12、15 不显示取消服务单
        int status = item.getStatus();
        // Visibility is set in both branches so a recycled row does not keep the previous record's
        // state; the child-click registration above stays in place even when the view is hidden.
        if (status == 3 || status == 4 || status == 12 || status == 15) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

}
