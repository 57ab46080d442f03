/*
 * Wraps another socket listener: open, close, failure and reconnect pass straight through to it,
 * but received text stays here. Each message must be a JSON array of strings. Every string is
 * parsed alone into a RawSocketPayload, and those that parse reach onInsMessages as one batch on
 * the main thread, never through the wrapped listener.
 */
package com.qualeza.latte.ec.uimodule.customerservice

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.qualeza.latte.ec.message.ISocketConnectListener
import com.qualeza.latte.ec.vo.RawSocketPayload
import com.qualeza.latte.util.json.JsonUtil
import com.google.gson.reflect.TypeToken

import okhttp3.Response
import okhttp3.WebSocket

abstract class InsMessageAdapter(private val listener: ISocketConnectListener): ISocketConnectListener, InsMessageListener {

    private val TAG = "CustomerService"

    /**
     * Bound to the main looper, so onInsMessages runs on the UI thread whichever thread delivers
     * the socket text.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }


    override fun onClose(code: Int, reason: String?) {
        listener.onClose(code, reason)
    }

    override fun onFailure(message: Response?, webSocket: WebSocket?, t: Throwable?) {
        listener.onFailure(message, webSocket, t)
    }

    override fun onOpen(isMessageList: Boolean, response: Response?) {
        listener.onOpen(isMessageList, response)
    }

    override fun onReConnect() {
        listener.onReConnect()
    }


    override fun onReceiveMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        // Only JSON arrays whose items are JSON object strings are handled
        if (!message.startsWith("[\"{")) {
            return
        }
        val type = object : TypeToken<ArrayList<String>>() {
        }.type
        val msgList = JsonUtil.fromJson<ArrayList<String>>(message, type)

        val payloadList = mutableListOf<RawSocketPayload>()
        msgList?.forEach {
            Log.d("JsonUtil", "type2: " + object : TypeToken<RawSocketPayload>() {}.type)
            var payload: RawSocketPayload? = null
            // The try covers one item at a time, so an item that fails to parse is dropped while
            // the rest of the batch is kept.
            try {
                payload = JsonUtil.GSON.fromJson(it, object : TypeToken<RawSocketPayload>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (payload != null) {
                Log.d(TAG, "onMessage payload: $payload")
                payloadList.add(payload)
            }
        }

        // A batch in which nothing parsed posts no callback.
        if (payloadList.isNotEmpty()) {
            handler.post { onInsMessages(payloadList) }
        }
    }


}
