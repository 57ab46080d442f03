/*
 * Declares a source that delivers the application's progress as LiveData.
 */
package com.qualeza.latte.ec.repo

import androidx.lifecycle.LiveData
import com.qualeza.latte.ec.vo.ApplicationProgress
import com.qualeza.latte.net.ApiResponse

interface IAplProgRepo{
    fun getProgress():LiveData<ApiResponse<ApplicationProgress>>
}
