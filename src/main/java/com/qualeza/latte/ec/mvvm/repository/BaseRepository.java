/*
 * Sends GET and POST requests through RestClient and routes each successful response string into
 * LiveData, either the shared liveData field or a holder the caller passes in. Subclasses
 * implement dataToModel, often by returning jsonObjectToModel or jsonArrayToModel. Those methods
 * switchMap liveData and use Gson to parse each new string into a BaseModel envelope. The usual
 * path is: a caller starts a request, its success callback posts the body, and observers of the
 * mapped LiveData receive the parsed model. Every request method appends its Call to a list the
 * caller supplies. Failures go to a plain GlobleError, except in the ApiResultObject variant,
 * whose override posts a BaseModel carrying the error code and message.
 */
package com.qualeza.latte.ec.mvvm.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.mvvm.model.BaseModel;
import com.qualeza.latte.ec.utils.GsonTypeTokenListUtils;
import com.qualeza.latte.ec.utils.GsonTypeTokenObjectUtils;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.loader.LoaderStyle;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public abstract class BaseRepository<T> {
    /**
     * Context saved at construction. Of the request methods, only the three-argument postLoading
     * binds its loader to it; the other loading methods take a context argument.
     */
    private Context mContext;


    /**
     * Shared stream of raw response bodies. Request methods without a LiveData parameter post
     * here; getData, the dataToModel implementations and the json*ToModel mappers read it.
     * postValue can be called from any thread and hands the value to the main thread. If two
     * responses land before that hand-off, only the later one is delivered.
     */
    protected MutableLiveData<String> liveData;

    public BaseRepository(Context context) {
        mContext = context;
        liveData = new MutableLiveData();
    }

    /**
     * Each subclass returns its typed, parsed view of liveData here. Several subclasses return
     * null, so a caller must check for null before observing the result.
     */
    public abstract LiveData<BaseModel<T>> dataToModel();


    /**
     * 普通get请求无LiveData
     *
     * @param url
     * @param params
     */
    public void get(String url, WeakHashMap<String, Object> params, List<Call> calls) {
        // A null params map builds the request without params() rather than passing null to the
        // builder. Apart from that, both branches build the same call, and the same holds for
        // every request method below.
        if (params != null) {
            // The success lambda posts the body into the shared liveData, which the mappers
            // observe. The Call goes into the caller's list, which keeps it reachable for
            // Retrofit's Call.cancel.
            Call call = RestClient.builder().url(url).params(params).success(result -> liveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).success(result -> liveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        }
    }


    /**
     * 普通get请求无LiveData并带loading效果
     *
     * @param url
     * @param params
     */
    public void get(String url, WeakHashMap<String, Object> params, List<Call> calls, Context context) {
        // Same as the three-argument get, but loader(context) ties the loading indicator to the
        // given context.
        if (params != null) {
            Call call = RestClient.builder().url(url).loader(context).params(params).success(result -> liveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).loader(context).success(result -> liveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        }
    }

    /**
     * 普通post请求无LiveData
     *
     * @param url
     * @param params
     */
    public void post(String url, WeakHashMap<String, Object> params, List<Call> calls) {
        // POST requests are built with raw() and sent with postRaw(), while the GET methods use
        // get(). The response body still lands in the shared liveData.
        if (params != null) {
            Call call = RestClient.builder().url(url).params(params).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        }
    }

    /**
     * 普通post请求无LiveData并带loading效果
     *
     * @param url
     * @param params
     */
    public void postLoading(String url, WeakHashMap<String, Object> params, List<Call> calls) {
        // Binds the loader to mContext, so this form relies on the context passed to the
        // constructor.
        if (params != null) {
            Call call = RestClient.builder().url(url).loader(mContext).params(params).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).loader(mContext).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        }
    }

    /**
     * 普通post请求无LiveData并带loading效果
     *
     * @param url
     * @param params
     */
    public void postLoading(String url, WeakHashMap<String, Object> params, List<Call> calls, Context context) {
        // Passes LoaderStyle.BallPulseIndicator along with the caller's context; no other method
        // here chooses a loader style.
        if (params != null) {
            Call call = RestClient.builder().url(url).loader(context, LoaderStyle.BallPulseIndicator).params(params).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).loader(context, LoaderStyle.BallPulseIndicator).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    liveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        }
    }


    /**
     * get请求带LiveData无loading
     *
     * @param url
     * @param params
     * @param calls
     */
    public void getWithLiveDataAndNoLoading(String url, WeakHashMap<String, Object> params, List<Call> calls, MutableLiveData<String> mutableLiveData) {
        // Posts into the caller's mutableLiveData instead of liveData. The body therefore skips
        // dataToModel and the mappers, and several requests can run side by side without
        // overwriting each other in the shared stream.
        if (params != null) {
            Call call = RestClient.builder().url(url).params(params).success(result -> mutableLiveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).success(result -> mutableLiveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        }
    }

    /**
     * get请求带LiveData带loading
     *
     * @param url
     * @param params
     * @param calls
     */
    public void getWithLiveDataAndLoading(String url, WeakHashMap<String, Object> params, List<Call> calls, MutableLiveData<String> mutableLiveData, Context context) {
        if (params != null) {
            Call call = RestClient.builder().url(url).params(params).loader(context).success(result -> mutableLiveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).loader(context).success(result -> mutableLiveData.postValue(result)).error(new GlobleError()).build().get();
            calls.add(call);
        }
    }

    /**
     * get请求带LiveData带loading
     *
     * @param url
     * @param params
     * @param calls
     */
    public void getWithLiveDataAndLoadingApiResultObject(String url, WeakHashMap<String, Object> params,
                                                         List<Call> calls, MutableLiveData<BaseModel<T>> mutableLiveData, Context context, Class tClass) {
        // Success and failure both reach the same holder as a BaseModel. On success the body is
        // decoded as BaseModel of this repository's T. On failure the onError override posts a new
        // model with code and message set, and data is not assigned.
        if (params != null) {
            Call call = RestClient.builder().url(url).params(params).loader(context).success(result -> {
                // The element type comes from getActualTypeClass and is passed with
                // BaseModel.class to GsonTypeTokenObjectUtils as the type Gson decodes into. For
                // GradeJudgeRepo, for example, it resolves to GradeJudgeModel.
                BaseModel<T> model = new Gson().fromJson(result, new GsonTypeTokenObjectUtils(BaseModel.class, new Type[]{getActualTypeClass(tClass)}));
                mutableLiveData.postValue(model);
            }).error(new GlobleError() {
                @Override
                public void onError(int code, String msg) {
                    // Observers must read code and message before data, because this path never
                    // fills data.
                    BaseModel<T> model = new BaseModel<>();
                    model.code = code;
                    model.message = msg;
                    mutableLiveData.postValue(model);
                }
            }).build().get();
            calls.add(call);
        } else {

            Call call = RestClient.builder().url(url).loader(context).success(result -> {
                BaseModel<T> model = new Gson().fromJson(result, new GsonTypeTokenObjectUtils(BaseModel.class, new Type[]{getActualTypeClass(tClass)}));
                mutableLiveData.postValue(model);
            }).error(new GlobleError() {
                @Override
                public void onError(int code, String msg) {
                    BaseModel<T> model = new BaseModel<>();
                    model.code = code;
                    model.message = msg;
                    mutableLiveData.postValue(model);
                }
            }).build().get();
            calls.add(call);
        }
    }

    /**
     * post请求带LiveData无loading
     *
     * @param url
     * @param params
     * @param calls
     */
    public void postWithLiveDataAndNoLoading(String url, WeakHashMap<String, Object> params, List<Call> calls, MutableLiveData<String> mutableLiveData) {
        if (params != null) {
            Call call = RestClient.builder().url(url).params(params).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    mutableLiveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    mutableLiveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        }
    }

    /**
     * post请求带LiveData带loading
     *
     * @param url
     * @param params
     * @param calls
     */
    public void postWithLiveDataAndLoading(String url, WeakHashMap<String, Object> params, List<Call> calls, MutableLiveData<String> mutableLiveData, Context context) {
        if (params != null) {
            Call call = RestClient.builder().url(url).loader(context).params(params).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    mutableLiveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        } else {
            Call call = RestClient.builder().url(url).loader(context).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    mutableLiveData.postValue(response);
                }
            }).error(new GlobleError()).raw().build().postRaw();
            calls.add(call);
        }
    }


    /**
     * Returns the liveData instance that the request methods post into, not a copy.
     */
    public MutableLiveData<String> getData() {
        return liveData;
    }

    /**
     * Each response is parsed as a BaseModel wrapping a list of tClass; a parse failure is printed
     * and yields a BaseModel holding code -1 and the error message, with data left unset.
     */
    public LiveData<BaseModel<List<T>>> jsonArrayToModel(Class tClass) {
        // Each new body gets its own holder, and switchMap drops the previous holder as a source,
        // so observers follow only the model from the latest body.
        return Transformations.switchMap(liveData, input -> {
            MutableLiveData<BaseModel<List<T>>> mutableLiveData = new MutableLiveData<>();
            try {
                // The try is what turns a Gson failure into the error model. jsonObjectToModel has
                // no try, so an exception there leaves its switchMap function.
                BaseModel<List<T>> model = parseString2List2(input, tClass);
                mutableLiveData.postValue(model);
            } catch (Exception e) {
                e.printStackTrace();
                BaseModel<List<T>> errorModel = new BaseModel<>();
                errorModel.code = -1;
                errorModel.message = e.getMessage();
                mutableLiveData.postValue(errorModel);
            }
            return mutableLiveData;
        });
    }

    /**
     * Decodes each body as BaseModel of the type resolved by getActualTypeClass. A null body gives
     * a null model from Gson, and that null is still posted.
     */
    public LiveData<BaseModel<T>> jsonObjectToModel(Class tClass) {
        return Transformations.switchMap(liveData, input -> {

            MutableLiveData<BaseModel<T>> mutableLiveData = new MutableLiveData<>();
            BaseModel<T> model = new Gson().fromJson(input, new GsonTypeTokenObjectUtils(BaseModel.class, new Type[]{getActualTypeClass(tClass)}));
            mutableLiveData.postValue(model);
            return mutableLiveData;
        });
    }

    private <T> List<T> parseString2List(String json, Class tClass) {
        List<T> mlist = new Gson().fromJson(json, new GsonTypeTokenListUtils(tClass));
        return mlist;
    }

    /**
     * The method's own type parameter T shadows the class's T, and the result's type is inferred
     * at the call site, so the conversion is unchecked. The Type given to Gson comes entirely from
     * GsonTypeTokenListUtils built on tClass.
     */
    private <T> BaseModel<List<T>> parseString2List2(String json, Class tClass) {
        BaseModel<List<T>> mlist = new Gson().fromJson(json, new GsonTypeTokenListUtils(tClass));
        return mlist;
    }

    /**
     * Reads the type argument from the runtime class's generic superclass. With GradeJudgeRepo,
     * which directly extends BaseRepository with GradeJudgeModel, index 0 is GradeJudgeModel. A
     * runtime class whose superclass is not parameterized would fail the ParameterizedType cast.
     */
    private Type getActualTypeClass(Class tClass) {
        Type type = getClass().getGenericSuperclass();//获取泛型超类
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();//获取泛型类的真实类型
        return actualTypeArguments[0];
    }
}
