/*
 * Collects the parts of one request through chained setters, and build() turns them into a
 * RestClient. Params accumulate in insertion order. The body is either the string given to
 * raw(String) or, after raw(), the params serialized as JSON at build time.
 */
package com.qualeza.latte.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.loader.LoaderStyle;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RestClientBuilder {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");

    private String mUrl = null;
    /**
     * A later put with the same key overwrites the earlier value. Retrofit rejects null values
     * when these params become query or form fields.
     */
    private final Map<String, Object> mParams = new LinkedHashMap<>();
    private ISuccess mSuccess = null;
    private IError mError = null;
    private RequestBody mBody = null;
    private boolean mRawParams = false;
    private Context mContext = null;
    private LoaderStyle mLoaderStyle = null;
    private String mName = null;
    private File mFile = null;
    private List<String> mFilePaths = null;

    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder params(WeakHashMap<String, Object> params) {
        // Entries are copied in when this is called, so changes made to the passed map afterwards
        // are not seen.
        mParams.putAll(params);
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * 参数以 JSON 作为请求体发送
     */
    public final RestClientBuilder raw() {
        this.mRawParams = true;
        return this;
    }

    /**
     * 以给出的 JSON 作为请求体发送
     */
    public final RestClientBuilder raw(String raw) {
        // An explicit body always wins: build serializes the params only when no body has been
        // set, whichever raw call came first.
        this.mBody = RequestBody.create(JSON_TYPE, raw);
        return this;
    }

    /**
     * 上传文件的表单字段名
     */
    public final RestClientBuilder name(String name) {
        this.mName = name;
        return this;
    }

    public final RestClientBuilder file(String path) {
        this.mFile = new File(path);
        return this;
    }

    public final RestClientBuilder filePaths(List<String> filePaths) {
        this.mFilePaths = filePaths;
        return this;
    }

    /**
     * 不带公共请求头
     */
    public final RestClientBuilder clearHeaders() {
        // This empties RestCreator's shared header map itself, so every request built afterwards
        // also goes without those headers.
        RestCreator.getHeaders().clear();
        return this;
    }

    public final RestClientBuilder success(ISuccess iSuccess) {
        this.mSuccess = iSuccess;
        return this;
    }

    public final RestClientBuilder error(IError iError) {
        this.mError = iError;
        return this;
    }

    public final RestClientBuilder loader(Context context, LoaderStyle style) {
        this.mContext = context;
        this.mLoaderStyle = style;
        return this;
    }

    public final RestClientBuilder loader(Context context) {
        // Defaults to BallPulseIndicator, the only LoaderStyle.
        return loader(context, LoaderStyle.BallPulseIndicator);
    }

    public final RestClient build() {
        if (mRawParams && mBody == null) {
            mBody = RequestBody.create(JSON_TYPE, JSON.toJSONString(mParams));
        }
        // Request-end and failure callbacks are passed as null because this builder has no setters
        // for them. The params map itself is handed over.
        return new RestClient(mUrl, mParams, null, mSuccess, null, mError, mBody,
                mLoaderStyle, mContext, mName, mFile, mFilePaths);
    }
}
