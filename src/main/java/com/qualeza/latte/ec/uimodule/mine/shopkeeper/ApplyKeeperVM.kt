/*
 * Drives the apply steps through trigger LiveData fields that switchMap turns into repository
 * calls: load prerequisites, upload a group screenshot, load contract items, then send the
 * application with the uploaded URL. The upload, contract and send calls set showLoading to true
 * before each request and to false when its result is mapped. Opening the apply page and sending
 * the application both depend on a successful upload result held in uploadGroupShot.
 */
package com.qualeza.latte.ec.uimodule.mine.shopkeeper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.qualeza.latte.arch.AbsentLiveData
import com.qualeza.latte.ec.repo.IApplyKeeperRepo
import com.qualeza.latte.ec.viewmodel.VMResult
import com.qualeza.latte.ec.vo.ApplicationContract
import com.qualeza.latte.ec.vo.ApplyPrerequisite
import com.qualeza.latte.ec.vo.ContractItem
import com.hjq.toast.ToastUtils

import java.io.File

class ApplyKeeperVM(private val applyKeeperRepo: IApplyKeeperRepo) : ViewModel() {
    /**
     * 申请前
     */
    private val _loadPrerequisite = MutableLiveData<Boolean>()

    fun loadPrerequisite(refresh: Boolean) {
        // Equal values are skipped: after true, another true does not reload, but passing false
        // and then true does. A false value switches to an absent source.
        if (_loadPrerequisite.value == refresh) {
            return
        }
        this._loadPrerequisite.value = refresh
    }

    val prePrerequisite: LiveData<VMResult<ApplyPrerequisite>> =
        Transformations.switchMap(_loadPrerequisite) {
            return@switchMap if (it) {
                Transformations.map(applyKeeperRepo.getPrerequisite(), VMResult.function())
            } else {
                AbsentLiveData.create()
            }
        }

    val showApplyEntryPage = MutableLiveData<Boolean>()

    fun hasScreenshotUploaded(): Boolean {
        // True only when the latest upload result is present and successful; a null or reset
        // result counts as not uploaded.
        return uploadGroupShot.value?.isSuccess() ?: false
    }

    private fun getScreenShotUploadedUrl(): String {
        return uploadGroupShot.value?.data ?: ""
    }

    fun switchToApplyPage() {
        if (hasScreenshotUploaded()) {
            showApplyEntryPage.value = true
        } else {
            ToastUtils.show("请上传微信群截图")
        }
    }

    //上传文件
    private val _fileToUpload = MutableLiveData<String>()
    fun uploadImage(path: String) {
        // Choosing the same path again does not upload it again; after resetUploadImage, the same
        // path still counts as unchanged.
        if (_fileToUpload.value == path) {
            return
        }
        _fileToUpload.value = path
    }

    val uploadGroupShot: LiveData<VMResult<String>> = Transformations.switchMap(_fileToUpload) {
        // Blank paths and missing files yield an absent source, so no loading indicator is shown
        // and no upload happens.
        if (!it.isNullOrEmpty() && File(it).exists()) {
            showLoading()
            Transformations.map(applyKeeperRepo.uploadScreenShot(it), VMResult.function { hideLoading() })
        } else {
            AbsentLiveData.create()
        }
    }

    /**
     * Clears the result that hasScreenshotUploaded reads, without touching the chosen path.
     */
    fun resetUploadImage() {
        (uploadGroupShot as? MutableLiveData<VMResult<String>>)?.value = null
    }

    /**
     * 加载申请协议
     */
    private val _loadApplication = MutableLiveData<String>()

    fun getApplicationContract_2() {
        _loadApplication.value = "load"
    }

    val applicationContract: LiveData<VMResult<List<ContractItem>>> = Transformations.switchMap(_loadApplication) {
        showLoading()
        // The contract request always passes an empty string argument.
        Transformations.map(applyKeeperRepo.getApplicationContract(""),
            VMResult.function { hideLoading() })
    }

    val showLoading = MutableLiveData<Boolean>()

    /**
     * 申请协议
     */
    private val _sendApplication = MutableLiveData<ApplicationContract>()

    fun sendApplication(unSelected: List<ContractItem>) {
        // Any unchecked item blocks sending, so the contract built below always wraps an empty
        // list.
        if (unSelected.isNotEmpty()) {
            ToastUtils.show("请阅读并选中所有选项")
            return
        }
        _sendApplication.value = ApplicationContract(unSelected)
    }

    val applySent: LiveData<VMResult<Boolean>> = Transformations.switchMap(_sendApplication) {
        showLoading()
        // Sends the uploaded screenshot URL, or an empty string if no successful upload result is
        // held.
        Transformations.map(applyKeeperRepo.sendApplication(getScreenShotUploadedUrl())) {
            hideLoading()
            // Only status 200 maps to success; any other status, or a null response, maps to
            // failure, keeping the server message when one is present.
            when (it?.status) {
                200 -> {
                    VMResult(true, true, errMsg = it?.message)
                }
                else -> {
                    VMResult(false, false, errMsg = it?.message)
                }
            }
        }
    }

    private fun showLoading() {
        showLoading.value = true
    }

    private fun hideLoading() {
        showLoading.value = false
    }
}
