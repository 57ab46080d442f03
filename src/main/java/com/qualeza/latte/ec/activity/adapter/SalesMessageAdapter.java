package com.qualeza.latte.ec.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.activity.SaleMessageActivity;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Sales messages. Delete and row taps go to SaleMessageActivity and are ignored while it is unset.
 */
public class SalesMessageAdapter extends BaseQuickAdapter<MessageAllListModel, BaseViewHolder> {
    private SaleMessageActivity saleMessageActivity;

    public void setSaleMessageActivity(SaleMessageActivity saleMessageActivity) {
        this.saleMessageActivity = saleMessageActivity;
    }

    public SalesMessageAdapter(int layoutResId, @Nullable List<MessageAllListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final MessageAllListModel item) {
        AppCompatImageView ivPic = holder.getView(R.id.iv_sale_msg);
        final AppCompatImageView ivDelete = holder.getView(R.id.iv_msg_delete);
        AppCompatTextView tvServiceMsgTitle = holder.getView(R.id.tv_service_msg_title);
        AppCompatTextView tvSubDesc = holder.getView(R.id.tv_sub_desc);
        LinearLayoutCompat left = holder.getView(R.id.left);
        View viewLine = holder.getView(R.id.view_line);
        ivDelete.setOnClickListener(v -> {
            if (saleMessageActivity != null){
                saleMessageActivity.requestDelete(item.getId(),holder.getAdapterPosition());
            }
        });
        left.setOnClickListener(v -> {
            if (saleMessageActivity != null) {
                saleMessageActivity.jumpToDetails(holder.getAdapterPosition());
            }
        });
        // Only an empty page_value hides the details link and divider and pins the description to
        // the parent bottom with a 14dp margin. A null page_value takes the else branch and shows
        // them.
        if (item.getMessage().getPage_value() != null && item.getMessage().getPage_value().isEmpty()) {
            holder.setGone(R.id.tv_look_details,false);
            holder.setGone(R.id.iv_look_details,false);
            viewLine.setVisibility(View.GONE);
            // Layout params are changed in place and set again, because a recycled row keeps the
            // constraints its previous item applied.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSubDesc.getLayoutParams();
            layoutParams.bottomToBottom = R.id.csl_parent;
            layoutParams.bottomMargin = AutoSizeUtils.dp2px(mContext,14);
            tvSubDesc.setLayoutParams(layoutParams);
        } else {
            holder.setGone(R.id.tv_look_details,true);
            holder.setGone(R.id.iv_look_details,true);
            viewLine.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSubDesc.getLayoutParams();
            layoutParams.topToBottom = R.id.tv_service_msg_title;
            // -1 is ConstraintLayout's UNSET. It removes the parent-bottom constraint that an
            // earlier binding of this row may have added.
            layoutParams.bottomToBottom = -1;
            layoutParams.topMargin = 0;
            tvSubDesc.setLayoutParams(layoutParams);
        }
        holder.setText(R.id.tv_sale_time,item.getMessage().getCreated_at());
        holder.setText(R.id.tv_service_msg_title,item.getMessage().getTitle());
        holder.setText(R.id.tv_sub_desc,item.getMessage().getContent());
        // The image is shown only for a non-null, non-empty URL. Otherwise the divider is anchored
        // below the description instead.
        if (item.getMessage().getImg() != null && !item.getMessage().getImg().isEmpty()) {
            ivPic.setVisibility(View.VISIBLE);
            GlideApp
                    .with(mContext)
                    .load(item.getMessage().getImg())
                    .apply(ImageOptionUtils.getRoundOptions(10))
                    .into(ivPic);
        } else {
            ivPic.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewLine.getLayoutParams();
            layoutParams.topToBottom = R.id.tv_sub_desc;
            viewLine.setLayoutParams(layoutParams);
        }
        // A readflag of "1" hides the unread badge; any other value shows it.
        if (item.getReadflag().equals("1")) {
            holder.setGone(R.id.tv_unread_msg,false);
        } else {
            holder.setGone(R.id.tv_unread_msg,true);
        }
    }
}
