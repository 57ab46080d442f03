/*
 * Shows a performance screen split into a top and a bottom fragment, both stored on the
 * activity-scoped view model. On bind it creates and attaches both fragments, requests the data
 * with a GET, and observes the parsed result. Each result is saved on the view model before both
 * fragments are asked to refresh through initData, so the view model acts as the shared holder
 * between the activity and its fragments.
 */
package com.qualeza.latte.ec.mvvm.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotix.latte.ec.R;
import com.zenvotix.latte.ec.R2;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.mvvm.view.fragment.GradeJudgeBottomFragment;
import com.qualeza.latte.ec.mvvm.view.fragment.GradeJudgeTopFragment;
import com.qualeza.latte.ec.mvvm.viewmodel.GradeJudgeVM;
import com.joanzapata.iconify.widget.IconTextView;

import qiu.niorgai.StatusBarCompat;

/**
 * 绩效评定
 */
@Route(path = "/app/grade/judge")
public class GradeJudgeActivity extends BaseActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;

    private GradeJudgeVM viewModel;

    @Override
    public int setLayout() {
        return R.layout.activity_grade_judge;
    }

    @Override
    protected void onBindView( Bundle savedInstanceState) {
        // The view model must exist first, because initFragment stores the fragment instances on
        // it.
        viewModel = ViewModelProviders.of(this).get(GradeJudgeVM.class);
        setStatusBarHeight(layoutToolbar);
        StatusBarCompat.changeToLightStatusBar(this);
        tvTitle.setText("绩效评定");
        initFragment();

        requestGradeData();

        observerGradeData();
    }

    private void observerGradeData() {
        viewModel.dataToModel().observe(this, gradeJudgeModelBaseModel -> {
            // The model is stored before either initData call, so it is already in place when each
            // fragment refreshes.
            viewModel.gradeJudgeModel = gradeJudgeModelBaseModel.data;
            viewModel.gradeJudgeTopFragment.initData();

            viewModel.gradeJudgeBottomFragment.initData();
        });
    }

    private void requestGradeData() {
      viewModel.loadData("v1/member/performance", null, mCalls, "get", this);
    }

    /**
     * There is no saved-state check, so each bind creates new fragments and replaces whatever the
     * containers held.
     */
    private void initFragment() {
        viewModel.gradeJudgeTopFragment = new GradeJudgeTopFragment();
        viewModel.gradeJudgeBottomFragment = new GradeJudgeBottomFragment();
        // Two separate transactions fill fl_top and fl_bottom. commit is asynchronous, so the
        // fragments may not be attached yet when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_top, viewModel.gradeJudgeTopFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_bottom, viewModel.gradeJudgeBottomFragment).commit();
    }

    @OnClick(R2.id.iconBack)
    void finishBack() {
        finish();
    }


}
