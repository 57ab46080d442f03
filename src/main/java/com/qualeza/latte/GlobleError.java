/*
 * Turns a failed request's code and message into feedback: a toast, a log line, or an EventBus
 * event for other screens. Known status codes are checked first, then substrings of the message,
 * and the first match wins. Any exception thrown while handling, such as a body that is not JSON,
 * is caught and printed instead of reaching the caller.
 */
package com.qualeza.latte;

import android.text.TextUtils;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理全局的网络异常
 * 1.403 已登录时发送 logout_token 事件
 * 2.10000 11002 10999 解析服务端返回的 message 并提示或转发
 * 3.返回内容 包含 Internal Server Error  Toast提示
 * 4.返回内容 包含 UnknownHostException 等 客户端网络断开 Toast提示
 **/
public class GlobleError implements IError {

    private boolean isCheckLogin = true;

    /**
     * 不需要判断是否登录
     */
    public GlobleError() {
        isCheckLogin = false;
    }

    /**
     * @param isCheckLogin 是否需要判断登录
     */
    public GlobleError(boolean isCheckLogin) {
        this.isCheckLogin = isCheckLogin;
    }

    @Override
    public void onError(int code, String msg) {
        try {
            if (code == 403) {
                if (AccountManager.isSignIn()) {
                    LatteLogger.d("tracer token 失效");
                    // Posted only when a user is signed in, so a 403 for a guest is silently
                    // dropped.
                    EventBus.getDefault().post(new MessageEvent("logout_token", msg));
                }
            } else if (code == 10000) {
                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                LatteLogger.d("tracer onError ======= " + resultModel.message);
                ToastUtils.show(resultModel.message);
            } else if (code == 11002) {
                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                LatteLogger.d("tracer onError ======= " + resultModel.message);
                ToastUtils.show(resultModel.message);
                // After the toast, this tells listeners to hide the address layout.
                EventBus.getDefault().post(new MessageEvent("hide_address_layout", ""));
            } else if (code == 502) {
                ToastUtils.show(msg);
            } else if (code == 10999) {
                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                LatteLogger.d("tracer onError ======= " + resultModel.message);
                EventBus.getDefault().post(new MessageEvent("modify_cross_goods", resultModel.message));
            } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                ToastUtils.show("网络错误");
            } else if (!TextUtils.isEmpty(msg) && "Canceled".equals(msg)) {
                // 请求被取消，只记录日志
                LatteLogger.d("dbg canceld");
            } else if (!TextUtils.isEmpty(msg)
                    && (msg.contains("UnknownHostException")
                    || msg.contains("Unable to resolve host")
                    || msg.contains("connect")
                    || msg.contains("only-if-cached"))) {
                // Any message containing "connect", such as "Failed to connect to host", lands
                // here and asks the user to check the network.
                ToastUtils.show("请检查网络");
            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {
                ToastUtils.show("Not Found");
            } else {
                // The fallback parses msg as JSON. A null or non-JSON msg throws and ends in the
                // catch without a toast.
                ResultModel resultModel = new Gson().fromJson(msg, ResultModel.class);
                LatteLogger.d("tracer onError ======= " + resultModel.message);
                ToastUtils.show(resultModel.message);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
