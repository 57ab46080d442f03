/*
 * Declares the Retrofit endpoints, each taking its target as @Url, so a relative path resolves
 * against API_HOST. @JvmSuppressWildcards stops Kotlin from emitting wildcard generic types, which
 * Retrofit refuses as parameter types.
 */
package com.qualeza.latte.net

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 接口定义：path 相对于 API_HOST（完整地址则直接使用）
 */
@JvmSuppressWildcards
interface RestService {

    /**
     * Params become query string entries, so {page=1} appends ?page=1.
     */
    @GET
    fun get(@Url url: String, @QueryMap params: Map<String, Any>, @HeaderMap headers: Map<String, String>): Call<String>

    @FormUrlEncoded
    @POST
    fun post(@Url url: String, @FieldMap params: Map<String, Any>, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * Sends the body exactly as given, with its own content type.
     */
    @POST
    fun postRaw(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<String>

    @FormUrlEncoded
    @PUT
    fun put(@Url url: String, @FieldMap params: Map<String, Any>, @HeaderMap headers: Map<String, String>): Call<String>

    @PUT
    fun putRaw(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<String>

    @Multipart
    @POST
    fun upload(@Url url: String, @Part file: MultipartBody.Part, @HeaderMap headers: Map<String, String>): Call<String>

    @Multipart
    @POST
    fun uploads(@Url url: String, @Part files: List<MultipartBody.Part>, @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * The Rx variants take no header map, so the shared headers are not added to them.
     */
    @FormUrlEncoded
    @POST
    fun postRx(@Url path: String, @FieldMap params: Map<String, Any>): Observable<String>

    @GET
    fun getRx(@Url path: String, @QueryMap paramsMap: Map<String, Any>): Observable<String>

    /**
     * Returns the raw ResponseBody instead of a String, and it also sends no shared headers.
     */
    @Multipart
    @POST
    fun upload2(@Url path: String, @Part file: MultipartBody.Part): Call<ResponseBody>
}
