package com.qualeza.latte.ec.viewmodel

import androidx.lifecycle.Observer

import com.qualeza.latte.GlobleRefreshRecyclerError

//拓展livedata支持使用传统写法的回调函数用于接收Api的相应结果
class BaObserver<T>(private val innerObserver: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        // on failure, report the error, then notify the observer
        if (t is VMResult<*>) {
            // Also true for a success flag with null data, which is reported as an error. The
            // observer still receives it and must check isSuccess.
            if (!t.isSuccess()) {
                GlobleRefreshRecyclerError(null, null).onError(t.code, t.errMsg)
            }
        }
        innerObserver(t)
    }
}
