/*
 * Fetches the data for a shop-keeper application from a REST backend and hands each result back as
 * LiveData. Every call builds a new MutableLiveData, starts its request at once and returns before
 * any answer arrives, so the caller observes one success or error value. Three calls share one
 * flow: the Rx request runs on the io scheduler, a map step parses the JSON text into ApiResponse,
 * and an ObserverAdapter posts the parsed value or an error. The screenshot upload uses a Retrofit
 * Callback instead and reduces the server's list of URLs to one string.
 */
package com.qualeza.latte.ec.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeza.latte.arch.ObserverAdapter
import com.qualeza.latte.ec.vo.ApplyPrerequisite
import com.qualeza.latte.ec.vo.ContractItem
import com.qualeza.latte.net.ApiResponse
import com.qualeza.latte.net.RestCreator
import com.qualeza.latte.net.RestService
import com.qualeza.latte.util.json.JsonUtil
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class ApplyKeeperRepo : IApplyKeeperRepo {
    companion object {
        private const val API_PATH_APPLY_CONFIG = "v1/store-apply/config"  //支持申请条件


        private const val API_APPLY_OPTIONS = "v1/store-apply/select-options"


        private const val API_APPLY_CONDITION = "v1/store-apply/condition"
        private const val API_APPLY_KEEPER = "v1/store-apply/apply"
    }

    /**
     * One service instance is created with the repository and serves every request.
     */
    private val restService: RestService = RestCreator.getRestServiceForRx2()

    override fun sendApplication(groupShotUrl: String): LiveData<ApiResponse<Boolean>> {
        val liveData = MutableLiveData<ApiResponse<Boolean>>()
        // postValue is needed because onNext and onError run on an io thread. Any exception, a
        // failed JSON parse in map included, ends in onError and becomes an error response.
        val observer = object : ObserverAdapter<ApiResponse<Boolean>>() {
            override fun onNext(t: ApiResponse<Boolean>) {
                liveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                liveData.postValue(ApiResponse.error(message = e.toString()))
            }
        }
        // The screenshot URL is sent as the only form parameter, group_thumb.
        restService.postRx(path = API_APPLY_KEEPER, params = mapOf("group_thumb" to groupShotUrl))
            .subscribeOn(Schedulers.io())
            .map {
                JsonUtil.fromJson<ApiResponse<Boolean>>(it)
            }
            .subscribe(observer)

        return liveData
    }

    override fun getApplicationContract(path: String): LiveData<ApiResponse<List<ContractItem>>> {
        val liveData = MutableLiveData<ApiResponse<List<ContractItem>>>()
        val observer = object : ObserverAdapter<ApiResponse<List<ContractItem>>>() {
            override fun onNext(t: ApiResponse<List<ContractItem>>) {
                liveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                liveData.postValue(ApiResponse.error(message = e.toString()))
            }
        }
        restService.getRx(path = API_APPLY_OPTIONS, paramsMap = mapOf()).subscribeOn(Schedulers.io())
            .map {
                JsonUtil.fromJson<ApiResponse<List<ContractItem>>>(it)
            }
            .subscribe(observer)
        return liveData
    }

    override fun uploadScreenShot(path: String): LiveData<ApiResponse<String>> {

        val data = MutableLiveData<ApiResponse<String>>()
        val file = File(path)
        // The whole file goes out as a single multipart form-data part.
        val requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file)
        val body = MultipartBody.Part.createFormData("upload_group_screen_shot", file.name, requestBody)
        restService.upload2(path = "v1/index/upload-files", file = body).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                // setValue, unlike postValue in the other calls, needs this callback to run on the
                // main thread. onResponse sends its own failures here too, so every failure gives
                // one error response.
                data.value = ApiResponse.error(message = t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.body() != null) {
                    // An OkHttp body can be read only once, so it is turned into a string a single
                    // time before parsing.
                    val json = response.body()?.string() ?: ""
                    val response = JsonUtil.fromJson<ApiResponse<List<String>>>(json)
                    // An unparsable body and an empty URL list both count as failures.
                    if (response != null && !response.data.isNullOrEmpty()) {
                        // Keeps only the first URL and copies time, message, code, status and
                        // rawError. For example, data ["a.jpg", "b.jpg"] becomes data "a.jpg".
                        val ret = ApiResponse<String>(response.data?.get(0), response.time, response.message, response.code, response.status, response.rawError)
                        data.value = ret
                    } else {
                        onFailure(call, Throwable("请求出错，请重试"))
                    }
                } else onFailure(call, Throwable("请求出错，请重试"))
            }

        })

        return data

    }

    override fun getPrerequisite(): LiveData<ApiResponse<ApplyPrerequisite>> {
        val liveData = MutableLiveData<ApiResponse<ApplyPrerequisite>>()
        val observer = object : ObserverAdapter<ApiResponse<ApplyPrerequisite>>() {
            override fun onNext(t: ApiResponse<ApplyPrerequisite>) {
                liveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                liveData.postValue(ApiResponse.error(message = e.toString()))
            }
        }
        restService.getRx(path = API_PATH_APPLY_CONFIG, paramsMap = mapOf()).subscribeOn(Schedulers.io())
            .map {
                JsonUtil.fromJson<ApiResponse<ApplyPrerequisite>>(it)
            }
            .subscribe(observer)
        return liveData
    }

}
