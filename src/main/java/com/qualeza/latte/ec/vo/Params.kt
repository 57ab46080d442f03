/*
 * Event parameters; the JSON keys agent and origin map to newAgent and preAgent, and customer
 * keeps its field name.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("msg_id")
    val msgId: String?,
    @SerializedName("conversation_key")
    val conversationKey: String?,
    @SerializedName("close_reason")
    val closeReason: String?,
    val customer: Customer?,
    @SerializedName("agent")
    val newAgent: Agent?,
    @SerializedName("origin")
    val preAgent: Agent?
)
