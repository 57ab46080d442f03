package com.qualeza.latte.wechat.callbacks;

/**
 * Result of a WeChat sign-in: the user info on success, the reason on failure.
 */
public interface IWeChatSignInCallback {

    void onSignInSuccess(String userInfo);

    void onSignFail(String msg);
}
