/*
 * Fetches application progress from a REST endpoint and exposes it as LiveData. getProgress
 * returns an empty MutableLiveData at once, runs the request on the io scheduler, and parses the
 * response text with Gson into ApiResponse<ApplicationProgress>. The observer then posts either
 * the parsed value or an error ApiResponse carrying the exception text.
 */
package com.qualeza.latte.ec.repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeza.latte.arch.ObserverAdapter
import com.qualeza.latte.ec.vo.ApplicationProgress
import com.qualeza.latte.net.ApiResponse
import com.qualeza.latte.net.RestCreator
import com.qualeza.latte.net.RestService
import com.qualeza.latte.util.json.JsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers

class ApplicationProgressRepo : IAplProgRepo {

    /**
     * Created once per repo instance and reused by every getProgress call.
     */
    private val restService: RestService = RestCreator.getRestServiceForRx2()


    override fun getProgress(): LiveData<ApiResponse<ApplicationProgress>> {
        val data = MutableLiveData<ApiResponse<ApplicationProgress>>()
        restService.postRx(API_PATH, emptyMap()).subscribeOn(Schedulers.io())
                .map {t ->
                    // 解析失败时返回 null
                    var data: ApiResponse<ApplicationProgress>? = null
                    try {
                        Log.d("JsonUtil", "type: " + object : TypeToken<ApiResponse<ApplicationProgress>>() {
                        }.type)
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds ApplicationProgress inside ApiResponse rather than a raw map.
                        data = JsonUtil.GSON.fromJson<ApiResponse<ApplicationProgress>>(t, object : TypeToken<ApiResponse<ApplicationProgress>>() {

                        }.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    data
                }
                .subscribe(object : ObserverAdapter<ApiResponse<ApplicationProgress>?>() {

                    override fun onNext(t: ApiResponse<ApplicationProgress>?) {
                        // postValue is used instead of setValue because this callback runs on a
                        // background thread, with no observeOn.
                        data.postValue(t)
                    }

                    override fun onError(e: Throwable) {
                        data.postValue(ApiResponse.error(message = e.toString()))
                    }

                })
        return data
    }

    companion object {
        private const val API_PATH = "v1/store-apply/progress"
    }
}
