/*
 * Fixes T as MineOrderListModel for the inherited request helpers, such as
 * getWithLiveDataAndLoadingApiResultObject. dataToModel returns null, so no parsed view of
 * liveData is built here.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.MineOrderListModel;

public class MineOrderListRepo extends BaseRepository<MineOrderListModel> {


    public MineOrderListRepo(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<MineOrderListModel>> dataToModel() {
        return null;
    }
}
