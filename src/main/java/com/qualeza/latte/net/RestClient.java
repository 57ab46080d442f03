/*
 * Holds one immutable request, created through the package-private constructor as
 * RestClientBuilder.build does. It becomes a Retrofit call when get, post, postRaw, put, upload or
 * uploads is invoked. Each of those goes through request, which picks the RestService method and
 * attaches a copy of the shared headers. request also shows a loader if one was asked for,
 * enqueues the call asynchronously with a RequestCallbacks holding the callbacks, and returns the
 * Call so the caller can cancel it.
 */
package com.qualeza.latte.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.IFailure;
import com.qualeza.latte.net.callback.IRequest;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.net.callback.RequestCallbacks;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.loader.LoaderStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 一次网络请求：RestClient.builder().url(...).params(...).success(...).error(...).build().get()
 * 结果经 RequestCallbacks 交给 ISuccess / IError；返回的 Call 可由页面取消
 */
public final class RestClient {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");

    private final String URL;
    private final Map<String, Object> PARAMS;
    private final IRequest REQUEST;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;
    private final RequestBody BODY;
    private final LoaderStyle LOADER_STYLE;
    private final Context CONTEXT;
    private final String NAME;
    private final File FILE;
    private final List<String> FILE_PATHS;

    RestClient(String url, Map<String, Object> params, IRequest request, ISuccess success,
               IFailure failure, IError error, RequestBody body, LoaderStyle loaderStyle,
               Context context, String name, File file, List<String> filePaths) {
        this.URL = url;
        this.PARAMS = params;
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
        this.BODY = body;
        this.LOADER_STYLE = loaderStyle;
        this.CONTEXT = context;
        this.NAME = name;
        this.FILE = file;
        this.FILE_PATHS = filePaths;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    /**
     * GET through PUT map to the public methods of the same name. UPLOAD sends FILE, and UPLOADS
     * sends FILE_PATHS.
     */
    private enum HttpMethod {
        GET,
        POST,
        POST_RAW,
        PUT,
        UPLOAD,
        UPLOADS
    }

    private Call<String> request(HttpMethod method) {
        final RestService service = RestCreator.getRestService();
        // Copying the shared header map takes a snapshot, so later changes to RestCreator's
        // headers do not touch a call that has already been built.
        final Map<String, String> headers = new HashMap<>(RestCreator.getHeaders());
        // The loader is shown only when loader(...) set a style, and before the request is
        // created.
        if (LOADER_STYLE != null) {
            LatteLoader.newInstace().showLoading(CONTEXT, LOADER_STYLE);
        }
        final Call<String> call;
        switch (method) {
            case GET:
                call = service.get(URL, PARAMS, headers);
                break;
            case POST:
                call = service.post(URL, PARAMS, headers);
                break;
            case POST_RAW:
                call = service.postRaw(URL, getRawBody(), headers);
                break;
            case PUT:
                // PUT sends the params form-encoded unless a body exists. In that case only the
                // body is sent and the params are ignored.
                call = BODY == null ? service.put(URL, PARAMS, headers) : service.putRaw(URL, BODY, headers);
                break;
            case UPLOAD:
                call = service.upload(URL, createPart(FILE), headers);
                break;
            // Only UPLOADS reaches default. Each path becomes one part, and all parts share the
            // same field name.
            default:
                final List<MultipartBody.Part> parts = new ArrayList<>();
                if (FILE_PATHS != null) {
                    for (String path : FILE_PATHS) {
                        parts.add(createPart(new File(path)));
                    }
                }
                call = service.uploads(URL, parts, headers);
                break;
        }
        // enqueue returns at once. Results arrive later through RequestCallbacks on the main
        // thread, via the callback executor set in RestCreator.
        call.enqueue(new RequestCallbacks(REQUEST, SUCCESS, FAILURE, ERROR, LOADER_STYLE));
        return call;
    }

    /**
     * raw(String) 给出的内容，否则为参数的 JSON
     */
    private RequestBody getRawBody() {
        // Used only by POST_RAW. For example, with no raw body and params {id=1}, the body is
        // {"id":1} with type application/json;charset=UTF-8.
        return BODY != null ? BODY : RequestBody.create(JSON_TYPE, JSON.toJSONString(PARAMS));
    }

    private MultipartBody.Part createPart(File file) {
        // The part's field name is NAME and its filename is the file's own name, such as
        // avatar.jpg. The part's content type is multipart/form-data.
        final RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
        return MultipartBody.Part.createFormData(NAME, file.getName(), requestBody);
    }

    public final Call<String> get() {
        return request(HttpMethod.GET);
    }

    public final Call<String> post() {
        return request(HttpMethod.POST);
    }

    public final Call<String> postRaw() {
        return request(HttpMethod.POST_RAW);
    }

    public final Call<String> put() {
        return request(HttpMethod.PUT);
    }

    public final Call<String> upload() {
        return request(HttpMethod.UPLOAD);
    }

    public final Call<String> uploads() {
        return request(HttpMethod.UPLOADS);
    }
}
