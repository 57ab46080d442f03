/*
 * Provides the inherited GET and POST helpers with T as String. Its dataToModel returns null
 * rather than a parsed view of the stream.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;

public class ModifyOrderAddressRepo extends BaseRepository<String>{

    public ModifyOrderAddressRepo(Context context) {
        super(context);
    }

    @Override
    public LiveData<BaseModel<String>> dataToModel() {
        return null;
    }
}
