/*
 * Posts a condition query for a given level and hands the raw response text to one listener kept
 * in a static field. Callers register the listener with setUpdateTextViewListener before calling
 * postCondition. Each started request is appended to the caller's list so the caller can keep
 * track of it or cancel it later.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.List;

import retrofit2.Call;

public class KotlinNetWorkUtils {

    /**
     * Only one listener exists for the whole process, and setting a new one replaces the old one.
     */
    private static ConditionsListener updateTextViewListener;

    public static void setUpdateTextViewListener(ConditionsListener updateTextViewListener) {
        KotlinNetWorkUtils.updateTextViewListener = updateTextViewListener;
    }

    public static void postCondition(List<Call> integralCalls, Context context, final int type) {
        final Call call = RestClient.builder()
                .url("v1/store-apply/condition")
                .loader(context)
                .params("level", type)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // If no listener is registered, the response is dropped without notice.
                        if (updateTextViewListener != null) {
                            updateTextViewListener.update(response);
                        }
                    }
                }).error(new GlobleError())
                .build()
                .postRaw();
        integralCalls.add(call);
    }

    public interface ConditionsListener {
        void update(String response);
    }
}
