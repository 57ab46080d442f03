/*
 * Lower half of a grade-assessment screen: a vertical list of monthly amounts plus two controls
 * that both open the profit route through ARouter. onBindView creates the adapter empty and stores
 * it on the activity-scoped GradeJudgeVM. initData later fills it from gradeJudgeModel, so call it
 * only after the view is bound and the ViewModel's model has been set.
 */
package com.qualeza.latte.ec.mvvm.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.adapter.GradeMonthMoneyAdapter;
import com.qualeza.latte.ec.mvvm.viewmodel.GradeJudgeVM;
import com.qualeza.latte.ec.utils.RecycleViewLayoutManagerUtils;

import java.util.ArrayList;

public class GradeJudgeBottomFragment extends BaseFragment {
    private GradeJudgeVM viewModel;

    @BindView(R2.id.recycle_check_month)
    RecyclerView recycle_check_month;

    @Override
    public Object setLayout() {
        return R.layout.fragment_grade_judge_bottom;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        viewModel = ViewModelProviders.of(_mActivity).get(GradeJudgeVM.class);
        initRecycleView();
    }

    private void initRecycleView() {
        recycle_check_month.setLayoutManager(RecycleViewLayoutManagerUtils.getLinearLayoutMangerVertical(_mActivity));
        // Kept on the ViewModel rather than here, which lets other holders of the same ViewModel
        // reach the adapter.
        viewModel.gradeMonthMoneyAdapter = new GradeMonthMoneyAdapter(R.layout.item_grade_judge_month_money, new ArrayList<>());
        recycle_check_month.setAdapter(viewModel.gradeMonthMoneyAdapter);
    }

    public void initData(){
        // setNewData replaces the whole list with the model's items.
        viewModel.gradeMonthMoneyAdapter.setNewData(viewModel.gradeJudgeModel.getItems());
    }

    @OnClick(R2.id.tv_look_all)
    void lookAllTexView() {
        ARouter.getInstance().build("/mine/profit").navigation();
    }
    @OnClick(R2.id.iv_arrow)
    void lookAllImageView() {
        ARouter.getInstance().build("/mine/profit").navigation();
    }
}
