/*
 * Adds two views of the inherited raw-response stream. transMap parses each body as a BaseModel of
 * TestModel and keeps only its data. mapData runs an RxJava Observable over getData and swaps a
 * separate MessageModel holder. dataToModel returns null, so transMap is the only accessor here
 * that returns a LiveData.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.ec.bean.MessageModel;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.TestModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MvvmRepository extends BaseRepository<String> {
    /**
     * Created in the constructor and replaced by mapData's subscriber, so a reference taken before
     * mapData runs still points at the first holder.
     */
    protected MutableLiveData<MessageModel> modelMutableLiveData;

    public MvvmRepository(Context context) {
        super(context);
        modelMutableLiveData = new MutableLiveData<>();
    }


    @Override
    public LiveData<BaseModel<String>> dataToModel() {
        return null;
    }

    public LiveData<MessageModel> mapData() {
        // Observable.just with no scheduler emits synchronously on subscribe, so the consumer has
        // replaced modelMutableLiveData before mapData returns.
        Observable.just(getData()).map(new Function<MutableLiveData<String>, MutableLiveData<MessageModel>>() {
            @Override
            public MutableLiveData<MessageModel> apply(MutableLiveData<String> input) throws Exception {

                MutableLiveData<MessageModel> mutableLiveData = new MutableLiveData<>();
                String ret = input.getValue();
                return mutableLiveData;
            }
        }).subscribe(new Consumer<MutableLiveData<MessageModel>>() {
            @Override
            public void accept(MutableLiveData<MessageModel> mutableLiveData) throws Exception {
                modelMutableLiveData = mutableLiveData;
            }
        });
        return null;
    }

    public LiveData<TestModel> transMap() {
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<TestModel> mutableLiveData = new MutableLiveData<>();
            // The envelope is unwrapped here, so observers get the TestModel alone and never see
            // code or message. A null body makes fromJson return null, and reading .data then
            // throws.
            TestModel testModel = ((BaseModel<TestModel>) new Gson().fromJson(input, new TypeToken<BaseModel<TestModel>>() {
            }.getType())).data;
            mutableLiveData.postValue(testModel);
            return mutableLiveData;
        });


    }


}
