/*
 * Holds one agent record parsed by Gson under shorter property names.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

/**
 * status has no annotation, so Gson reads the key status.
 */
data class Agent(
    @SerializedName("person_id")
    val agentId:String,
    @SerializedName("avatar")
    val headUrl:String,
    @SerializedName("person_name")
    val name:String,
    @SerializedName("type")
    val type:Int,
    @SerializedName("company_id")
    val companyId:Int,
    val status:Int
)
