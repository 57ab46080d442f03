/*
 * Drives the phone-binding screen's two network calls: requestCode asks v1/member/sms to send a
 * code for a phone and type, and requestBindNewPhone posts that code with the new number to
 * v1/setting/phone-update. Results reach the screen only through the
 * BindPhoneByLoginViewModelInterface listener, which the screen registers with the setter and
 * which onCleared drops. Both error callbacks run the same ordered chain: numeric codes are tested
 * first, then substrings of the message, and anything left is parsed as a ResultModel JSON body.
 * The toasts and EventBus posts in that chain go out whether or not a listener is attached.
 */
package com.qualeza.latte.ec.activity.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.qualeza.latte.ResultModel;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BindPhoneByLoginViewModel extends ViewModel {
    public String phone;
    /**
     * Public and settable directly or through the setter; every callback below checks it for null
     * first, so while it is unset the results meant for the screen are dropped.
     */
    public BindPhoneByLoginViewModelInterface bindPhoneByLoginViewModelInterface;

    public void setBindPhoneByLoginViewModelInterface(BindPhoneByLoginViewModelInterface bindPhoneByLoginViewModelInterface) {
        this.bindPhoneByLoginViewModelInterface = bindPhoneByLoginViewModelInterface;
    }

    @Override
    protected void onCleared() {
        // After this, responses that arrive for requests still in flight reach no screen, while
        // the toasts and EventBus posts in the error chains still happen because they do not go
        // through the listener.
        bindPhoneByLoginViewModelInterface = null;
    }
    /**
     * skipTimeCall receives a seconds value and the request type after a code is sent,
     * showErrorMsg receives text to display, and bindPhoneSuccess fires when the number change
     * succeeds.
     */
    public interface BindPhoneByLoginViewModelInterface{
        void skipTimeCall(int seconds,int type);
        void showErrorMsg(String message);
        void bindPhoneSuccess();
    }
    //修改手机号码
    public void requestBindNewPhone(Context context,String code, String new_phone, List<Call> calls) {
        // The Call that postRaw returns is appended to the caller's list, so whoever owns that
        // list holds every update request started here.
        calls.add(RestClient.builder()
                .loader(context)
                .url("v1/setting/phone-update")
                .params("code",code)
                .params("phone",new_phone)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response body is not inspected; reaching onSuccess at all counts as
                        // a completed change.
                        if(bindPhoneByLoginViewModelInterface!=null){
                            bindPhoneByLoginViewModelInterface.bindPhoneSuccess();
                        }
                    }
                }).raw().error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Order matters: code values are tested before message text, so a code of
                        // 10000 whose message also contains Internal Server Error still takes the
                        // 10000 branch and toasts the parsed message.
                        try {
                            if(403==code){
                                // A 403 acts only while AccountManager reports a sign-in; it then
                                // posts logout_token carrying msg and shows 登录失效. With no one
                                // signed in, a 403 does nothing.
                                if (AccountManager.isSignIn()) {//说明本地客户登录状态存在
                                    LatteLogger.d("netlog token 失效");
                                    //账号失效通知
                                    EventBus.getDefault().post(new MessageEvent("logout_token",msg));
                                    if(bindPhoneByLoginViewModelInterface!=null){
                                        bindPhoneByLoginViewModelInterface.showErrorMsg("登录失效");
                                    }
                                }
                            }else if (10000 == code) {
                                // Here msg must be a JSON body; its message is toasted and the
                                // listener is not told.
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                ToastUtils.show(resultModel.message);
                            } else if (code == 11002) {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                ToastUtils.show(resultModel.message);
                                // Same as the 10000 branch, plus a hide_address_layout event with
                                // an empty payload.
                                EventBus.getDefault().post(new MessageEvent("hide_address_layout",""));
                            } else if (502 == code) {
                                //502
                                ToastUtils.show(msg);
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                                //服务器错误
                                ToastUtils.show("网络错误");
                            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                                LatteLogger.d("netdbg canceld");
                            } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") ||
                                    msg.contains("only-if-cached"))) {
                                // The connect test is a plain substring match, so a message such
                                // as Failed to connect to host lands here once the earlier
                                // branches have not matched.
                                ToastUtils.show("请检查网络");
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                                //404
                                LatteLogger.d("netdbg Not Found");
                            } else {
                                // Fallback: the body is parsed as a ResultModel and its message
                                // goes to showErrorMsg, the only path besides the 403 branch and
                                // the catch that reaches the listener.
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                if(bindPhoneByLoginViewModelInterface!=null){
                                    bindPhoneByLoginViewModelInterface.showErrorMsg(resultModel.message);
                                }
                            }
                        }catch (Exception e){
                            // Any failure while handling the error, including JSON parsing, is
                            // printed and reported to the screen as a generic error.
                            e.printStackTrace();
                            if(bindPhoneByLoginViewModelInterface!=null){
                                bindPhoneByLoginViewModelInterface.showErrorMsg("网络错误");
                            }
                        }
                    }
                })
                .build().postRaw());
    }
    /**
     * Requests a code over GET; type is final because the anonymous success callback captures it.
     * Unlike requestBindNewPhone, the Call is not stored in any list, and on success the listener
     * gets 60 as the seconds value together with the type passed in here.
     */
    public void requestCode(Context context,final int type, String phone) {
        RestClient.builder()
                .url("v1/member/sms")
                .loader(context)
                .params("phone",phone)
                .params("type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (bindPhoneByLoginViewModelInterface!=null){
                            bindPhoneByLoginViewModelInterface.skipTimeCall(60,type);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        try {
                            // Unlike the update request, a 403 here posts logout_token but shows
                            // no message through the listener.
                            if(403==code){
                                if (AccountManager.isSignIn()) {//说明本地客户登录状态存在
                                    LatteLogger.d("netlog token 失效");
                                    //账号失效通知
                                    EventBus.getDefault().post(new MessageEvent("logout_token",msg));
                                }
                            }else if (10000 == code) {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                ToastUtils.show(resultModel.message);
                            } else if (code == 11002) {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                ToastUtils.show(resultModel.message);
                                EventBus.getDefault().post(new MessageEvent("hide_address_layout",""));
                            } else if (502 == code) {
                                //502
                                ToastUtils.show(msg);
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                                //服务器错误
                                ToastUtils.show("网络错误");
                            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                                LatteLogger.d("netdbg canceld");
                            } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") ||
                                    msg.contains("only-if-cached"))) {
                                ToastUtils.show("请检查网络");
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                                //404
                                LatteLogger.d("netdbg Not Found");
                            } else {
                                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                                LatteLogger.d("netlog onError ======= " + resultModel.message);
                                if(bindPhoneByLoginViewModelInterface!=null){
                                    bindPhoneByLoginViewModelInterface.showErrorMsg(resultModel.message);
                                }
                            }
                        }catch (Exception e){
                            // Any exception in the chain ends here and shows 网络错误; for example an
                            // empty msg with an unmatched code skips every text branch, Gson
                            // returns null for it, and reading message from that null throws.
                            e.printStackTrace();
                            if(bindPhoneByLoginViewModelInterface!=null){
                                bindPhoneByLoginViewModelInterface.showErrorMsg("网络错误");
                            }
                        }
                    }
                })
                .build()
                .get();
    }
}
