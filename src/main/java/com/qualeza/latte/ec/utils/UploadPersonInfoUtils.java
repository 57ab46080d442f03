/*
 * Sends single profile edits (gender, birthday or address) to the same edit endpoint as raw POST
 * requests with one parameter each. Every method starts the request, logs on success and reports
 * errors through GlobleError. The Call is appended to the caller's list so the caller can track or
 * cancel it. The context is not passed to the builder, so unlike postCondition no loader is shown.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import retrofit2.Call;

public class UploadPersonInfoUtils {
    public  static void uploadSex(Context context, final int sex,  List<Call> integralCalls){
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .params("gender", sex)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("uploadSex  上传性别成功 = "+sex);

                    }
                }).error(new GlobleError())
                .build()
                .postRaw();
        integralCalls.add(call);
    }

    public static void uploadBirthday(Context context, final String birthday, List<Call> integralCalls) {
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .params("birthday", birthday)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("uploadBirthday  上传生日成功");

                    }
                }).error(new GlobleError())
                .build()
                .postRaw();
        integralCalls.add(call);
    }

    public  static void uploadCity(Context context, ArrayList<String> address, List<Call> integralCalls){
        final Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .params("address", address)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.d("uploadCity  上传城市成功");

                    }
                }).error(new GlobleError())
                .build()
                .postRaw();
        integralCalls.add(call);
    }
}
