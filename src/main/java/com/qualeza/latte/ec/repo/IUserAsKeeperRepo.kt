/*
 * Declares one call that returns the user's shopkeeper info, possibly null, as LiveData.
 */
package com.qualeza.latte.ec.repo

import androidx.lifecycle.LiveData
import com.qualeza.latte.ec.vo.UserAsKeeperInfo
import com.qualeza.latte.net.ApiResponse

interface IUserAsKeeperRepo {
    fun getShopkeeperInfo(): LiveData<ApiResponse<UserAsKeeperInfo?>>
}
