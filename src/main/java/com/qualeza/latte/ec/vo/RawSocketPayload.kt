/*
 * Holds one socket payload that Gson fills from JSON keys, and classifies it: a chat message when
 * action is "msg", otherwise an event whose kind is read from event.name.
 */
package com.qualeza.latte.ec.vo

import com.google.gson.annotations.SerializedName

data class RawSocketPayload(
        @SerializedName("action")
        val action: String?,
        @SerializedName("event")
        val event: Event?,
        @SerializedName("messages")
        val messages: List<InsMessage>?,
        @SerializedName("target")
        val target: String?,
        @SerializedName("userid")
        val userId: String?,
) {


        /**
         * 消息类型
         */
        fun isMsgType(): Boolean {
            // The literal sits on the left, so a null action compares false.
            if ("msg" == action) return true
            return false
        }

        /**
         * 消息已读事件
         */
        fun isMsgReadEventType(): Boolean {
            // A null event makes event?.name null, so the event checks return false instead of
            // throwing.
            if ("event" == action && "readmsg" == event?.name) return true
            return false
        }

        /**
         * 结束会话事件
         */
        fun isCloseConvEventType(): Boolean {
            if ("event" == action && "closeconv" == event?.name) return true
            return false
        }

        /**
         * 转接客服事件
         */
        fun isSwitchingAgentEventType(): Boolean {
            if ("event" == action && "transfer" == event?.name) return true
            return false
        }


}
