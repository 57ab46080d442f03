/*
 * Declares how to query a referee, search for one by id and bind to one by id, each returning
 * LiveData.
 */
package com.qualeza.latte.ec.repo

import androidx.lifecycle.LiveData
import com.qualeza.latte.ec.vo.Referee
import com.qualeza.latte.net.ApiResponse

interface IMyRefRepo{
    fun queryMyReferee():LiveData<ApiResponse<Referee?>>
    fun searchById(id:String):LiveData<ApiResponse<Referee?>>
    fun bindById(id:String):LiveData<ApiResponse<Boolean?>>
}
