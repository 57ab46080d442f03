/*
 * Loads province, city and county lists from the server for address pickers and hands the results
 * to a caller's Handler. One shared instance is reached through getInstance, and its type field
 * chooses between the bank-area endpoint and the general area endpoint on every call. getAreaData
 * requests the children of a parent id and posts a message with either the success code or the
 * error code, each carrying the same list object.
 */
package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址管理器 用于加载 省 市 县
 *
 */
public class AddressManager {
    /**
     * "2" selects the bank-area endpoint; any other value uses the general area list. This setting
     * is shared by all callers of the single instance, so set it before calling getAreaData.
     */
    private String type = "1";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The nested holder creates the instance when getInstance first touches it, and class loading
     * makes that creation happen once.
     */
    public static class SingleTonHoulder {
        private static final AddressManager SINGLETONINSTANCE
                = new AddressManager();
    }

    public static AddressManager getInstance() {
        return SingleTonHoulder.SINGLETONINSTANCE;
    }

    private AddressManager() {

    }

    /**
     * pid is the parent area whose children are wanted; whatProvincesProvided and error are the
     * message codes for success and failure. The returned list is the same object put into the
     * message, and whether it is filled on return depends on when RestClient runs the callbacks,
     * so callers should read results from the message.
     */
    public List<ChooseArea> getAreaData(Context context, String pid, Handler handler, int whatProvincesProvided, int error) {
        List<ChooseArea> areaList = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        RestClientBuilder builder = RestClient.builder();
        if ("2".equals(type)) {
            builder.url("v1/pay/bank-area");
        } else {
            builder.url("v1/area/list");
        }
        builder.params("pid", pid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = JSON.parseObject(response);
                            // Re-serializes the "data" array and parses it into ChooseArea
                            // objects; a missing or empty array leads to the empty-list branch.
                            List<ChooseArea> list = JSON.parseArray(JSON.toJSONString(json.getJSONArray("data")), ChooseArea.class);
                            if (list == null || list.size() <= 0) {
                                // An empty result still counts as success, so the handler gets the
                                // success code with an empty list rather than the error code.
                                handler.sendMessage(Message.obtain(handler, whatProvincesProvided, areaList));
                            } else {
                                areaList.addAll(list);
                                handler.sendMessage(Message.obtain(handler, whatProvincesProvided, areaList));
                            }
                        } catch (Exception e) {
                            // A body that fails to parse is reported with the error code and
                            // whatever the list holds, which is nothing at this point.
                            handler.sendMessage(Message.obtain(handler, error, areaList));
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        handler.sendMessage(Message.obtain(handler, error, areaList));
                        // The toast is shown only when ToastUtils already holds a toast instance.
                        if (ToastUtils.getToast() != null) {
                            ToastUtils.show(msg);
                        }
                    }
                })
                .build().get();
        return areaList;
    }
}
