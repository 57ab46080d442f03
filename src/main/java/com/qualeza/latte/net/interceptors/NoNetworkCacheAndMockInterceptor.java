/*
 * Serves requests to the local loopback address from bundled asset files without touching the
 * network, returning the file text as a 200 JSON response. Other requests go down the chain
 * unchanged while the device is connected. When offline, they are rebuilt to force the cache.
 */
package com.qualeza.latte.net.interceptors;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NoNetworkCacheAndMockInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().toString().startsWith("http://127.0.0.1/")) {
            // mock request: the path after the local host names an asset file
            String urlString = request.url().toString();
            urlString = urlString.substring(17);
            if (urlString.contains("?")) {
                urlString = urlString.split("\\?")[0];
            }
            String assetsJson = ResourceUtils.readAssets2String(urlString);

            // The asset text is used both as the status message and as the body.
            return new Response.Builder().code(200)
                    .message(assetsJson)
                    .request(request)
                    .protocol(Protocol.HTTP_1_0)
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            assetsJson))
                    .addHeader("content-type", "application/json")
                    .build();
        }
        if (!NetworkUtils.isConnected()) {
            // With FORCE_CACHE, OkHttp answers only from its cache and gives a 504 response when
            // nothing is cached.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            Response response = chain.proceed(request);
            return response;
        }
        return chain.proceed(request);
    }
}
