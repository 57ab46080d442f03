/*
 * Binds service message records into rows showing the time, title, content and an unread badge.
 * Row taps and delete taps go to the ServiceMessageActivity given through the setter. Without that
 * activity, both taps are ignored.
 */
package com.qualeza.latte.ec.activity.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.activity.ServiceMessageActivity;
import com.qualeza.latte.ec.bean.MessageAllListModel;

import java.util.List;

public class ServiceMessageAdapter extends BaseQuickAdapter<MessageAllListModel, BaseViewHolder> {
    private ServiceMessageActivity serviceMessageActivity;

    public void setServiceMessageActivity(ServiceMessageActivity serviceMessageActivity) {
        this.serviceMessageActivity = serviceMessageActivity;
    }

    public ServiceMessageAdapter(int layoutResId, @Nullable List<MessageAllListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final MessageAllListModel item) {
        final AppCompatImageView ivDelete = holder.getView(R.id.iv_msg_delete);
        LinearLayoutCompat left = holder.getView(R.id.left);
        // Positions are read at tap time, so they match the row even after earlier removals have
        // shifted the list.
        left.setOnClickListener(v -> {
            if (serviceMessageActivity != null) {
                serviceMessageActivity.jumpToDetails(holder.getAdapterPosition());
            }
        });
        ivDelete.setOnClickListener(view -> {
            if (serviceMessageActivity != null) {
                // The record id tells the activity what to delete, and the position tells it which
                // row to drop.
                serviceMessageActivity.requestDelete(item.getId(),holder.getAdapterPosition());
            }
        });
        holder.setText(R.id.tv_service_time,item.getMessage().getCreated_at());
        holder.setText(R.id.tv_service_msg_title,item.getMessage().getTitle());
        holder.setText(R.id.tv_sub_desc,item.getMessage().getContent());
        // A readflag of "1" hides the badge, and any other value shows it; a null readflag throws.
        if (item.getReadflag().equals("1")) {
            holder.setGone(R.id.tv_unread_msg,false);
        } else {
            holder.setGone(R.id.tv_unread_msg,true);
        }
    }
}
