/*
 * Upper half of the grade-assessment screen, filled by initData from gradeJudgeModel on the
 * activity-scoped GradeJudgeVM once that model is set. It shows the next assessment time, the
 * title, and a subtitle in which each listed item is colored.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.mvvm.viewmodel.GradeJudgeVM;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class GradeJudgeTopFragment extends BaseFragment {
    private GradeJudgeVM viewModel;

    @BindView(R2.id.tv_check_time_title)
    AppCompatTextView tv_check_time_title;
    @BindView(R2.id.tv_every_month_title)
    AppCompatTextView tv_every_month_title;
    @BindView(R2.id.tv_every_month_desc)
    AppCompatTextView tv_every_month_desc;

    @Override
    public Object setLayout() {
        return R.layout.fragment_grade_judge_top;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        viewModel = ViewModelProviders.of(_mActivity).get(GradeJudgeVM.class);
    }

    public void initData(){
        // Prefixes the next-month value with a fixed label through a %s format.
        tv_check_time_title.setText(String.format("下次考核时间%s",viewModel.gradeJudgeModel.getNextMonth()));
        tv_every_month_title.setText(viewModel.gradeJudgeModel.getPerformanceTitle());
        setTextSomeWordsColor();
    }

    private void setTextSomeWordsColor(){
        String text = viewModel.gradeJudgeModel.getPerformanceSubTitle();
        SpannableString spannableString = new SpannableString(text);
        List<String> itemList = viewModel.gradeJudgeModel.getPerformanceSubItems();
        // Each item colors only its first occurrence in the subtitle and must appear in it,
        // because indexOf gives -1 for a missing item and setSpan rejects that. For the subtitle
        // "Sell 10 items and earn 500" with items "10" and "500", the spans cover [5,7) and
        // [23,26).
        for (int i = 0; i<itemList.size();i++){
            String itemStr = itemList.get(i);
            int index = text.indexOf(itemStr);
            LogUtils.d("GradeJudgeTopFragment index = " + index);
            int end = index+itemStr.length();
            LogUtils.d("GradeJudgeTopFragment index = " + end);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges uncolored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#63DBD7")),index,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_every_month_desc.setText(spannableString);
    }
}
