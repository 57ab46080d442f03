/*
 * Sends referee requests to one endpoint and exposes each result as LiveData. Every public method
 * hands a numeric type code and an id to a private helper. The helper posts them, parses the JSON
 * reply with Gson on an IO thread, and posts either the parsed response or an error response into
 * a new MutableLiveData. Lookups (codes 1 and 3) parse into a Referee payload, while binding (code
 * 2) parses into a Boolean payload. Each call starts its own request and returns before the reply
 * arrives, so callers must observe the returned LiveData.
 */
package com.qualeza.latte.ec.repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeza.latte.arch.ObserverAdapter
import com.qualeza.latte.ec.vo.Referee
import com.qualeza.latte.net.ApiResponse
import com.qualeza.latte.net.RestCreator
import com.qualeza.latte.net.RestService
import com.qualeza.latte.util.json.JsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers

class MyRefRepo constructor() : IMyRefRepo {

    companion object {
        private const val ERROR_MSG = "请求出错，请重试"
        private const val PATH = "/v1/member/bing-superior"
    }

    private val restService: RestService = RestCreator.getRestServiceForRx2()

    override fun searchById(id: String): LiveData<ApiResponse<Referee?>> {
        return postApi(1, id)
    }

    override fun bindById(id: String): LiveData<ApiResponse<Boolean?>> {
        // Goes through postApi2 because the bind reply carries a Boolean payload rather than a
        // Referee.
        return postApi2(2, id)
    }

    override fun queryMyReferee(): LiveData<ApiResponse<Referee?>> {
        // The id slot is sent as an empty string, so only the type code tells this request apart
        // from a search.
        return postApi(3, "")
    }

    /**
     * 发送请求
     *
     * @param type 请求类型：1 查询，3 查询我的推荐人
     * @param id   推荐人id
     */
    private fun postApi(type: Int, id: String): LiveData<ApiResponse<Referee?>> {
        val data = MutableLiveData<ApiResponse<Referee?>>()
        val observer: ObserverAdapter<ApiResponse<Referee?>?>
                = object : ObserverAdapter<ApiResponse<Referee?>?>() {
            override fun onNext(t: ApiResponse<Referee?>?) {
                // No observeOn is applied, so callbacks run on the IO thread; postValue is used
                // instead of setValue, and LiveData delivers the value to observers on the main
                // thread.
                data.postValue(t)
            }

            // Network failures land here, and so do parse failures, because the mapper then
            // returns null and RxJava 2 turns that into an error; either way observers get an
            // error response carrying the exception text.
            override fun onError(e: Throwable) {
                data.postValue(
                    ApiResponse.error(0, 0, ERROR_MSG, e.toString())
                )

            }
        }

        // The body always holds both keys, and the subscription is never disposed, so the request
        // runs to completion even if nobody observes the result.
        restService.postRx(
            PATH, mapOf(
                Pair("type", type), Pair("first_uid", id)
            )
        )
            .subscribeOn(Schedulers.io())
            .map {
                try {
                    Log.d(
                        "JsonUtil", "type: ${object :
                            TypeToken<ApiResponse<Referee?>>() {}.type}"
                    )
                    // The anonymous TypeToken keeps the generic arguments, so Gson builds an
                    // ApiResponse with a Referee payload instead of raw maps.
                    JsonUtil.GSON.fromJson(
                        it, object : TypeToken<ApiResponse<Referee?>>() {}.type
                    ) as ApiResponse<Referee?>?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }.subscribe(observer)
        return data
    }

    /**
     * Follows the same flow as postApi but parses into a Boolean payload.
     */
    private fun postApi2(type: Int, id: String): LiveData<ApiResponse<Boolean?>> {

        val data: MutableLiveData<ApiResponse<Boolean?>> = MutableLiveData()

        val observer: ObserverAdapter<ApiResponse<Boolean?>?> =
            object : ObserverAdapter<ApiResponse<Boolean?>?>() {
                override fun onNext(t: ApiResponse<Boolean?>?) {
                    data.postValue(t)
                }

                override fun onError(e: Throwable) {
                    data.postValue(
                        ApiResponse.error(0, 0, ERROR_MSG, e.toString())
                    )
                }
            }

        restService.postRx(
            PATH, mapOf(
                Pair("type", type), Pair("first_uid", id)
            )
        )
            .subscribeOn(Schedulers.io())
            .map {
                try {
                    Log.d(
                        "JsonUtil", "type: ${object :
                            TypeToken<ApiResponse<Boolean?>>() {}.type}"
                    )
                    JsonUtil.GSON.fromJson(
                        it, object : TypeToken<ApiResponse<Boolean?>>() {}.type
                    ) as ApiResponse<Boolean?>?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }.subscribe(observer)
        return data
    }

}
