/*
 * Network interceptor that reads the whole response body into memory, then returns a copy of the
 * response with a new body made from those bytes and the same media type, so later code can read
 * the body; a response without a body passes through unchanged.
 */
package com.tormevel.yrg;

import com.qualeza.latte.net.interceptors.BaseInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 读取响应体后重新包装，使响应体可再次读取
 */

public class ResponesInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request      request    = chain.request();
        Response     response   = chain.proceed(request);
        ResponseBody body      = response.body();
        MediaType    mediaType = null;
        byte[]       content   = null;
        if (body != null) {
            mediaType = body.contentType();
            // bytes() uses up the original stream, which is why the response has to be rebuilt
            // with a fresh body below.
            content = body.bytes();
        }
      if (body != null) {
            body = ResponseBody.create(mediaType, content);
            return response.newBuilder()
                    .body(body)
                    .build();
        } else {
            return response;
        }
    }
}
