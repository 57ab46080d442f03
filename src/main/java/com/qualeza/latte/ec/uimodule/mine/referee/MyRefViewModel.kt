/*
 * Runs three referee requests: search by id, bind by id, and a query for the user's own referee.
 * Each request starts when its private trigger LiveData is written; that trigger switchMaps to the
 * repository's LiveData and maps the ApiResponse to a VMResult. Each request's progress flag goes
 * up when it starts and down when the repository emits, and the getters read the latest query
 * result.
 */
package com.qualeza.latte.ec.uimodule.mine.referee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.qualeza.latte.arch.AbsentLiveData
import com.qualeza.latte.ec.repo.IMyRefRepo
import com.qualeza.latte.ec.viewmodel.VMResult
import com.qualeza.latte.ec.vo.Referee
import com.qualeza.latte.net.ApiResponse

class MyRefViewModel(private val myRefRepo: IMyRefRepo): ViewModel() {

    private val TAG = "MyReferee"

    private val _searchId: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Switching to a new id drops the earlier search's source, so only the latest id's result is
     * delivered.
     */
    val refereeLiveData: LiveData<VMResult<Referee?>> = Transformations.switchMap(_searchId) { input ->
        showSearching.value = true
        Transformations.map(myRefRepo.searchById(input)) {

            showSearching.value = false

            getResult(it)
        }
    }


    private val _bindId: MutableLiveData<String> = MutableLiveData<String>()

    val bindLiveData: LiveData<VMResult<Boolean?>> = Transformations.switchMap(_bindId) { input ->
        showBinding.value = true
        Transformations.map(myRefRepo.bindById(input)) {

            showBinding.value = false

            getResult(it)
        }
    }

    private val _queryId = MutableLiveData<Boolean>()

    // A false query yields an empty LiveData instead of hitting the repository
    val queryLiveData: LiveData<VMResult<Referee?>> = Transformations.switchMap(_queryId) { query ->
        if (query) {
            showQuerying.value = true
            Transformations.map(myRefRepo.queryMyReferee()) {

                showQuerying.postValue(false)

                getResult(it)
            }
        } else {
            AbsentLiveData.create()
        }
    }

    /**
     * These flags are written by the switchMap lambdas above, which run only after a trigger is
     * set, so they are initialized by then.
     */
    val showBinding = MutableLiveData<Boolean>()

    val showSearching = MutableLiveData<Boolean>()

    val showQuerying = MutableLiveData<Boolean>()




    fun searchById(id: String?) {
        if (id.isNullOrEmpty()) {
            return
        }
        // Repeating the current id, such as searching "42" twice, starts no new request.
        if (_searchId.value == (id)) {
            return
        }
        _searchId.value = (id)
    }


    fun bindById(id: String) {
        if (id.isEmpty()) {
            return
        }
        if (_bindId.value == (id)) {
            return
        }
        _bindId.value = (id)
    }


    private fun <T> getResult(it: ApiResponse<T>):
            VMResult<T> {
        return VMResult.getResult(it)
    }


    fun queryMyReferee(action:Boolean) {
        // Unlike the other triggers, this one has no equality check.
        _queryId.value = (action)
    }

    fun getWechatNo(): String? {
        // Returns null until queryMyReferee(true) has run and queryLiveData is observed, because
        // switchMap only computes while it is active.
        return this.queryLiveData.value?.data?.wechat
    }

    fun getTel(): String? {
        return this.queryLiveData.value?.data?.phone
    }


}
