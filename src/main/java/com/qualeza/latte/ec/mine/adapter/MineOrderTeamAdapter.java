/*
 * Binds each order row with its time, status and two amounts. It also nests a vertical list of
 * child entries, built by MineOrderTeamChildAdapter from the TEXT field. The nested list takes
 * over touch, so lifting a finger on it opens MineTeamOrderDetailActivity for the row's ID.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.MineTeamOrderDetailActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.List;

public class MineOrderTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public MineOrderTeamAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity item) {
        AppCompatTextView tvOrderTime = holder.getView(R.id.tvOrderTime);
        AppCompatTextView tvStatusName = holder.getView(R.id.tvStatusName);
        AppCompatTextView tvOrderMoney = holder.getView(R.id.tvOrderMoney);
        AppCompatTextView tvRewordMoney = holder.getView(R.id.tvRewordMoney);
        // TEXT here holds a list of child entities, not a String. The cast is unchecked, so a
        // wrong element type only fails later inside the child adapter.
        List<MultipleItemEntity> childList = (List<MultipleItemEntity>) item.getField(CommonOb.MultipleFields.TEXT);
        int id = (int) item.getField(CommonOb.MultipleFields.ID);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A fresh layout manager and child adapter are set on every bind, so a recycled row always
        // shows the current item's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new MineOrderTeamChildAdapter(R.layout.item_mine_order_team_child, childList));
        // Touches on the nested list are consumed; releasing opens the order detail
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    mContext.startActivity(MineTeamOrderDetailActivity.newInstance(mContext,id));
                    return false;
                }
                return true;
            }
        });

        String orderTime = (String) item.getField(CommonOb.MultipleFields.TIME);
        String status = (String) item.getField(CommonOb.MultipleFields.STATUS);
        // RIGHT and LEFT must be Doubles here. String.valueOf prints them in the form 12.0 or 3.5,
        // with RIGHT going to the reward text and LEFT to the order amount.
        double rightMoney = (double) item.getField(CommonOb.MultipleFields.RIGHT);
        double leftMoney = (double) item.getField(CommonOb.MultipleFields.LEFT);
        tvOrderTime.setText("订单时间:" + orderTime);
        tvStatusName.setText(status);
        tvRewordMoney.setText(String.valueOf(rightMoney));
        tvOrderMoney.setText(String.valueOf(leftMoney));
    }
}
