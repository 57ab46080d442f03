/*
 * Exposes an apply-step screen's data from an ApplyRepository built with the application context.
 * getLiveData hands out the repository's raw string LiveData, the two stepOne methods return
 * model-typed LiveData from the repository, and clearLastLiveData resets the raw string.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.main.adapter.BrilliantSubjectAdapter;
import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantConditionModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.StepBrilliantOneModel;
import com.qualeza.latte.ec.mvvm.repository.ApplyRepository;

public class ApplyBrilliantViewModel extends BaseViewModel<ApplyRepository> {
    /**
     * Starts false and is never read or written inside this class; callers set and check it.
     */
    public boolean isStartAnswer;
    public BrilliantSubjectAdapter brilliantSubjectAdapter;
    public ApplyBrilliantViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ApplyRepository getRepository() {
        return new ApplyRepository(context);
    }
    public LiveData<String> getLiveData(){
        return repository.getData();
    }
    public void clearLastLiveData(){
        // postValue hands null to the main thread, so observers then see null instead of the last
        // string they already received.
        repository.getData().postValue(null);
    }
    public LiveData<BaseModel<StepBrilliantOneModel>> stepOneDataToModel(){
        return repository.stepOneDataToModel();
    }

    public LiveData<BaseModel<ApplyBrilliantConditionModel>> stepOneDataToLiveValue(){
        return repository.stepOneDataToModelOfLiveValues();
    }
}
