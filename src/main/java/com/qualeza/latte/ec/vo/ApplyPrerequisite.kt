/*
 * Holds the apply conditions. Both fields are nullable, so they may be absent.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class ApplyPrerequisite(
    @SerializedName("store_apply_group_limit_num")
    val minAmount: Int?, //最低订单金额
    @SerializedName("shop_name")
    val groupName: String?
)
