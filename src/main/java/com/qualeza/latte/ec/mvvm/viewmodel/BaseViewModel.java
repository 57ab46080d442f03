/*
 * Forms the base of the screen view models. Each subclass supplies its repository through
 * getRepository, and the loadData variants choose a repository GET or POST call from a method
 * string, with or without a loading context and an explicit LiveData target. Each request is
 * handed the caller's callList, and results are read back through the repository's string
 * LiveData.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qualeza.latte.ec.mvvm.repository.BaseRepository;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public abstract class BaseViewModel<T extends BaseRepository> extends AndroidViewModel {
    protected T repository;
    protected Context context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // Must come before getRepository(): every subclass builds its repository from context, and
        // at this point the subclass's own field initializers and constructor body have not run
        // yet.
        this.context = application;
        this.repository = getRepository();

    }

    protected abstract T getRepository();

    public void loadData(String url, WeakHashMap<String, Object> params, List<Call> callList, String method) {
        // Only the exact, case-sensitive "get" takes the GET path; "GET", "post" or any other
        // string posts, and a null method throws NullPointerException.
        if (method.equals("get"))
            repository.get(url, params, callList);
        else
            repository.postLoading(url, params, callList);

    }

    public void loadData(String url, WeakHashMap<String, Object> params, List<Call> callList, String method, Context context) {
        if (method.equals("get"))
            repository.get(url, params, callList,context);
        else
            repository.postLoading(url, params, callList,context);
    }

    public void loadDataWithLiveDataNoLoading(String url, WeakHashMap<String, Object> params, List<Call> callList, String method, MutableLiveData<String> liveData) {
        if (method.equals("get"))
            repository.getWithLiveDataAndNoLoading(url, params, callList,liveData);
        else
            repository.postWithLiveDataAndNoLoading(url, params, callList,liveData);
    }

    public void loadDataWithLiveDataLoading(String url, WeakHashMap<String, Object> params, List<Call> callList, String method, MutableLiveData<String> liveData,Context context) {
        if (method.equals("get"))
            repository.getWithLiveDataAndLoading(url, params, callList,liveData,context);
        else
            repository.postWithLiveDataAndLoading(url, params, callList,liveData,context);
    }

    public LiveData<String> getLiveDataString(){
        return repository.getData();
    }



}
