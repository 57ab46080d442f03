/*
 * Handles coupon-code exchange. setParams sends the entered code, setNoticeParams requests the
 * entry keyed coupon_exchange_rule, and jsonObjectToModel returns the repository's
 * BaseModel<SalesCodeExchangeModel> LiveData. noticeData is a separate LiveData for the notice
 * response.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.SalesCodeExchangeModel;
import com.qualeza.latte.ec.mvvm.repository.SaleExchangeActivityRepo;

import java.util.WeakHashMap;

public class SalesExchangeVM extends BaseViewModel<SaleExchangeActivityRepo> {
    public String code = "";
    public MutableLiveData<String> noticeData = new MutableLiveData<>();

    public SalesExchangeVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected SaleExchangeActivityRepo getRepository() {
        return new SaleExchangeActivityRepo(context);
    }

    public WeakHashMap<String, Object> setParams() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // code starts as "", so calling this before any input is set sends an empty code rather
        // than null.
        params.put("code", code);
        return params;
    }

    public WeakHashMap<String, Object> setNoticeParams() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("key", "coupon_exchange_rule");
        return params;
    }

    public LiveData<BaseModel<SalesCodeExchangeModel>> jsonObjectToModel() {
        return repository.dataToModel();
    }
}
