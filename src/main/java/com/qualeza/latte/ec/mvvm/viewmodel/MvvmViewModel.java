/*
 * Works over MvvmRepository: loadData requests go to the repository, the raw string comes back
 * through getLiveData, and getObseverData returns the repository's transMap LiveData of TestModel.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.qualeza.latte.ec.mvvm.model.TestModel;
import com.qualeza.latte.ec.mvvm.repository.MvvmRepository;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class MvvmViewModel extends BaseViewModel<MvvmRepository>{

    public MvvmViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MvvmRepository getRepository() {
        return new MvvmRepository(context);
    }

    @Override
    public void loadData(String url, WeakHashMap<String, Object> params, List<Call> callList, String method) {
        // Unlike the base version, a method other than "get" calls repository.post rather than
        // postLoading; an exact "get" still calls get.
        if (method.equals("get"))
            repository.get(url, params, callList);
        else
            repository.post(url, params, callList);
    }

    @Override
    public void loadData(String url, WeakHashMap<String, Object> params, List<Call> callList, String method, Context context) {

    }

    /**
     * This overload takes no method string and always uses get.
     */
    public void loadData(String url, WeakHashMap<String, Object> params, List<Call> callList) {
        repository.get(url, params, callList);
    }

    public LiveData<String> getLiveData(){
        return repository.getData();
    }
    public LiveData<TestModel> getObseverData(){
        return repository.transMap();
    }
}
