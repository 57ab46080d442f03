/*
 * Holds referee details that Gson parses; fields without SerializedName use their property names
 * as JSON keys, and any field may be null.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class Referee(
        @SerializedName("nickname")
        val name: String?,
        val id: String?,
        val avatar: String?,
        val wechat: String?,
        @SerializedName("wechat_img")
        val wechatQr: String?,
        val phone: String?,
        @SerializedName("first_time")
        val recTime: String?,
)
