/*
 * Parses each body posted into the inherited liveData as a BaseModel of SalesCodeExchangeModel.
 * dataToModel delegates to jsonObjectToModel, which resolves the type through getActualTypeClass.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.SalesCodeExchangeModel;

public class SaleExchangeActivityRepo extends BaseRepository<SalesCodeExchangeModel>{


    public SaleExchangeActivityRepo(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<SalesCodeExchangeModel>> dataToModel() {
        return jsonObjectToModel(SalesCodeExchangeModel.class);
    }
}
