/*
 * Builds the request parameters for changing an order's address and supplies a
 * ModifyOrderAddressRepo; requests go through the inherited loadData methods.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.qualeza.latte.ec.mvvm.repository.ModifyOrderAddressRepo;

import java.util.WeakHashMap;

public class ModifyOrderAddressVM extends BaseViewModel<ModifyOrderAddressRepo> {
    public ModifyOrderAddressVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ModifyOrderAddressRepo getRepository() {
        return new ModifyOrderAddressRepo(context);
    }

    /**
     * Example: setParams(15, 7) yields {order_id=15, address_ids=7}, with both values boxed as
     * Integer.
     */
    public WeakHashMap<String, Object> setParams(int orderId, int address_ids) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("order_id", orderId);
        params.put("address_ids", address_ids);
        return params;
    }
}
