/*
 * Routes a Retrofit string response to the caller's handlers, using the integer "code" field of
 * the JSON body to choose between success and error. Calls that fail or return a non-2xx status go
 * to the error, failure and request-end handlers instead. Both paths then call onRequestFinish.
 * When a loader style was given, it posts a delayed task that clears the request params and
 * headers shared through RestCreator and stops the loader.
 */
package com.qualeza.latte.net.callback;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.loader.LoaderStyle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：统一处理回调
 */
public final class RequestCallbacks implements Callback<String> {

    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final LoaderStyle LOADER_STYLE;

    /**
     * One handler is shared by every instance, taken from Latte once when the class loads, so the
     * cleanup task is posted on whatever thread that handler belongs to.
     */
    private static final Handler HANDLER = Latte.getHandler();

    public RequestCallbacks(IRequest request, ISuccess success, IFailure failure, IError error, LoaderStyle loaderStyle) {
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.LOADER_STYLE = loaderStyle;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The loader is stopped at once whatever the outcome; RequestFinishRunnable stops it again
        // after the delay.
        LatteLoader.newInstace().stopLoading();
        if (response.isSuccessful()) {
            if (call.isExecuted()) {
                // With no success handler the body is never parsed, so even a non-zero server code
                // is not reported to ERROR.
                if (SUCCESS != null) {
                    String body = response.body();
                    // Code stays null when parsing or reading the field throws. The malformed body
                    // then goes to onError with the HTTP status only, and the code branch below is
                    // skipped.
                    Integer code = null;
                    try {
                        JSONObject jsonObject = JSON.parseObject(body);
                        code = jsonObject.getIntValue("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ERROR != null) {
                            ERROR.onError(response.code(), body);
                        }
                    }
                    if (code != null) {
                        // Both 0 and -1 go to onSuccess with the raw body; any other code goes to
                        // onError with the server's code. A handler that throws is only printed,
                        // so the request is not reported a second time.
                        try {
                            if (code == 0) {
                                SUCCESS.onSuccess(body);
                            } else if (code == -1) {
                                SUCCESS.onSuccess(body);
                            } else {
                                if (ERROR != null) {
                                    ERROR.onError(code, body);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        } else {
            if (ERROR != null) {
                ERROR.onError(response.code(), response.body());
            }
        }
        onRequestFinish();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (ERROR != null) {
            // The error code here is the throwable's hash code, not an HTTP status. Only this
            // failure path calls onRequestEnd, after the error and failure handlers.
            ERROR.onError(t.hashCode(), t.getMessage());
        }
        if (FAILURE != null) {
            FAILURE.onFailure();
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
        onRequestFinish();
    }

    private void onRequestFinish() {
        // The cast unboxes the stored value, so LOADER_DELAYED must be configured as a Long, or
        // this throws ClassCastException.
        final long delayed = (long) Latte.getConfiguration(ConfigKeys.LOADER_DELAYED);

        // Without a loader style no cleanup is posted, so params and headers put into RestCreator
        // stay for the next request.
        if (LOADER_STYLE != null) {
            //加载完毕之后清空实例
            HANDLER.postDelayed(new RequestFinishRunnable(), delayed);
        }
    }

    /**
     * Static, so the posted task holds no reference to the callback or its handlers while it
     * waits.
     */
    private static class RequestFinishRunnable implements Runnable {

        @Override
        public void run() {
            //清空
            RestCreator.getParams().clear();
            RestCreator.getHeaders().clear();
            LatteLoader.newInstace().stopLoading();
        }
    }
}
