/*
 * Gson-mapped chat message with helpers for sender kind and read state; conversationKey sits
 * outside the constructor.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

// person_type: 1 通讯对象是人工客服
data class InsMessage(
    @SerializedName("content")
    val content: String?,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("id")
    val id: String?,
    @SerializedName("msg_type")
    val msgType: Int,
    @SerializedName("person_head_picture")
    var personHeadPicture: String?,
    @SerializedName("person_id")
    val personId: Int,
    @SerializedName("person_name")
    var personName: String?,
    @SerializedName("person_type")
    val personType: Int,
    @SerializedName("status")//0 未读
    val status: Int,
    @SerializedName("updated_at")
    val updatedAt: Int
) {
    /**
     * As the note above says, person_type 1 marks a human agent.
     */
    fun isAgent(): Boolean = personType == 1
    /**
     * Status 0 means unread.
     */
    fun isUnread(): Boolean = status == 0
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var conversationKey: String? = ""
}
