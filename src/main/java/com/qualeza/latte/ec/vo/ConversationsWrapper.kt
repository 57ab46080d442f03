/*
 * Holds nullable conversation and agent lists; either may be absent.
 */
package com.qualeza.latte.ec.vo

data class ConversationsWrapper(val conversations: List<Conversation>?, val agents: List<Agent>?)
