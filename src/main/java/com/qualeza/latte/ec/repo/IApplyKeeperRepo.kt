/*
 * Declares the calls of the application flow: prerequisites, screenshot upload, contract items and
 * submission. Each one answers through LiveData holding an ApiResponse.
 */
package com.qualeza.latte.ec.repo

import androidx.lifecycle.LiveData
import com.qualeza.latte.ec.vo.ApplyPrerequisite
import com.qualeza.latte.ec.vo.ContractItem
import com.qualeza.latte.net.ApiResponse

interface IApplyKeeperRepo {
    fun getPrerequisite(): LiveData<ApiResponse<ApplyPrerequisite>>
    fun uploadScreenShot(path: String): LiveData<ApiResponse<String>>
    fun getApplicationContract(path: String): LiveData<ApiResponse<List<ContractItem>>>
    fun sendApplication(groupShotUrl: String): LiveData<ApiResponse<Boolean>>
}
