/*
 * Parses the bodies that the inherited requests post into liveData as one of two envelope types,
 * StepBrilliantOneModel or ApplyBrilliantConditionModel. Each type has its own switchMap view of
 * the same stream. The required dataToModel returns null, so callers observe whichever accessor
 * matches the response they expect.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.ec.mvvm.model.ApplyBrilliantConditionModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.StepBrilliantOneModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ApplyRepository extends BaseRepository<String> {

    public ApplyRepository(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<String>> dataToModel() {
        return null;
    }

    public LiveData<BaseModel<StepBrilliantOneModel>> stepOneDataToModel() {
        // Both accessors read the same liveData, so each accessor being observed parses every
        // posted body with its own model type, whichever request produced it.
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<BaseModel<StepBrilliantOneModel>> mutableLiveData=new MutableLiveData<>();
            BaseModel<StepBrilliantOneModel> model= new Gson().fromJson(input,new TypeToken<BaseModel<StepBrilliantOneModel>>(){
            }.getType());

            mutableLiveData.postValue(model);
            return mutableLiveData;
        });
    }

    public LiveData<BaseModel<ApplyBrilliantConditionModel>> stepOneDataToModelOfLiveValues() {
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<BaseModel<ApplyBrilliantConditionModel>> mutableLiveData=new MutableLiveData<>();
            // The anonymous TypeToken subclass keeps the generic argument. Gson needs it to fill
            // data with ApplyBrilliantConditionModel rather than with generic maps.
            BaseModel<ApplyBrilliantConditionModel> model= new Gson().fromJson(input,new TypeToken<BaseModel<ApplyBrilliantConditionModel>>(){
            }.getType());

            mutableLiveData.postValue(model);
            return mutableLiveData;
        });
    }



}
