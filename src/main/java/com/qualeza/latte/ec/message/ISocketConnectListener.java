/*
 * Receives socket open, text message, close, failure and reconnect events forwarded from the
 * WebSocket listeners.
 */
package com.qualeza.latte.ec.message;

import okhttp3.Response;
import okhttp3.WebSocket;

public interface ISocketConnectListener {

    void onOpen(boolean isMessages, Response response);

    void onReceiveMessage(String text);

    void onClose(int code, String reason);

    void onReConnect();

    void onFailure(Response response, WebSocket webSocket, Throwable t);

}
