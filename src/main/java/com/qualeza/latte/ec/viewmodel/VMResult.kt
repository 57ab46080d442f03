/*
 * Wraps the outcome of a view-model request. getResult maps an ApiResponse to it, and function
 * returns that mapping as a lambda with an optional extra step.
 */
package com.qualeza.latte.ec.viewmodel

import com.qualeza.latte.net.ApiResponse

import kotlin.jvm.JvmStatic

//viewModel interface request result
data class VMResult<T>(val success: Boolean = false,
                       val data: T? = null,
                       val code: Int = 500,
                       val errMsg: String? = ""
) {
    /**
     * The success flag alone is not enough: VMResult(success = true) with null data still reports
     * false.
     */
    fun isSuccess(): Boolean = success && data != null

    companion object {
        // maps a response to a VMResult, running extraWork before the result is returned
        fun <I> function(extraWork: (() -> Unit)? = null): (ApiResponse<I>) -> VMResult<I> {
            return { response: ApiResponse<I> ->
                val result = getResult(response)
                // Runs whether the mapped result succeeded or failed.
                extraWork?.invoke()
                result
            }
        }

        @JvmStatic
        fun <X> getResult(response: ApiResponse<X>?): VMResult<X> {
            if (response?.data != null && response.status == 200) {
                return VMResult<X>(success = true,
                        data = response.data,
                        code = 200)
            }
            // Reached for status 200 with null data or for any other status; the code comes from
            // response.code, and a null response gives code 500 with a null errMsg.
            return VMResult<X>(code = response?.code ?: 500,
                    errMsg = response?.message)
        }
    }
}
