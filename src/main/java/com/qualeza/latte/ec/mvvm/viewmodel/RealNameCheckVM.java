/*
 * Holds the real-name check input and turns it into request parameters; requests go through
 * BaseViewModel's loadData methods.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.qualeza.latte.ec.mvvm.repository.RealNameCheckRepo;

import java.util.WeakHashMap;

public class RealNameCheckVM extends BaseViewModel<RealNameCheckRepo> {
    public RealNameCheckVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected RealNameCheckRepo getRepository() {
        return new RealNameCheckRepo(context);
    }
    public String name;
    public String id_card;
    /**
     * name and id_card must be assigned first; unset fields default to null and go into the map as
     * null values.
     */
    public WeakHashMap<String, Object> params() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("name", name);
        params.put("id_card", id_card);
        return params;
    }
}
