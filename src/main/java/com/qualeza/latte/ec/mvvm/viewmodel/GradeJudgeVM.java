/*
 * Builds a GradeJudgeRepo from the application context and returns its BaseModel<GradeJudgeModel>
 * LiveData through dataToModel. The public adapter, model and fragment fields are never read or
 * written inside this class; callers assign and use them.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.adapter.GradeMonthMoneyAdapter;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.GradeJudgeModel;
import com.qualeza.latte.ec.mvvm.repository.GradeJudgeRepo;
import com.qualeza.latte.ec.mvvm.view.fragment.GradeJudgeBottomFragment;
import com.qualeza.latte.ec.mvvm.view.fragment.GradeJudgeTopFragment;

public class GradeJudgeVM extends BaseViewModel<GradeJudgeRepo> {
    public GradeMonthMoneyAdapter gradeMonthMoneyAdapter;
    public GradeJudgeModel gradeJudgeModel;
    public GradeJudgeTopFragment gradeJudgeTopFragment;
    public GradeJudgeBottomFragment gradeJudgeBottomFragment;

    public GradeJudgeVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected GradeJudgeRepo getRepository() {
        return new GradeJudgeRepo(context);
    }

    public LiveData<BaseModel<GradeJudgeModel>> dataToModel(){
        return repository.dataToModel();
    }
}
