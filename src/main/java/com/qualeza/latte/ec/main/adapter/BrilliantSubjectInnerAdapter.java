/*
 * Lists a question's answer options as lettered rows and keeps each option's selected flag in its
 * BrilliantOptions item. A click changes the flags in place: in single-choice mode it clears every
 * other option, and in multiple-choice mode it toggles only the clicked one. The redrawn rows take
 * their background from the flag.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotix.latte.ec.R;

import java.util.List;

public class BrilliantSubjectInnerAdapter extends BaseQuickAdapter<BrilliantOptions, BaseViewHolder> {

    public BrilliantSubjectInnerAdapter(int layoutResId, @Nullable List<BrilliantOptions> data) {
        super(layoutResId, data);
    }

    /**
     * Must be set through setSelectType before the user clicks, because the click handler calls
     * equals on it and a null value would throw there.
     */
    private String type;

    @Override
    protected void convert(BaseViewHolder helper, BrilliantOptions item) {
        AppCompatTextView textAnswerSubject = (AppCompatTextView) helper.getView(R.id.tv_answer_subject);
        // Only the first four positions get a letter prefix; for example, position 2 shows "C."
        // followed by the content.
        switch (helper.getAdapterPosition()) {
            case 0:
                textAnswerSubject.setText("A." + item.getContent());
                break;
            case 1:
                textAnswerSubject.setText("B." + item.getContent());
                break;
            case 2:
                textAnswerSubject.setText("C." + item.getContent());
                break;
            case 3:
                textAnswerSubject.setText("D." + item.getContent());
                break;
        }
        if (item.isSelect()) {
            textAnswerSubject.setBackgroundResource(R.drawable.answer_subject_select);
        } else {
            textAnswerSubject.setBackgroundResource(R.drawable.answer_subject_default);
        }
        textAnswerSubject.setOnClickListener(v -> {
                    if(type.equals("0")){
                        //单选
                        int size = mData.size();
                        // Walks every option so that afterwards only the clicked position has
                        // select set to true; notifyDataSetChanged then rebinds all rows so their
                        // backgrounds match.
                        for(int i=0; i < size; i++){
                            if(helper.getAdapterPosition() == i){
                                textAnswerSubject.setSelected(true);
                                mData.get(i).setSelect(true);
                            }else {
                                textAnswerSubject.setSelected(false);
                                mData.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }else {
                        // Multiple choice: toggles only this item and redraws just its row.
                        textAnswerSubject.setSelected(!item.isSelect());
                        item.setSelect(!item.isSelect());
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                }
        );

    }

    public void setSelectType(String type) {
        this.type = type;
    }
}
