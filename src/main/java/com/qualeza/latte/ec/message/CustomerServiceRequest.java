/*
 * Fetches the latest customer-service messages, one page at a time, from the IM API base URL held
 * in the Latte configuration. The two overloads send the same GET request and differ only in the
 * type the response is parsed into and the listener that receives it. Both return the Call, send
 * errors to GlobleError, and skip the callback if parsing yields null or no listener was given.
 */
package com.qualeza.latte.ec.message;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.ConfigKeys;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.bean.KefuLatestMsgModel;
import com.qualeza.latte.ec.vo.ConversationsWrapper;
import com.qualeza.latte.net.ApiResponse;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.util.json.JsonUtil;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;

/**
 * 客服网络请求
 */
public class CustomerServiceRequest {

    /**
     * Sends company_id, page and customer_id as query parameters. The body is parsed with a
     * TypeToken so Gson keeps the generic ConversationsWrapper type inside ApiResponse.
     */
    public Call getAgentMsgHistoriesByPage(int page, long customerId, SuccessListener listener) {
        return RestClient.builder()
                .url(Latte.getConfiguration(ConfigKeys.C_API_IM) + "/kefu/customers/latestmessage")
                .params("company_id", 7)
                .params("page", page)
                .params("customer_id", customerId)
                .success(s -> {
                    //s转化为ConversationsWrapper
                    ApiResponse<ConversationsWrapper> wrapper = JsonUtil.fromJson(s, new TypeToken<ApiResponse<ConversationsWrapper>>() {
                    }.getType());
                    // getData() can still be null inside a non-null wrapper, and that null is
                    // passed to the listener unchanged.
                    if (wrapper != null && listener != null) {
                        listener.onSuccess(wrapper.getData());
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Same request as the overload above, but the body is parsed as ApiResponse of
     * KefuLatestMsgModel for a SuccessKefuListener.
     */
    public Call getAgentMsgHistoriesByPage(int page, long customerId, SuccessKefuListener listener) {
        return RestClient.builder()
                .url(Latte.getConfiguration(ConfigKeys.C_API_IM) + "/kefu/customers/latestmessage")
                .params("company_id", 7)
                .params("page", page)
                .params("customer_id", customerId)
                .success(s -> {
                    //s转化为KefuLatestMsgModel
                    ApiResponse<KefuLatestMsgModel> wrapper = JsonUtil.fromJson(s, new TypeToken<ApiResponse<KefuLatestMsgModel>>() {
                    }.getType());
                    if (wrapper != null && listener != null) {
                        listener.onSuccess(wrapper.getData());
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Receives the parsed conversation data on success from the first overload.
     */
    public interface SuccessListener {
        void onSuccess(ConversationsWrapper data);
    }

    /**
     * Receives the parsed latest-message model on success from the second overload.
     */
    public interface SuccessKefuListener {
        void onSuccess(KefuLatestMsgModel data);
    }

}
