/*
 * Serves the same pattern for progress data: a raw string LiveData from ApplyProgressRepository, a
 * BaseModel<ApplyBrilliantProgressModel> LiveData from its dataToModel, and a reset of the raw
 * string.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantProgressModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.repository.ApplyProgressRepository;

public class ApplyProgressViewModel extends BaseViewModel<ApplyProgressRepository>{

    public ApplyProgressViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ApplyProgressRepository getRepository() {
        return new ApplyProgressRepository(context);
    }
    public LiveData<String> getLiveData(){
        return repository.getData();
    }
    public LiveData<BaseModel<ApplyBrilliantProgressModel>> getModelData(){
        return repository.dataToModel();
    }
    public void clearLastLiveData(){
        // Posting null replaces the stored last string, so an observer attached later receives
        // null rather than an old response.
        repository.getData().postValue(null);
    }
}
