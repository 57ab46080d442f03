/*
 * A LiveData that posts null once when created, so observers get one null value.
 */
package com.qualeza.latte.arch

import androidx.lifecycle.LiveData

/**
 * 值为 null 的 LiveData
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
