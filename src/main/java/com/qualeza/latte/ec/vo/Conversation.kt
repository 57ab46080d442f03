/*
 * Holds one conversation parsed by Gson, with unread counts, integer timestamps and an optional
 * message list.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

/**
 * Int fields read 0 when their key is absent. Only the String fields and messages can be null.
 */
data class Conversation(
    @SerializedName("agent_unread")
    val agentUnread:Int,
    @SerializedName("close_reason")
    val closeReason:String?,
    @SerializedName("closed_at")
    val closedAt:Int,
    @SerializedName("company_id")
    val companyId:Int,
    @SerializedName("created_at")
    val createdAt:Int,
    @SerializedName("customer_unread")
    val customerUnread:Int,
    @SerializedName("key")
    val key:String?,
    @SerializedName("sn_code")
    val snCode:String?,
    @SerializedName("sn_type")
    val snType:Int,
    @SerializedName("status")
    val status:Int,
    @SerializedName("type")
    val type:Int,
    @SerializedName("updated_at")
    val updatedAt:Int,
    val messages:List<InsMessage>?
)
