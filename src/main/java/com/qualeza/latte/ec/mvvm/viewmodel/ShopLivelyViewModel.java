/*
 * Holds the paging, type, status and start/end time filter state for the shop activity list, plus
 * the adapter, picker and UI flags the screen shares. dataToModel and filterTimeModel return model
 * LiveData from ShopLivelyRepository, and clearLiveData resets the repository's raw string
 * LiveData.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.ec.activity.adapter.UserLivelyAdapter;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyFilterTimeModel;
import com.qualeza.latte.ec.mvvm.model.ShopLivelyListModel;
import com.qualeza.latte.ec.mvvm.repository.ShopLivelyRepository;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopLivelyViewModel extends BaseViewModel<ShopLivelyRepository>{

    public UserLivelyAdapter livelyAdapter;
    /**
     * Paging starts at page 1, type and status at 0, and start_time and end_time as empty strings
     * rather than null.
     */
    public int page = 1;
    public int type = 0;
    public int status = 0;
    public String start_time = "";
    public String end_time = "";
    public List<MultipleItemEntity> timeTypes = new ArrayList<>();
    public ArrayList<String> arrayListAll = new ArrayList<>();
    public int contentIndex=-1;//表示点击了什么
    public int titleBarHeight;
    public OptionsPickerView<String> mOptionsPickerView;
    /**
     * Boxed Doubles, so both stay null until assigned.
     */
    public Double financeActiveDot;
    public Double usableActiveDot;
    public boolean isShowHadPay = false;
    public boolean isLoadMore = false;
    public boolean isStopLoadMoreListener = false;
    public ShopLivelyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected ShopLivelyRepository getRepository() {
        return new ShopLivelyRepository(context);
    }

    public MutableLiveData<BaseModel<ShopLivelyListModel>> dataToModel(){
        // Unchecked cast: if the repository returns a LiveData that is not a MutableLiveData, this
        // throws ClassCastException.
        return (MutableLiveData<BaseModel<ShopLivelyListModel>>) repository.dataToModel();
    }

    public LiveData<BaseModel<List<List<ShopLivelyFilterTimeModel>>>> filterTimeModel(MutableLiveData<String> filterTimeData){
        // The filter-time source LiveData comes from the caller, not from this class.
        return repository.filterTimeModel(filterTimeData);
    }

    public void clearLiveData(){
        repository.getData().postValue(null);
    }
}
