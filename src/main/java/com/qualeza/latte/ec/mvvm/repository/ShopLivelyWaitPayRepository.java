package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import me.jessyan.autosize.utils.LogUtils;

public class ShopLivelyWaitPayRepository extends BaseRepository<ShopLivelyListModel> {

    public ShopLivelyWaitPayRepository( Context context) {
        super(context);
    }

    /**
     * Parses each value of liveData into BaseModel<ShopLivelyListModel>. Through switchMap, only
     * the latest parsed result reaches observers, and the previous destination is dropped.
     */
    @Override
    public LiveData<BaseModel<ShopLivelyListModel>> dataToModel() {
        LogUtils.d("debuguser data v1/active-dot/index = " + liveData.getValue());
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<BaseModel<ShopLivelyListModel>> destination = new MutableLiveData<>();
            // postValue hands the parsed model to observers on the main thread. The TypeToken keeps
            // the full generic type BaseModel<ShopLivelyListModel> so Gson can build the nested
            // data field with the right class.
            destination.postValue(new Gson().fromJson(input, new TypeToken<BaseModel<ShopLivelyListModel>>() {
            }.getType()));
            return destination;
        });
    }

}
