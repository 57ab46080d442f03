/*
 * Pairs a conversation with its optional agent.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class ConversationInfo(
        val agent: Agent?,
        @SerializedName("conversation")
        val conversation: Conversation?
){
    /**
     * Returns an empty string when agent is null; getAgentName does the same.
     */
    fun getAgentId() = agent?.agentId ?: ""
    fun getAgentName() = agent?.name ?: ""
}
