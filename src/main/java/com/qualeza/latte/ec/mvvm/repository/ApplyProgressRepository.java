/*
 * Parses each JSON body posted into the inherited liveData as a BaseModel of
 * ApplyBrilliantProgressModel, and offers the result as LiveData through dataToModel.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantProgressModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ApplyProgressRepository extends BaseRepository<ApplyBrilliantProgressModel> {


    public ApplyProgressRepository(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<ApplyBrilliantProgressModel>> dataToModel() {
        // switchMap runs this lambda for each new body and moves observers onto the fresh holder
        // it returns, so they follow only the latest response. A null body makes Gson return a
        // null model, which is still posted.
        return Transformations.switchMap(liveData, input -> {
           MutableLiveData<BaseModel<ApplyBrilliantProgressModel>> mutableLiveData=new MutableLiveData<>();
           BaseModel<ApplyBrilliantProgressModel> model= new Gson().fromJson(input,new TypeToken<BaseModel<ApplyBrilliantProgressModel>>(){
           }.getType());

           mutableLiveData.postValue(model);
           return mutableLiveData;
        });
    }

}
