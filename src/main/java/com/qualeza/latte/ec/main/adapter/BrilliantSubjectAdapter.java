/*
 * Shows quiz questions, one per row. Each row is numbered, labelled as single or multiple choice,
 * can show a right or wrong icon, and holds a nested vertical list of its options. Each bind
 * builds a fresh BrilliantSubjectInnerAdapter and passes it the question's type, which decides how
 * clicks select options.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;
import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantSubjectModel;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BrilliantSubjectAdapter extends BaseQuickAdapter<ApplyBrilliantSubjectModel, BaseViewHolder> {
  public BrilliantSubjectAdapter(int layoutResId, @Nullable List<ApplyBrilliantSubjectModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ApplyBrilliantSubjectModel item) {
    AppCompatTextView tv_subject_title = helper.getView(R.id.tv_subject_title);
    // Type "0" marks single choice, and any other value is shown as multiple choice. The number is
    // the adapter position plus one, so the third row of a type "1" question reads "3.title(多选)".
    if(item.getType().equals("0")){
      helper.setText(R.id.tv_subject_title,new StringBuilder(20).append(helper.getAdapterPosition()+1).append(".").append(item.getTitle()).append("(单选)"));
    }else {
      helper.setText(R.id.tv_subject_title,new StringBuilder(20).append(helper.getAdapterPosition()+1).append(".").append(item.getTitle()).append("(多选)"));

    }
    if(item.isShowIcon()){
      if(item.isAnswerRight()){
        Drawable drawable =
                ContextCompat.getDrawable(mContext, R.mipmap.icon_apply_brilliant_can);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_subject_title.setCompoundDrawables(null,null,drawable,null);
      }else {
        Drawable drawable =
                ContextCompat.getDrawable(mContext, R.mipmap.icon_answer_wrong);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_subject_title.setCompoundDrawables(null,null,drawable,null);
      }
    }else {
      // Cleared explicitly because row views are recycled and could still carry the icon of an
      // earlier question.
      tv_subject_title.setCompoundDrawables(null,null,null,null);
    }
    RecyclerView recycleSubjectInner = helper.getView(R.id.recycle_subject_inner);
    recycleSubjectInner.setLayoutManager(RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(mContext));
    // A new inner adapter on every bind keeps option state from leaking in from the recycled row;
    // its type is set before the options are shown or clicked.
    BrilliantSubjectInnerAdapter brilliantSubjectInnerAdapter = new BrilliantSubjectInnerAdapter(R.layout.item_brilliant_inner_subject,new ArrayList<>());
    brilliantSubjectInnerAdapter.setSelectType(item.getType());
    recycleSubjectInner.setAdapter(brilliantSubjectInnerAdapter);
    brilliantSubjectInnerAdapter.setNewData(item.getOptions());
  }
}
