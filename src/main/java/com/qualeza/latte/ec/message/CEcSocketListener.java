/*
 * Handles customer-service WebSocket events and passes them on to an ISocketConnectListener. On
 * open it stores the socket, notifies the listener, then sends a "hi" frame that carries the user
 * id. Each incoming text has its first character removed before it is forwarded, and close and
 * failure events are forwarded as well. onCloseSession sends a "bye" frame. The constructor
 * creates an executor that onCancelHeat and ConnectRunnable can shut down.
 */
package com.qualeza.latte.ec.message;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.bean.CMessageData;
import com.qualeza.latte.util.json.JsonUtil;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 客服咨询
 */
public class CEcSocketListener extends WebSocketListener {

    /**
     * Created in the constructor with a core size of 100, and shut down by onCancelHeat or by a
     * ConnectRunnable with operation 24.
     */
    ScheduledExecutorService scheduledExecutorService;
    /**
     * Null until onOpen runs; sayByeToServer checks for this case and sayHiToServer relies on
     * onOpen having set it.
     */
    private WebSocket mSocket;
    private ISocketConnectListener mListener;
    private boolean isMessageList;

    /**
     * These values are copied into each CMessageData that ConnectRunnable builds; only userId is
     * also used in the hi frame.
     */
    private String userId;//用户ID
    private String nickName;//用户昵称
    private String headPic;//用户头像
    private String sn_code;//商城id
    private int sn_type;//商城类型
    /**
     * The constructor always overwrites this default with its msg argument.
     */
    private String msg = "android";//消息
    private int msgType;//消息类型
    private int type;//消息来源
    private String token;//授权key

    public CEcSocketListener(boolean isMessageList, String userId, String nickName, String headPic, String sn_code, int sn_type,
                             String msg, int msgType, int type, String token, ISocketConnectListener listener) {

        this.mListener = listener;
        this.isMessageList = isMessageList;
        this.userId = userId;
        this.nickName = nickName;
        this.headPic = headPic;
        this.sn_code = sn_code;
        this.sn_type = sn_type;
        this.msg = msg;
        this.msgType = msgType;
        this.type = type;
        this.token = token;
        scheduledExecutorService = new ScheduledThreadPoolExecutor(100);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // The socket must be stored before sayHiToServer runs, because that method sends through
        // mSocket.
        this.mSocket = webSocket;
        mListener.onOpen(isMessageList, response);
        sayHiToServer();
    }

    /**
     * 连接成功后，向服务器发送一条hi的消息。
     */
    private void sayHiToServer() {
        // The map is turned into JSON, placed in a one-element list, and turned into JSON again,
        // so the frame is a JSON array holding one JSON string, such as
        // ["{\"action\":\"hi\",\"userid\":\"42\"}"], with the key order set by the HashMap.
        Map<String, String> data = new HashMap<>();
        data.put("action", "hi");
        // If userId is null, String.valueOf gives the text "null" rather than throwing.
        data.put("userid", String.valueOf(userId));
        List<String> list = new ArrayList<>();
        list.add(JsonUtil.toJson(data));
        String hi = JsonUtil.toJson(list);
        Log.d("CustomerService", "hi text: " + hi);
        mSocket.send(hi);
    }

    /**
     * 收到服务器的文本消息，去掉首个字符后交给监听处理。
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LatteLogger.d("onMessage: text:" + text);
        // Frames shorter than 2 characters are dropped, since removing the first character would
        // leave nothing. For example "o" is ignored, while "a[1]" passes "[1]" on.
        if (text.length() < 2) {
            return;
        }
        // Exceptions thrown by the listener's handler are caught and printed here, so one bad
        // message does not reach OkHttp's reader.
        try {
            String json = text.substring(1);
            mListener.onReceiveMessage(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binary frames are only logged and never forwarded.
     */
    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        LatteLogger.d("onMessage: bytes" + bytes.toString());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Closing is only logged; the listener is told in onClosed once the close has finished.
        super.onClosing(webSocket, code, reason);
        LatteLogger.d("onClosing: " + reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        LatteLogger.d("onClosed: " + reason);
        mListener.onClose(code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        // response can be null when no HTTP response exists; it is logged and passed on as given.
        Log.e("CustomerService", "socket connect failure: " + response, t);
        mListener.onFailure(response, webSocket, t);
    }

    /**
     * Only sends the bye frame; it neither closes the socket nor stops the executor.
     */
    public void onCloseSession() {
        sayByeToServer();
    }

    /**
     * 向服务器发送一条bye的消息。
     */
    private void sayByeToServer() {
        // If the socket never opened, nothing is sent.
        if (mSocket != null) {
            Map<String, String> data = new HashMap<>();
            data.put("action", "bye");
            mSocket.send(JsonUtil.toJson(data));
        }
    }

    //停止心跳
    public void onCancelHeat() {
        // shutdownNow also interrupts any task that is running, and the isShutdown check makes
        // repeated calls harmless.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }

    /**
     * Builds a CMessageData from the outer fields, with operation as its msg_type and content type
     * 1, serializes it with fastjson, and logs the result. Operation 24 shuts the executor down.
     */
    class ConnectRunnable implements Runnable {
        private int operation;

        public ConnectRunnable(int operation) {
            this.operation = operation;
        }

        @Override
        public void run() {

            CMessageData itemVisitBean = new CMessageData();
            itemVisitBean.setPerson_id(userId);
            itemVisitBean.setPerson_name(nickName);
            itemVisitBean.setPerson_head_picture(headPic);
            itemVisitBean.setMsg_type(operation);
            itemVisitBean.setMsg_content_type(1);
            itemVisitBean.setMessage(msg);
            itemVisitBean.setSn_code(sn_code);
            itemVisitBean.setSn_type(sn_type);
            itemVisitBean.setType(type);
            itemVisitBean.setAuth_key(token);

            String message = JSON.toJSONString(itemVisitBean);

            if (operation == 24 && scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdownNow();
            }
            LatteLogger.d("operation:" + operation + "----message:" + message);
        }
    }
}
