/*
 * Has no members of its own beyond supplying a ShopLivelyRulesRepository, built from the
 * application context, for the inherited load methods and string LiveData.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.qualeza.latte.ec.mvvm.repository.ShopLivelyRulesRepository;

public class ShopLivelyRulesViewModel extends BaseViewModel<ShopLivelyRulesRepository> {

    public ShopLivelyRulesViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ShopLivelyRulesRepository getRepository() {
        return new ShopLivelyRulesRepository(context);
    }

}
