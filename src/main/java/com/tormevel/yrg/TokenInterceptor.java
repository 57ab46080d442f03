/*
 * An OkHttp interceptor that reads the saved login_token on every request, so a token saved or
 * cleared later takes effect on the next call.
 */
package com.tormevel.yrg;

import android.text.TextUtils;

import com.qualeza.latte.net.interceptors.BaseInterceptor;
import com.qualeza.latte.util.storage.LattePreference;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录后给每个请求加上登录时保存的 login_token（请求头 accessToken）
 */
public class TokenInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final String token = LattePreference.getCustomAppProfile("login_token");
        // With no saved token (the preference then returns ""), the request goes out unchanged.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header replaces any accessToken value the request already had instead of adding a second
        // one.
        return chain.proceed(request.newBuilder().header("accessToken", token).build());
    }
}
