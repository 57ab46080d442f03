/*
 * Adapts the update library's HttpManager to the app's Retrofit RestService. asyncGet and
 * asyncPost copy the parameters into a HashMap<String, Object> and send an empty String map as the
 * third argument. ResultCallback then maps each result to onResponse or onError.
 */
package com.qualeza.latte.ec;

import com.qualeza.latte.net.RestCreator;
import com.vector.update_app.HttpManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 版本更新用的网络请求：走 app 的 OkHttp（RestCreator 的 RestService），结果在主线程回调
 */
public class DownHttpManager implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callBack) {
        RestCreator.getRestService().get(url, new HashMap<String, Object>(params), new HashMap<String, String>())
                .enqueue(new ResultCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callBack) {
        RestCreator.getRestService().post(url, new HashMap<String, Object>(params), new HashMap<String, String>())
                .enqueue(new ResultCallback(callBack));
    }

    private static class ResultCallback implements retrofit2.Callback<String> {
        private final HttpManager.Callback CALLBACK;

        ResultCallback(HttpManager.Callback callback) {
            this.CALLBACK = callback;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // Success needs both a 2xx code and a non-null body, so an empty 200 reply reaches
            // onError as "200 OK".
            if (response.isSuccessful() && response.body() != null) {
                CALLBACK.onResponse(response.body());
            } else {
                CALLBACK.onError(response.code() + " " + response.message());
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Transport failures and cancellation land here; getMessage() may be null and is
            // passed on unchanged.
            CALLBACK.onError(t.getMessage());
        }
    }
}
