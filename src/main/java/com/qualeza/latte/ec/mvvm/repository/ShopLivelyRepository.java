/*
 * Parses response bodies into BaseModel envelopes for two streams. dataToModel reads the inherited
 * liveData as ShopLivelyListModel. filterTimeModel reads whichever string LiveData the caller
 * passes and parses it as a list of lists of ShopLivelyFilterTimeModel.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyFilterTimeModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class ShopLivelyRepository extends BaseRepository<ShopLivelyListModel> {
    public ShopLivelyRepository(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<ShopLivelyListModel>> dataToModel() {
        // Logs only the value present when dataToModel is called. getValue runs once, outside the
        // switchMap, so later responses are not logged.
        LogUtils.d("sampledev data v1/active-dot/index = " + liveData.getValue());
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<BaseModel<ShopLivelyListModel>> mutableLiveData = new MutableLiveData<>();
            BaseModel<ShopLivelyListModel> model = new Gson().fromJson(input, new TypeToken<BaseModel<ShopLivelyListModel>>() {
            }.getType());
            mutableLiveData.postValue(model);
            return mutableLiveData;
        });
    }

    public LiveData<BaseModel<List<List<ShopLivelyFilterTimeModel>>>> filterTimeModel(MutableLiveData<String> data) {
        return Transformations.switchMap(data, input -> {
            MutableLiveData<BaseModel<List<List<ShopLivelyFilterTimeModel>>>> mutableLiveData = new MutableLiveData<>();
            // A null input leaves the returned holder with no value instead of posting a null
            // model; dataToModel has no such check.
            if (input != null) {
                BaseModel<List<List<ShopLivelyFilterTimeModel>>> model = new Gson().fromJson(input, new TypeToken<BaseModel<List<List<ShopLivelyFilterTimeModel>>>>() {
                }.getType());
                mutableLiveData.postValue(model);
            }
            return mutableLiveData;
        });
    }
}
