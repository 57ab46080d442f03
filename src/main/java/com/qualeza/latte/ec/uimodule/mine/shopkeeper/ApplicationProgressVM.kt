/*
 * Loads application progress on demand: getAplProgress sets a trigger, and switchMap answers each
 * trigger by observing a new repository progress query mapped into a VMResult.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.qualeza.latte.ec.repo.IAplProgRepo
import com.qualeza.latte.ec.viewmodel.VMResult
import com.qualeza.latte.ec.vo.ApplicationProgress

class ApplicationProgressVM(private val applProgRepo: IAplProgRepo) :
    ViewModel() {

    private val _aplProgress = MutableLiveData<Boolean>()

    /**
     * 加载申请进度
     */
    fun getAplProgress() {
        // setValue dispatches again even when the value is already true, so each call starts a
        // fresh query; it must run on the main thread.
        _aplProgress.value = true
    }

    /**
     * 申请进度
     */
    val applicationProgress: LiveData<VMResult<ApplicationProgress>> = Transformations.switchMap(_aplProgress) {
        Transformations.map(applProgRepo.getProgress(), VMResult.function())
    }
}
