/*
 * Checks an SMS code with v1/setting/phone-valid, keeps the valid_token the server returns, then
 * tells the screen to move on through its one switchCurrentPage callback. The Call is appended to
 * the caller's list, and errors are handed to a GlobleError instance.
 */
package com.qualeza.latte.ec.activity.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;

import java.util.List;

import retrofit2.Call;

public class ModifyPhoneViewModel extends ViewModel {
    public String phone;
    public String valid_token;
    private ModifyPhoneViewModelUpdateUI modifyPhoneViewModelUpdateUI;

    public void setModifyPhoneViewModelUpdateUI(ModifyPhoneViewModelUpdateUI modifyPhoneViewModelUpdateUI) {
        this.modifyPhoneViewModelUpdateUI = modifyPhoneViewModelUpdateUI;
    }
    public interface ModifyPhoneViewModelUpdateUI{
        void switchCurrentPage();
    }
    //校验验证码并获取 valid_token
    public void requestVaildToken(Context context,String code, List<Call> calls) {
        calls.add(RestClient.builder()
                .loader(context)
                .url("v1/setting/phone-valid")
                .params("code",code)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        // Read from the data object of the JSON response and stored before
                        // switchCurrentPage runs, so anything reacting to that callback already
                        // sees the new value on this ViewModel.
                        valid_token = jsonObject.getString("valid_token");
                        if(modifyPhoneViewModelUpdateUI!=null){
                            modifyPhoneViewModelUpdateUI.switchCurrentPage();
                        }
                    }
                }).raw().error(new GlobleError()).build().postRaw());
    }
}
