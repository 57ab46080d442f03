/*
 * Fetches shopkeeper information from a store-apply endpoint and exposes it as LiveData. The
 * single method posts an empty body through the Rx REST service on an IO thread. It logs the raw
 * reply and parses it with Gson into an ApiResponse holding UserAsKeeperInfo. The parsed result,
 * or an error response, goes into a new MutableLiveData that is returned right away.
 */
package com.qualeza.latte.ec.repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeza.latte.arch.ObserverAdapter
import com.qualeza.latte.ec.vo.UserAsKeeperInfo
import com.qualeza.latte.net.ApiResponse
import com.qualeza.latte.net.RestCreator
import com.qualeza.latte.net.RestService
import com.qualeza.latte.util.json.JsonUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.utils.LogUtils

class UserAsKeeperRepo : IUserAsKeeperRepo{

    private val restService: RestService = RestCreator.getRestServiceForRx2()

     override fun getShopkeeperInfo(): LiveData<ApiResponse<UserAsKeeperInfo?>> {
        val data = MutableLiveData<ApiResponse<UserAsKeeperInfo?>>()
        val observer: ObserverAdapter<ApiResponse<UserAsKeeperInfo?>>
                = object : ObserverAdapter<ApiResponse<UserAsKeeperInfo?>>() {
            override fun onNext(t: ApiResponse<UserAsKeeperInfo?>) {
                data.postValue(t)
            }

            // The error response here carries a null message and only the exception text.
            override fun onError(e: Throwable) {
                data.postValue(
                    ApiResponse.error(0, 0, null, e.toString())
                )

            }
        }
        // An empty map is posted, so the request carries no parameters.
        restService.postRx(
           "v1/store-apply/index",mapOf()
         )
            .subscribeOn(Schedulers.io())
            .map<ApiResponse<UserAsKeeperInfo?>> {
                LogUtils.d("itfreashman brilliant shop = $it")

                try {
                    Log.d("JsonUtil", "type: ${object :
                        TypeToken<ApiResponse<UserAsKeeperInfo?>>() {}.type}")
                    JsonUtil.GSON.fromJson(
                        it, object : TypeToken<ApiResponse<UserAsKeeperInfo?>>() {}.type
                    ) as ApiResponse<UserAsKeeperInfo?>?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }.subscribe(observer)
        return data
    }
}
