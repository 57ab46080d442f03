/*
 * Handles the mall's WebSocket session, sending scheduled JSON command frames and passing events
 * to an ISocketConnectListener. onOpen stores the socket and, unless this is a message list, sends
 * an operation-2 frame at once. It then starts an operation-9 heartbeat. Each ConnectRunnable
 * sends a SoketHeatBeatBean built from the session ids. Operation 24, queued by onCloseSession,
 * shuts the executor down after sending, which stops the heartbeat, while onCancelHeat stops it
 * without sending anything.
 */
package com.qualeza.latte.ec.message;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.ec.bean.SoketHeatBeatBean;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 微商城
 */
public class EcSocketListener extends WebSocketListener {

    /**
     * Shared by the one-off command and the heartbeat; once it is shut down nothing more can be
     * scheduled on it.
     */
    ScheduledExecutorService scheduledExecutorService;
    private WebSocket mSocket;
    private ISocketConnectListener mListener;
    private boolean isMessageList;
    private boolean isConnectService;

    private int orderId;//会话ID
    private int goodId;//商品ID
    private int saleId;//推广ID
    private int sessionId;//用户ID/店铺ID
    private int type;//消息来源
    /**
     * Only ever written, set to 0 when an operation-9 frame arrives.
     */
    private int status;//值班状态

    public EcSocketListener(boolean isMessageList, int type, int orderId, int goodId, int saleId,
                            int sessionId, ISocketConnectListener listener) {
        this.orderId = orderId;
        this.goodId = goodId;
        this.saleId = saleId;
        this.sessionId = sessionId;
        this.type = type;
        this.mListener = listener;
        this.isMessageList = isMessageList;

        scheduledExecutorService = new ScheduledThreadPoolExecutor(100);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        this.mSocket = webSocket;
        mListener.onOpen(isMessageList, response);

        // Operation 2 runs only when isMessageList is false, with no delay.
        Runnable commandRunnable = new EcSocketListener.ConnectRunnable(2);
        if (!scheduledExecutorService.isShutdown()) {
            if (!isMessageList) {
                //触发值班，初始化链接
                scheduledExecutorService.schedule(commandRunnable, 0, TimeUnit.SECONDS);
            }
            //开启心跳
            scheduledExecutorService.scheduleWithFixedDelay(new EcSocketListener.ConnectRunnable(9),
                    15L, 5L,
                    TimeUnit.SECONDS);
        }
    }

    class ConnectRunnable implements Runnable {
        private int operation;

        public ConnectRunnable(int operation) {
            this.operation = operation;
        }

        @Override
        public void run() {

            SoketHeatBeatBean itemVisitBean = new SoketHeatBeatBean();
            // The timestamp is in whole seconds; for example 1,700,000,000,123 ms becomes
            // 1,700,000,000.
            itemVisitBean.setTime(System.currentTimeMillis() / 1000);
            itemVisitBean.setOperation(operation);
            SoketHeatBeatBean.BodyBean beanBody = new SoketHeatBeatBean.BodyBean();
            beanBody.setOrder_id(orderId);
            beanBody.setGoods_id(goodId);
            beanBody.setSale_id(saleId);
            beanBody.setSession_id(sessionId);
            beanBody.setType(type);
            itemVisitBean.setBody(beanBody);
            String message = JSON.toJSONString(itemVisitBean);
            // mSocket is set in onOpen before any task is scheduled, so tasks from that point run
            // with a socket.
            mSocket.send(message);
            // Operation 24 ends the session, so after sending it the executor is shut down,
            // cancelling the pending heartbeat.
            if (operation == 24 && scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdownNow();
            }
            LatteLogger.d("operation:" + operation + "----message:" + message);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LatteLogger.d("onMessage: text:" + text);

        // Every text frame is read as a JSON object; a missing operation key gives 0, which leaves
        // status unchanged.
        int operation = JSON.parseObject(text).getIntValue("operation");
        if (operation == 9) {
            //接收到拉取值班操作,设置状态为空闲
            status = 0;
        }
        // Every text frame is forwarded unchanged, whatever its operation.
        mListener.onReceiveMessage(text);
    }


    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        LatteLogger.d("onMessage: bytes" + bytes.toString());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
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
        mListener.onFailure(response, webSocket, t);
    }

    /**
     * Queues a final operation-24 frame. If the socket never opened, or the executor is already
     * shut down, nothing is sent.
     */
    public void onCloseSession() {
        if (mSocket != null && scheduledExecutorService != null) {
            Runnable commandRunnable = new EcSocketListener.ConnectRunnable(24);
            //关闭值班操作
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.execute(commandRunnable);
            }
        }
    }

    //停止心跳
    public void onCancelHeat() {
        // Unlike onCloseSession, this stops the heartbeat without telling the server.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
    }
}
