/*
 * Wraps one request's result (data, time, message, code, status) plus rawError, which is
 * JVM-transient so serializers that honour that flag skip it; the companion builds success or
 * error instances with default codes 200 and 500.
 */
package com.qualeza.latte.net

/**
 * 描述 : 请求返回的数据封装对象
 */
class ApiResponse<T>(
    val data: T? = null,
    val time: String? = null,
    val message: String? = null,
    val code: Int? = null,
    val status: Int? = null, // 请求状态
    @Transient val rawError: String? = null // 用于保存原始数据
) {

    companion object {
        const val SUCCESS_MSG = "成功"
        const val ERROR_MSG = "请求出错，请重试"

        fun <T> success(
            data: T,
            code: Int = 200,
            status: Int = 200,
            message: String = SUCCESS_MSG,
            rawError: String? = null,
        ) = ApiResponse(data, null, message, code, status, rawError)

        /**
         * Leaves data and time null, so T must be given explicitly or come from the expected type.
         */
        fun <T> error(
            code: Int = 500,
            status: Int = 500,
            message: String? = ERROR_MSG,
            rawError: String? = null
        ) = ApiResponse<T>(code = code, status = status, message = message, rawError = rawError)
    }
}
