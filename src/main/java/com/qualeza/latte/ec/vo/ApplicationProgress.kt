/*
 * Holds one group application record parsed by Gson. Its status code decides whether the record
 * counts as under review or rejected.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

/**
 * 申请群信息（申请记录）
 */
data class ApplicationProgress(
    @SerializedName("apply_at")
    val applyAt: String?, //申请时
    @SerializedName("check_admin_uid")
    val checkAdminUid: Int,
    @SerializedName("check_at")
    val checkAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("group_thumb")
    val groupThumb: String?, // 群头像
    val id: String?,
    val remark: String?, // 拒绝理由
    val status: Int, // 2-审核中 3-审核失败
    @SerializedName("status_label")
    val statusLabel: String?,
    val uid: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
){
    /**
     * Status 3 means the review failed, and remark then holds the reason.
     */
    fun isRejected() = status == 3

    /**
     * Status 2 means the application is still under review.
     */
    fun isAuditing() = status == 2
}
