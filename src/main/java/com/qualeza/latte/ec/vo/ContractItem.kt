/*
 * A selectable contract entry. Only the entry whose key is protocol counts as the protocol.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class ContractItem(
    val key: String?,
    @SerializedName("key_name")
    val text: String?
) {

    /**
     * Transient keeps this UI-only flag out of Gson parsing and output.
     */
    @Transient
    var isSelected = false

    fun isProtocolSelected() = key == PROTOCOL_KEEPER && isSelected

    fun isProtocol() = key == PROTOCOL_KEEPER

    companion object {
        const val PROTOCOL_KEEPER = "protocol"
    }
}
