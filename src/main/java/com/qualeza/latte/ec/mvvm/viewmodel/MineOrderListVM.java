/*
 * Builds paged order-list parameters from its pageSize and keywords fields. It forwards GET
 * requests to MineOrderListRepo along with a caller-supplied LiveData typed for
 * BaseModel<MineOrderListModel> and a result class.
 */
package com.qualeza.latte.ec.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.mvvm.model.MineOrderListModel;
import com.qualeza.latte.ec.mvvm.repository.MineOrderListRepo;

import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class MineOrderListVM extends BaseViewModel<MineOrderListRepo> {

    public int pageSize = 10;
    public String keywords = "";
    public MutableLiveData<String> listData = new MutableLiveData<>();

    public MineOrderListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected MineOrderListRepo getRepository() {
        return new MineOrderListRepo(context);
    }

    /**
     * Example: with the default fields, listParams(2, 1) yields {pageSize=10, keywords="", id=2,
     * status=1}; the page argument is sent under the key id.
     */
    public WeakHashMap<String, Object> listParams(int page, int orderType) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("pageSize", pageSize);
        params.put("keywords", keywords);
        params.put("id", page);
        params.put("status", orderType);
        return params;
    }

    public void loadDataWithLiveDataLoadingWithApiResultObject(String url, WeakHashMap<String, Object> params, List<Call> callList, String method, MutableLiveData<BaseModel<MineOrderListModel>> liveData, Context context, Class tClass) {
        // Only "get" issues a request; any other method string returns without calling the
        // repository.
        if (method.equals("get"))
            repository.getWithLiveDataAndLoadingApiResultObject(url, params, callList, liveData, context, tClass);
    }

}
