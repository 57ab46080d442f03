/*
 * Holds the pending-payment list's adapter, paging, type and status request fields plus
 * waitPayDot. It returns the repository's BaseModel<ShopLivelyListModel> LiveData through
 * dataToModel.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.activity.adapter.UserLivelyWaitAdapter;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.qualeza.latte.ec.mvvm.repository.ShopLivelyWaitPayRepository;

public class ShopLivelyWaitPayViewModel extends BaseViewModel<ShopLivelyWaitPayRepository> {

    public UserLivelyWaitAdapter waitAdapter;
    /**
     * Paging starts at page 1 with type 0.
     */
    public int page = 1;
    public int type = 0;
    public int status = 10;//待支付是10
    /**
     * Boxed Double, null until the caller assigns it.
     */
    public Double waitPayDot;

    public ShopLivelyWaitPayViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ShopLivelyWaitPayRepository getRepository() {
        return new ShopLivelyWaitPayRepository(context);
    }

    public LiveData<BaseModel<ShopLivelyListModel>> dataToModel(){
        return repository.dataToModel();
    }
}
