package com.qualeza.latte.ec.activity.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.activity.SystemMessageActivity;
import com.qualeza.latte.ec.bean.MessageAllListModel;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Binds one system message row. Delete and detail taps go to the activity given through
 * setSystemMessageActivity; until it is set, taps do nothing.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<MessageAllListModel, BaseViewHolder> {
    private SystemMessageActivity systemMessageActivity;

    public void setSystemMessageActivity(SystemMessageActivity systemMessageActivity) {
        this.systemMessageActivity = systemMessageActivity;
    }

    public SystemMessageAdapter(int layoutResId, List<MessageAllListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageAllListModel model) {
        AppCompatImageView ivSystemMsg = holder.getView(R.id.iv_system_msg);
        AppCompatImageView ivMsgDelete = holder.getView(R.id.iv_msg_delete);
        AppCompatTextView tvTitle = holder.getView(R.id.tv_service_msg_title);
        AppCompatTextView tvSubDesc = holder.getView(R.id.tv_sub_desc);
        View viewLine= holder.getView(R.id.view_line);
        LinearLayoutCompat left = holder.getView(R.id.left);
        // The position is read when the tap happens, not at bind time, so it stays right after
        // rows above are removed. It can be -1 while the row is being removed.
        ivMsgDelete.setOnClickListener(v -> {
            if (systemMessageActivity!=null){
                systemMessageActivity.requestDelete(model.getId(),holder.getAdapterPosition());
            }
        });
        left.setOnClickListener(v -> {
            if (systemMessageActivity!=null){
                systemMessageActivity.jumpToDetails(holder.getAdapterPosition());
            }
        });
        // Only a non-null, empty page_value hides the details link. A null page_value takes the
        // else branch and shows it.
        if (model.getMessage().getPage_value()!=null&&model.getMessage().getPage_value().isEmpty()){
            // In this holder, setGone(id, false) hides the view and setGone(id, true) shows it.
            holder.setGone(R.id.tv_look_details,false);
            holder.setGone(R.id.iv_look_details,false);
            // With no divider, the sub text is pinned to the parent's bottom with a 14dp margin.
            viewLine.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) tvSubDesc.getLayoutParams();
            params.bottomToBottom=R.id.csl_parent;
            params.bottomMargin=AutoSizeUtils.dp2px(mContext,14);
            tvSubDesc.setLayoutParams(params);

        }else {
            holder.setGone(R.id.tv_look_details,true);
            holder.setGone(R.id.iv_look_details,true);
            viewLine.setVisibility(View.VISIBLE);
            // Rows are recycled, so each branch rewrites the constraints the other branch may have
            // left on this view.
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) tvSubDesc.getLayoutParams();
            params.topToBottom=R.id.tv_service_msg_title;
            // -1 clears the bottom-to-parent constraint set by the branch above.
            params.bottomToBottom=-1;
            tvSubDesc.setLayoutParams(params);

        }
        // With no image, the divider hangs below the sub text instead of below the image.
        if (model.getMessage().getImg() == null || model.getMessage().getImg().isEmpty()) {
            //没有图片
            ivSystemMsg.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) viewLine.getLayoutParams();
            params.topToBottom=R.id.tv_sub_desc;
            viewLine.setLayoutParams(params);
        }else {
            ivSystemMsg.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(model.getMessage().getImg())
                    .apply(ImageOptionUtils.getRoundOptions(10))
                    .into(ivSystemMsg);
        }

        holder.setText(R.id.tv_system_time, model.getMessage().getCreated_at());
        holder.setText(R.id.tv_service_msg_title, model.getMessage().getTitle());
        holder.setText(R.id.tv_sub_desc, model.getMessage().getContent());
        // readflag must be non-null. "1" hides the unread marker; any other value shows it.
        if (model.getReadflag().equals("1")) {
            holder.setGone(R.id.tv_unread_msg, false);
            ConstraintLayout.LayoutParams paramsImage = (ConstraintLayout.LayoutParams) ivSystemMsg.getLayoutParams();
            // The image and sub text are aligned to the title's left edge, so moving the title
            // also moves them.
            paramsImage.leftToLeft = R.id.tv_service_msg_title;
            ivSystemMsg.setLayoutParams(paramsImage);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            params.leftToLeft = R.id.csl_parent;
            params.leftMargin = AutoSizeUtils.dp2px(mContext, 14);
            tvTitle.setLayoutParams(params);
            ConstraintLayout.LayoutParams paramsSub = (ConstraintLayout.LayoutParams) tvSubDesc.getLayoutParams();
            paramsSub.leftToLeft = R.id.tv_service_msg_title;
            paramsSub.leftMargin = 0;
            tvSubDesc.setLayoutParams(paramsSub);
        } else {
            holder.setGone(R.id.tv_unread_msg, true);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            params2.leftToLeft = R.id.csl_parent;
            // The unread layout indents the title 28dp instead of 14dp. The image and sub text
            // follow the title through their left constraint.
            params2.leftMargin = AutoSizeUtils.dp2px(mContext, 28);
            tvTitle.setLayoutParams(params2);
        }
    }


}
